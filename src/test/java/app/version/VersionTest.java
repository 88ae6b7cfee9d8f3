/*
 * Checks Version's sort order, string form, equality, hash code, component range of 0 to 255, and
 * the message and stack frames of the error from comparing with null.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Versions order by major, then minor, then patch. */
public class VersionTest {
    @Test
    public void versionsOrderCompareAndPrint() {
        // Putting 1.255.0 after 1.4.0 shows that components compare as numbers, not as text.
        List<Version> versions = new ArrayList<>(Arrays.asList(new Version(2, 0, 0), new Version(1, 3, 31),
                new Version(0, 0, 255), new Version(1, 255, 0), new Version(0, 1, 0), new Version(1, 4, 0)));
        Collections.sort(versions);
        assertEquals("[0.0.255, 0.1.0, 1.3.31, 1.4.0, 1.255.0, 2.0.0]", versions.toString());

        // DEFAULT_VERSION must equal 1.3.31 in compareTo, equals and hashCode alike.
        assertEquals(0, new Version(1, 3, 31).compareTo(Version.DEFAULT_VERSION));
        assertEquals(Version.DEFAULT_VERSION, new Version(1, 3, 31));
        assertEquals(Version.DEFAULT_VERSION.hashCode(), new Version(1, 3, 31).hashCode());
        assertNotEquals(new Version(1, 3, 31), new Version(1, 31, 3));
        // A String with the same text is not equal to a Version; it is not parsed.
        assertNotEquals(Version.DEFAULT_VERSION, "1.3.31");

        IllegalArgumentException range = assertThrows(IllegalArgumentException.class, () -> new Version(1, 256, 0));
        assertEquals("Version components are out of range: 1.256.0", range.getMessage());
        // Negative components are rejected as well as those above 255.
        assertThrows(IllegalArgumentException.class, () -> new Version(-1, 0, 0));
    }

    @Test
    public void comparingWithNullNamesTheCaller() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> Version.DEFAULT_VERSION.compareTo(null));
        // The message names the class, the method and the parameter.
        assertEquals("Parameter specified as non-null is null: method app.version.Version.compareTo, parameter other", e.getMessage());
        // The trace starts at the caller, past the frames of Checks
        assertEquals("app.version.Version", e.getStackTrace()[0].getClassName());
        assertEquals("compareTo", e.getStackTrace()[0].getMethodName());
    }
}
