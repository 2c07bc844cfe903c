/*
 * Checks SuppressionMethods.addSuppressedMethod reflectively: invoked on outer with inner, it must
 * leave exactly inner in outer's suppressed array.
 */
package reflect;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuppressionMethodsTest {
    @Test
    public void findsThrowableAddSuppressed() throws Exception {
        Throwable outer = new IllegalStateException("outer");
        Throwable inner = new IllegalArgumentException("inner");

        SuppressionMethods.addSuppressedMethod.invoke(outer, inner);

        assertArrayEquals(new Throwable[] {inner}, outer.getSuppressed());
    }
}
