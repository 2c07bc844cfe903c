/*
 * Orders two counter models by a criterion fixed when each instance is built, and is exposed as a
 * Kotlin two-argument function so it can be passed wherever a Function2 is expected. The five
 * shared instances differ only in sortType. invoke casts both arguments and delegates to
 * compareCounters, which switches on that field to compare names, current values, creation times
 * or previous times. Timestamp strings are parsed through AppUtils.parseTimestamp before
 * comparing, and a failed parse on either side makes the pair compare as equal.
 */
package counter.ui;

import com.meldalio.counter.models.CounterModel;

import java.util.Date;

import app.ui.util.AppUtils;

import kotlin.jvm.functions.Function2;

import h3.h_2;

public final class CounterComparator extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final CounterComparator BY_NAME;
    public static final CounterComparator BY_VALUE_CURRENT;
    public static final CounterComparator BY_TIME_CREATE;
    public static final CounterComparator BY_TIME_PREVIOUS;
    public static final CounterComparator BY_DEFAULT;
    /**
     * Selects the comparison: 0 is name, 1 is current value, 2 is creation time and 3 is previous
     * time. Any other value, including the 4 used by BY_DEFAULT, falls to the creation-time
     * branch.
     */
    public final int sortType;

    static {
        final int i = 0;
        CounterComparator counterComparator = new CounterComparator(i);
        BY_NAME = counterComparator;
        CounterComparator counterComparator2 = new CounterComparator(1);
        BY_VALUE_CURRENT = counterComparator2;
        CounterComparator counterComparator3 = new CounterComparator(2);
        BY_TIME_CREATE = counterComparator3;
        CounterComparator counterComparator4 = new CounterComparator(3);
        BY_TIME_PREVIOUS = counterComparator4;
        CounterComparator counterComparator5 = new CounterComparator(4);
        BY_DEFAULT = counterComparator5;
    }

    public CounterComparator(int i) {
        // The arity 2 passed to Kotlin's Lambda base matches the two arguments that invoke
        // accepts.
        super(2);
        this.sortType = i;
    }

    /**
     * Returns a negative, zero or positive Integer in the manner of a Comparator; the int results
     * of the name and Date comparisons are boxed on return.
     */
    public final Integer compareCounters(CounterModel counterModel, CounterModel counterModel2) {
        int i = 1;
        switch (this.sortType) {
            case 0:
                String name = counterModel.getName();
                h_2.b(name);
                String name2 = counterModel2.getName();
                h_2.b(name2);
                // Plain String.compareTo, so ordering is by UTF-16 code units and case-sensitive;
                // for example "Zeta" sorts before "apple".
                return name.compareTo(name2);

            case 1:
                // Both values are widened to long through Number, so this works whatever numeric
                // type getValueCurrent returns. For example, 3 against 7 gives -1, 7 against 7
                // gives 0, and 9 against 7 keeps the initial 1.
                long longValue = ((Number) counterModel.getValueCurrent()).longValue();
                long longValue2 = ((Number) counterModel2.getValueCurrent()).longValue();
                if (longValue < longValue2) {
                    i = -1;
                } else if (longValue == longValue2) {
                    i = 0;
                }
                return i;

            case 2:
                String timeCreate = counterModel.getTimeCreate();
                h_2.b(timeCreate);
                Date parseTimestamp = AppUtils.parseTimestamp(timeCreate);
                String timeCreate2 = counterModel2.getTimeCreate();
                h_2.b(timeCreate2);
                Date parseTimestamp2 = AppUtils.parseTimestamp(timeCreate2);
                // If either string cannot be parsed, the pair is reported as equal rather than
                // throwing, which leaves their relative order to the sort.
                if (parseTimestamp == null || parseTimestamp2 == null) {
                    return 0;
                }
                return Integer.valueOf(parseTimestamp.compareTo(parseTimestamp2));

            case 3:
                String timePrevious = counterModel.getTimePrevious();
                h_2.b(timePrevious);
                Date parseTimestamp3 = AppUtils.parseTimestamp(timePrevious);
                String timePrevious2 = counterModel2.getTimePrevious();
                h_2.b(timePrevious2);
                Date parseTimestamp4 = AppUtils.parseTimestamp(timePrevious2);
                if (parseTimestamp3 == null || parseTimestamp4 == null) {
                    return 0;
                }
                return Integer.valueOf(parseTimestamp3.compareTo(parseTimestamp4));

            // Uses the same creation-time ordering as case 2 and is reached by BY_DEFAULT and by
            // any unlisted sortType.
            default:
                String timeCreate3 = counterModel.getTimeCreate();
                h_2.b(timeCreate3);
                Date parseTimestamp5 = AppUtils.parseTimestamp(timeCreate3);
                String timeCreate4 = counterModel2.getTimeCreate();
                h_2.b(timeCreate4);
                Date parseTimestamp6 = AppUtils.parseTimestamp(timeCreate4);
                if (parseTimestamp5 == null || parseTimestamp6 == null) {
                    return 0;
                }
                return Integer.valueOf(parseTimestamp5.compareTo(parseTimestamp6));
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch makes the same call; the criterion is chosen inside compareCounters.
        switch (this.sortType) {
            case 0:
                return compareCounters((CounterModel) obj, (CounterModel) obj2);
            case 1:
                return compareCounters((CounterModel) obj, (CounterModel) obj2);
            case 2:
                return compareCounters((CounterModel) obj, (CounterModel) obj2);
            case 3:
                return compareCounters((CounterModel) obj, (CounterModel) obj2);
            default:
                return compareCounters((CounterModel) obj, (CounterModel) obj2);
        }
    }
}
