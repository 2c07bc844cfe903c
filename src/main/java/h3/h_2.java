package h3;

import android.content.Context;

import com.meldalio.counter.models.CounterModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import runtime.KotlinIntrinsics;

/**
 * The Kotlin-intrinsics and storage helper (runtime.KotlinIntrinsics) under the shrunk name its
 * callers use.
 */
public class h_2 extends KotlinIntrinsics {

    public static void b(Object value) { checkNotNull(value); }

    public static void e(Object value, String paramName) { checkNotNullParameter(value, paramName); }

    public static void p(String propertyName) { throwUninitializedProperty(propertyName); }

    /**
     * Drops the stack frames up to the last one of classNameToDrop, as Kotlin's Intrinsics does for
     * its own frames (its sanitizeStackTrace is not public).
     */
    public static <T extends Throwable> T m(String classNameToDrop, T throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
        return throwable;
    }

    public static String g(Context context) { return getTheme(context); }

    public static ArrayList<CounterModel> h(Context context) { return loadCounters(context); }

    public static void k(Context context, List<CounterModel> counters) { saveCounters(context, counters); }

    /** Stores a changed counter in the list (see saveCounter); the current counter stays as it is. */
    public static void l(Context context, CounterModel model) { saveCounter(context, model); }
}
