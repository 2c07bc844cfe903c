/*
 * Binds an edit form whose root is a LinearLayout. n0 fills a ten-slot array from VIEW_IDS: slot 0
 * becomes rootLayout, and the other nine slots are only type-checked. The constructor then clears
 * the root's tag, tags the view with this binding, marks it dirty and calls o0. l0 and m0 clear
 * and test the dirty flags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EditFormBinding extends LinearLayoutBinding {
    /**
     * Nine keys map to slots 1 to 9, so the array given to n0 needs at least 10 entries.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(2131230963, 1);
        viewIds.put(2131231288, 2);
        viewIds.put(2131231282, 3);
        viewIds.put(2131230919, 4);
        viewIds.put(2131231010, 5);
        viewIds.put(2131230920, 6);
        viewIds.put(2131230924, 7);
        viewIds.put(2131230921, 8);
        viewIds.put(2131230922, 9);
    }

    public EditFormBinding(View view) {
        this(view, mapBindings(view, 10, VIEW_IDS));
    }

    private EditFormBinding(View view, Object[] bindings) {
        super(view, (LinearLayout) bindings[0]);
        // Views that no field holds still get their types checked.
        EditText.class.cast(bindings[4]);
        EditText.class.cast(bindings[6]);
        EditText.class.cast(bindings[8]);
        EditText.class.cast(bindings[9]);
        EditText.class.cast(bindings[7]);
        ImageButton.class.cast(bindings[1]);
        LinearLayout.class.cast(bindings[5]);
        TextView.class.cast(bindings[3]);
        TextView.class.cast(bindings[2]);
        // Starts at -1, with all bits set, and is narrowed to 1 inside the lock before o0 runs.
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
