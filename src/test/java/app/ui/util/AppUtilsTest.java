/*
 * Checks the static AppUtils helpers, one rule per test: timestamp parsing and formatting, numeric
 * input, lenient formatting, lookup in parallel arrays, capacity growth, split names from APK file
 * names, light colors, full stream reads and an ordinal mapping. Many cases sit in small tables of
 * input and expected output.
 */
package app.ui.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The AppUtils helpers, against the rules their comments state. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void timestampsRoundTripAndBadInputPassesThrough() {
        String now = AppUtils.currentTimestamp();
        assertTrue(now, now.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Formatting the parsed date again with the same US pattern must give back the original
        // text, seconds included.
        assertEquals(now, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(AppUtils.parseTimestamp(now)));
        assertNull(AppUtils.parseTimestamp("03/04/2021"));
        // Reformatting gives day, short month and two-digit year, turns 15:06 into 03:06 PM and
        // drops the seconds; text that does not parse comes back unchanged.
        assertEquals("04/Mar/21 03:06 PM", AppUtils.reformatTimestamp("2021-03-04 15:06:07"));
        assertEquals("not a time", AppUtils.reformatTimestamp("not a time"));
    }

    @Test
    public void numericInputRejectsOnlySignsAndSeparators() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();
        // Empty text, letters and spaces pass; decimal separators, signs, * and / fail.
        for (String ok : new String[] {"", "42", "abc", "1 2"}) {
            assertTrue(ok, AppUtils.isNumericInput(activity, ok));
        }
        for (String bad : new String[] {"1.5", "1,5", "+1", "-1", "2*3", "6/2"}) {
            assertFalse(bad, AppUtils.isNumericInput(activity, bad));
        }
    }

    @Test
    public void lenientFormatFillsPlaceholdersAndListsExtraArgs() {
        Object throwing = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException();
            }
        };
        // Arguments fill each %s in order; the leftover 2 is appended in brackets.
        assertEquals("a 1 b [2]", AppUtils.lenientFormat("a %s b", 1, 2));
        // A null argument prints as null, and a placeholder with no argument left stays as %s.
        assertEquals("x null %s", AppUtils.lenientFormat("x %s %s", (Object) null));
        assertEquals("plain [1, 2]", AppUtils.lenientFormat("plain", 1, 2));
        String hash = Integer.toHexString(System.identityHashCode(throwing));
        // When toString throws, the argument shows as class name, @ and hex identity hash, then
        // threw and the exception class.
        assertEquals("v=<" + throwing.getClass().getName() + "@" + hash + " threw java.lang.IllegalStateException>",
                AppUtils.lenientFormat("v=%s", throwing));
    }

    @Test
    public void mapValueTakesFirstMatchWithinShorterArray() {
        String[] keys = {"a", null, "a", "c"};
        String[] values = {"1", "2", "3"};
        // The value at the first matching key's index is returned: a at 0 gives 1, the null key at
        // 1 gives 2, and c at 3 lies past the three values, so it gives null.
        assertEquals("1", AppUtils.mapValue("a", keys, values));
        assertEquals("2", AppUtils.mapValue(null, keys, values));
        assertNull(AppUtils.mapValue("c", keys, values));
        assertNull(AppUtils.mapValue("z", keys, values));
    }

    @Test
    public void expandedCapacityGrowsAndClamps() {
        // 10 plus half of 10 plus 1 is 16, which covers 11; 100 needs more, and the expected 128
        // is the next power of two.
        assertEquals(16, AppUtils.expandedCapacity(10, 11));
        assertEquals(128, AppUtils.expandedCapacity(10, 100));
        // Results past the int range become Integer.MAX_VALUE; a negative minimum fails with
        // AssertionError.
        assertEquals(Integer.MAX_VALUE, AppUtils.expandedCapacity(Integer.MAX_VALUE - 10, Integer.MAX_VALUE));
        assertEquals(Integer.MAX_VALUE, AppUtils.expandedCapacity(0, (1 << 30) + 1));
        assertThrows(AssertionError.class, () -> AppUtils.expandedCapacity(10, -1));
    }

    @Test
    public void splitIdFromFileNamesSplits() {
        // The part before the dash names the split, with base meaning none; master or main add no
        // config part, any other word becomes config.word, and an _N suffix is ignored.
        assertEquals("", AppUtils.splitIdFromFile(new File("base-master.apk")));
        assertEquals("", AppUtils.splitIdFromFile(new File("base-main_3.apk")));
        assertEquals("config.hdpi", AppUtils.splitIdFromFile(new File("base-hdpi.apk")));
        assertEquals("feature.config.hdpi", AppUtils.splitIdFromFile(new File("feature-hdpi_12.apk")));
        assertEquals("feature", AppUtils.splitIdFromFile(new File("feature-master_2.apk")));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.splitIdFromFile(new File("base-master.zip")));
    }

    @Test
    public void isLightColorComparesLuminanceWithHalf() {
        assertFalse(AppUtils.isLightColor(0));
        assertTrue(AppUtils.isLightColor(Color.WHITE));
        assertTrue(AppUtils.isLightColor(Color.YELLOW));
        // Silver C0C0C0 and mid gray 808080 sit on either side of the 0.5 threshold, with relative
        // luminances of about 0.53 and 0.22.
        assertTrue(AppUtils.isLightColor(0xFFC0C0C0));
        assertFalse(AppUtils.isLightColor(0xFF808080));
        assertFalse(AppUtils.isLightColor(Color.BLUE));
        assertFalse(AppUtils.isLightColor(Color.BLACK));
    }

    @Test
    public void readAllBytesReadsEveryBufferSize() throws Exception {
        for (int size : new int[] {0, 1, 128, 129, 640, 2688, 10880, 30000}) {
            byte[] data = new byte[size];
            // Each array is filled from a Random seeded by its size, so a failing case repeats
            // with the same bytes.
            new Random(size).nextBytes(data);
            // hands out at most 100 bytes per read, as slow streams do
            InputStream in = new ByteArrayInputStream(data) {
                @Override
                public synchronized int read(byte[] b, int off, int len) {
                    return super.read(b, off, Math.min(len, 100));
                }
            };
            assertArrayEquals("size " + size, data, AppUtils.readAllBytes(in));
        }
    }

    @Test
    public void fromOrdinalMapsToOneBasedValue() {
        // Ordinals 0, 1 and 2 map to 1, 2 and 3; other values, such as 3 or -1, fall back to 1.
        assertEquals(1, AppUtils.fromOrdinal(0));
        assertEquals(2, AppUtils.fromOrdinal(1));
        assertEquals(3, AppUtils.fromOrdinal(2));
        assertEquals(1, AppUtils.fromOrdinal(3));
        assertEquals(1, AppUtils.fromOrdinal(-1));
    }
}
