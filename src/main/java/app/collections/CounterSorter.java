package app.collections;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts a list in place, as Kotlin's MutableList.sortWith does.
 */
public final class CounterSorter {
    public static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
