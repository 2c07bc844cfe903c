/*
 * Binds a summary layout whose root is a LinearLayout. n0 fills an eleven-slot array from
 * VIEW_IDS: slot 0 becomes rootLayout, and slots 1 to 10 are only type-checked as buttons, text
 * views or a plain View. The constructor then clears the root's tag, tags the view with this
 * binding, marks it dirty and calls o0. l0 and m0 clear and test the flags under the object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SummaryBinding extends LinearLayoutBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(2131231290, 1);
        viewIds.put(2131231291, 2);
        viewIds.put(2131231280, 3);
        // Key 2131231273 maps here to slot 4, checked as a TextView. FullPlayerBinding and
        // TextListBinding map the same key to slots 14 and 2, also as TextViews.
        viewIds.put(2131231273, 4);
        viewIds.put(2131231277, 5);
        viewIds.put(2131230968, 6);
        viewIds.put(2131230964, 7);
        viewIds.put(2131231276, 8);
        viewIds.put(2131230965, 9);
        viewIds.put(2131231300, 10);
    }

    public SummaryBinding(View view) {
        this(view, mapBindings(view, 11, VIEW_IDS));
    }

    private SummaryBinding(View view, Object[] bindings) {
        super(view, (LinearLayout) bindings[0]);
        // Views that no field holds still get their types checked.
        ImageButton.class.cast(bindings[7]);
        ImageButton.class.cast(bindings[9]);
        ImageButton.class.cast(bindings[6]);
        TextView.class.cast(bindings[4]);
        TextView.class.cast(bindings[8]);
        TextView.class.cast(bindings[5]);
        TextView.class.cast(bindings[3]);
        TextView.class.cast(bindings[1]);
        TextView.class.cast(bindings[2]);
        // Slot 10 passes this check for any View subclass.
        View.class.cast(bindings[10]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        view.setTag(2131230876, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        o0();
    }

    private static Object[] mapBindings(View view, int size, SparseIntArray viewIds) {
        Object[] bindings = new Object[size];
        n0(view, bindings, viewIds, true);
        return bindings;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void l0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean m0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
