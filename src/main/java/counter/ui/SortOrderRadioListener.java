package counter.ui;

import android.widget.RadioGroup;

import com.meldalio.counter.R;

import runtime.KotlinIntrinsics;
import runtime.ObjectRef;

/**
 * Writes the chosen sort key into a shared ObjectRef when a radio button is checked. classId 0
 * serves the ascending/descending group; any other classId serves the sort-field group.
 */
public final class SortOrderRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int classId;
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
                // A checked id that matches none of the buttons below leaves the earlier value in
                // sortRef unchanged.
                if (checkedId == R.id.rb_ordering_asc) {
                    sortRef.element = "ASC";
                    return;
                } else {
                    if (checkedId == R.id.rb_ordering_desc) {
                        sortRef.element = "DESC";
                        return;
                    }
                    return;
                }
            default:
                int noPositionDefault = CounterListFragment.NO_POSITION;
                KotlinIntrinsics.checkNotNullParameter(sortRef, "$sortByName");
                if (checkedId == R.id.rb_order_name) {
                    sortRef.element = "NAME";
                    return;
                }
                if (checkedId == R.id.rb_order_value) {
                    sortRef.element = "VALUE";
                    return;
                }
                if (checkedId == R.id.rb_order_create) {
                    sortRef.element = "CREATE";
                    return;
                } else {
                    // The update button stores "MODIFIED", so the stored key differs from the
                    // button's id name.
                    if (checkedId == R.id.rb_order_update) {
                        sortRef.element = "MODIFIED";
                        return;
                    }
                    return;
                }
        }
    }
}
