/*
 * Encodes one text with the Data Matrix and QR code writers and checks that the readers get the
 * same text back, that requested sizes are kept, and that bad arguments throw
 * IllegalArgumentException. Both round-trip tests pass the writer's BitMatrix to read, which
 * redraws it as ARGB pixels, binarizes them with HybridBinarizer and decodes with the pure-barcode
 * hint. The refusal test only checks the exceptions.
 */
package com.google.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

import org.junit.Test;

/** The Data Matrix writer and the QR code writer, read back by zxing's readers. */
public class WritersTest {
    /**
     * The one text that every round-trip check encodes and expects back.
     */
    private static final String TEXT = "Sarabanda 2024";

    /** The text that reader finds in the matrix, drawn as black and white pixels. */
    private static String read(Reader reader, BitMatrix matrix) throws Exception {
        // Pixels are stored row by row, so module (x, y) lands at index y * width + x; for
        // example, (3, 2) in a 120-wide matrix is pixel 243.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Set modules become opaque black and clear ones opaque white, which gives the
            // binarizer full contrast to threshold.
            for (int x = 0; x < width; x++) pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        // PURE_BARCODE tells the reader that the image holds only an unrotated symbol, which is
        // true of a matrix drawn straight from the writer.
        return reader.decode(bitmap, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void dataMatrixWriterEncodesTextIntoTheAskedSize() throws Exception {
        // A 120 by 80 request is not square, so the writer has to scale the symbol and pad it to
        // reach both sizes exactly.
        BitMatrix matrix = new com.google.zxing.e.DataMatrixWriter().encode(TEXT, BarcodeFormat.DATA_MATRIX, 120, 80);
        assertEquals(120, matrix.getWidth());
        assertEquals(80, matrix.getHeight());
        assertEquals(TEXT, read(new DataMatrixReader(), matrix));

        // Asked smaller than the symbol: the bare symbol, one pixel a module
        BitMatrix symbol = new com.google.zxing.e.DataMatrixWriter().encode(TEXT, BarcodeFormat.DATA_MATRIX, 0, 0);
        // The decoder reads modules straight from the matrix with no image sampling, so this
        // passes only if the zero-size result is the symbol itself, one bit per module, with no
        // margin.
        assertEquals(TEXT, new com.google.zxing.datamatrix.decoder.Decoder().decode(symbol).getText());
    }

    @Test
    public void qrCodeWriterEncodesTextIntoTheAskedSize() throws Exception {
        // A square request; the assertions check that the writer returns exactly 100 by 100
        // pixels.
        BitMatrix matrix = new com.google.zxing.g.QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, 100, 100);
        assertEquals(100, matrix.getWidth());
        assertEquals(100, matrix.getHeight());
        assertEquals(TEXT, read(new QRCodeReader(), matrix));

        // Asked smaller: the symbol (17 + 4 * version modules) with four blank modules on each side
        BitMatrix small = new com.google.zxing.g.QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, 0, 0);
        // Removing the 8 margin modules (4 per side) and the base 17 must leave a multiple of 4;
        // for version 1 the width is 17 + 4 + 8 = 29, and (29 - 8 - 17) % 4 = 0.
        assertEquals(0, (small.getWidth() - 8 - 17) % 4);
        assertEquals(small.getWidth(), small.getHeight());
        assertEquals(TEXT, read(new QRCodeReader(), small));
    }

    @Test
    public void writersRefuseEmptyTextOtherFormatsAndNegativeSizes() {
        // Writers and formats are paired by index, and formats[1 - i] gives each writer the other
        // writer's format, one it must refuse.
        Writer[] writers = {new com.google.zxing.e.DataMatrixWriter(), new com.google.zxing.g.QRCodeWriter()};
        BarcodeFormat[] formats = {BarcodeFormat.DATA_MATRIX, BarcodeFormat.QR_CODE};
        for (int i = 0; i < 2; i++) {
            Writer writer = writers[i];
            BarcodeFormat format = formats[i];
            BarcodeFormat other = formats[1 - i];
            // Empty text, a foreign format, and a negative width or height must each throw; a size
            // of zero is accepted, as the encode tests show.
            assertThrows(IllegalArgumentException.class, () -> writer.encode("", format, 50, 50));
            assertThrows(IllegalArgumentException.class, () -> writer.encode(TEXT, other, 50, 50));
            assertThrows(IllegalArgumentException.class, () -> writer.encode(TEXT, format, -1, 50));
            assertThrows(IllegalArgumentException.class, () -> writer.encode(TEXT, format, 50, -1));
        }
    }
}
