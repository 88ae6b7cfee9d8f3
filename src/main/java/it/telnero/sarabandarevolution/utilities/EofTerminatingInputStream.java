/*
 * Wraps a stream so that once a bulk read returns -1, every later bulk read returns -1 without
 * touching the wrapped stream again; single-byte read() still goes straight through.
 */
package it.telnero.sarabandarevolution.utilities;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class EofTerminatingInputStream extends FilterInputStream {
    private boolean eofReached;

    EofTerminatingInputStream(final InputStream in) {
        super(in);
    }

    @Override
    public int read(final byte[] data, final int offset, final int count) throws IOException {
        if (eofReached) {
            return -1;
        }
        final int res = super.read(data, offset, count);
        if (res == -1) {
            eofReached = true;
        }
        return res;
    }

}
