/*
 * Binds a text list layout whose root is a LinearLayout. n0 fills an eighteen-slot array from
 * VIEW_IDS: slot 0 becomes rootLayout, slot 1 is checked as an ImageButton and slots 2 to 17 as
 * TextViews. The constructor then clears the root's tag, tags the view with this binding under the
 * same key the other bindings use, marks it dirty and calls o0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextListBinding extends LinearLayoutBinding {
    /**
     * Seventeen keys map to slots 1 to 17. Key 2131230963 takes slot 1 here, as it does in
     * CircleItemBinding and EditFormBinding, where that slot is also read as an ImageButton.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(2131230963, 1);
        viewIds.put(2131231273, 2);
        viewIds.put(2131231290, 3);
        viewIds.put(2131231284, 4);
        viewIds.put(2131231283, 5);
        viewIds.put(2131231289, 6);
        viewIds.put(2131231287, 7);
        viewIds.put(2131231293, 8);
        viewIds.put(2131231286, 9);
        viewIds.put(2131231292, 10);
        viewIds.put(2131231285, 11);
        viewIds.put(2131231291, 12);
        viewIds.put(2131231276, 13);
        viewIds.put(2131231278, 14);
        viewIds.put(2131231281, 15);
        viewIds.put(2131231275, 16);
        viewIds.put(2131231274, 17);
    }

    public TextListBinding(View view) {
        this(view, mapBindings(view, 18, VIEW_IDS));
    }

    private TextListBinding(View view, Object[] bindings) {
        super(view, (LinearLayout) bindings[0]);
        // Views that no field holds still get their types checked.
        ImageButton.class.cast(bindings[1]);
        TextView.class.cast(bindings[2]);
        TextView.class.cast(bindings[17]);
        TextView.class.cast(bindings[16]);
        TextView.class.cast(bindings[13]);
        TextView.class.cast(bindings[14]);
        TextView.class.cast(bindings[15]);
        TextView.class.cast(bindings[5]);
        TextView.class.cast(bindings[4]);
        TextView.class.cast(bindings[11]);
        TextView.class.cast(bindings[9]);
        TextView.class.cast(bindings[7]);
        TextView.class.cast(bindings[6]);
        TextView.class.cast(bindings[3]);
        TextView.class.cast(bindings[12]);
        TextView.class.cast(bindings[10]);
        TextView.class.cast(bindings[8]);
        // The value -1 sets every bit. It is narrowed to 1 under the lock before o0 runs, and l0
        // later resets it to 0.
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

    /**
     * Returns true from construction until l0 resets the flags to 0.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean m0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
