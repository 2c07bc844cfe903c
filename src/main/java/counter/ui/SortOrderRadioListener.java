/*
 * Records sort choices from two radio groups into a shared ObjectRef that the caller reads later.
 * classId 0 writes the direction, "ASC" or "DESC". Any other classId writes the key: "NAME",
 * "VALUE", "CREATE" or "MODIFIED".
 */
package counter.ui;

import android.widget.RadioGroup;

import com.meldalio.counter.R;

import runtime.KotlinIntrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class SortOrderRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int classId;
    /**
     * Shared with the code that built the listener. Only its element is written here, never read.
     */
    public final ObjectRef sortRef;

    public SortOrderRadioListener(int classId, ObjectRef objectRef) {
        this.classId = classId;
        this.sortRef = objectRef;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int classId = this.classId;
        ObjectRef sortRef = this.sortRef;
        switch (classId) {
            case 0:
                int noPosition = CounterListFragment.NO_POSITION;
                KotlinIntrinsics.checkNotNullParameter(sortRef, "$sortByAsc");
                // A checked id that matches neither direction button leaves the earlier choice in
                // place.
                if (checkedId == R.id.rbSortAsc) {
                    sortRef.element = "ASC";
                    return;
                } else {
                    if (checkedId == R.id.rbSortDesc) {
                        sortRef.element = "DESC";
                        return;
                    }
                    return;
                }
            default:
                int noPositionDefault = CounterListFragment.NO_POSITION;
                KotlinIntrinsics.checkNotNullParameter(sortRef, "$sortByName");
                if (checkedId == R.id.rbByName) {
                    sortRef.element = "NAME";
                    return;
                }
                if (checkedId == R.id.rbByValue) {
                    sortRef.element = "VALUE";
                    return;
                }
                // Ids outside the four sort-key buttons return without writing, so the earlier key
                // is kept.
                if (checkedId == R.id.rbByCreate) {
                    sortRef.element = "CREATE";
                    return;
                } else {
                    if (checkedId == R.id.rbByModified) {
                        sortRef.element = "MODIFIED";
                        return;
                    }
                    return;
                }
        }
    }
}
