/*
 * Builds a binding for a circle item layout. mapBindings hands a six-slot array and VIEW_IDS to
 * n0, and the constructor casts the slots to typed views for BindingBase. It then tags the view
 * with the binding, sets the dirty flags and calls o0. l0 clears the flags and m0 reports whether
 * any are set, both under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CircleItemBinding extends BindingBase {
    /**
     * Keys map to slots 1 to 5. Slot 0 has no entry and is read as the root LinearLayout.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(2131230963, 1);
        VIEW_IDS.put(2131230923, 2);
        VIEW_IDS.put(2131230994, 3);
        VIEW_IDS.put(2131231149, 4);
        VIEW_IDS.put(2131230847, 5);
    }

    public CircleItemBinding(View itemView) {
        this(itemView, mapBindings(itemView, 6, VIEW_IDS));
    }

    private CircleItemBinding(View itemView, Object[] bindings) {
        super(itemView, (CircleImageView) bindings[5], (EditText) bindings[2], (ImageButton) bindings[1], (ImageView) bindings[3], (RecyclerView) bindings[4], (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        itemView.setTag(2131230876, this);
        // The write of 1 takes the same lock as l0 and m0, so those methods see it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        o0();
    }

    private static Object[] mapBindings(View itemView, int columnCount, SparseIntArray viewIds) {
        Object[] bindings = new Object[columnCount];
        n0(itemView, bindings, viewIds, true);
        return bindings;
    }

    @Override
    public final void l0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean m0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
