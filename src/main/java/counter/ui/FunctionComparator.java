/*
 * Adapts a two-argument function, here a CounterComparator, to java.util.Comparator so that it can
 * be handed to sorting code. compare calls the function with both items and converts its Number
 * result to an int, and the sign of that int orders the pair.
 */
package counter.ui;

import kotlin.jvm.functions.Function2;

import runtime.KotlinIntrinsics;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final int classId;
    public final Function2 function;

    public FunctionComparator(CounterComparator sortFunction, int classId) {
        this.classId = classId;
        this.function = sortFunction;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int classId = this.classId;
        Function2 function = this.function;
        // All five branches do the same thing, so classId does not change the result. The function
        // must return a Number, or the cast throws ClassCastException. For example, a result of
        // -1L becomes -1 and places first before second.
        switch (classId) {
            case 0:
                int noPosition0 = CounterListFragment.NO_POSITION;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Number) function.invoke(first, second)).intValue();
            case 1:
                int noPosition1 = CounterListFragment.NO_POSITION;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Number) function.invoke(first, second)).intValue();
            case 2:
                int noPosition2 = CounterListFragment.NO_POSITION;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Number) function.invoke(first, second)).intValue();
            case 3:
                int noPosition3 = CounterListFragment.NO_POSITION;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Number) function.invoke(first, second)).intValue();
            default:
                int noPosition4 = CounterListFragment.NO_POSITION;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Number) function.invoke(first, second)).intValue();
        }
    }
}
