/*
 * Binds the full player screen through PlayerControlsBinding. mapBindings hands a 24-slot array
 * and VIEW_IDS to n0, and the constructor passes 22 of those slots to the parent by position. Slot
 * 0 becomes contentLayout, whose tag is cleared, and the view is tagged with this binding before
 * the dirty flags are set and o0 is called. l0 and m0 clear and test those flags under the
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FullPlayerBinding extends PlayerControlsBinding {
    /**
     * Keys map to slots 1 to 23. For example, key 2131230845 maps to slot 8, which the constructor
     * passes on as the Chronometer timer.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(2131230961, 1);
        VIEW_IDS.put(2131230966, 2);
        VIEW_IDS.put(2131230969, 3);
        VIEW_IDS.put(2131231161, 4);
        VIEW_IDS.put(2131231014, 5);
        VIEW_IDS.put(2131230970, 6);
        VIEW_IDS.put(2131230973, 7);
        VIEW_IDS.put(2131230845, 8);
        VIEW_IDS.put(2131230972, 9);
        VIEW_IDS.put(2131231013, 10);
        VIEW_IDS.put(2131230971, 11);
        VIEW_IDS.put(2131231009, 12);
        VIEW_IDS.put(2131230820, 13);
        VIEW_IDS.put(2131231273, 14);
        VIEW_IDS.put(2131231011, 15);
        VIEW_IDS.put(2131231012, 16);
        VIEW_IDS.put(2131230989, 17);
        VIEW_IDS.put(2131230987, 18);
        VIEW_IDS.put(2131230988, 19);
        VIEW_IDS.put(2131230990, 20);
        VIEW_IDS.put(2131231008, 21);
        VIEW_IDS.put(2131230962, 22);
        VIEW_IDS.put(2131230967, 23);
    }

    public FullPlayerBinding(View view) {
        this(view, mapBindings(view, 24, VIEW_IDS));
    }

    private FullPlayerBinding(View view, Object[] viewObjects) {
        // Arguments follow the parent's parameter order, not slot order: slot 4 becomes the
        // RelativeLayout rootLayout and slot 0 becomes contentLayout. Reordering either list wires
        // views to the wrong fields, silently when the types match and otherwise with a failed
        // cast.
        super(view, (ImageButton) viewObjects[13], (Chronometer) viewObjects[8], (ImageButton) viewObjects[1], (ImageButton) viewObjects[22], (ImageButton) viewObjects[2], (ImageButton) viewObjects[23], (ImageButton) viewObjects[3], (ImageButton) viewObjects[6], (ImageButton) viewObjects[11], (ImageButton) viewObjects[9], (ImageButton) viewObjects[7], (ImageSwitcher) viewObjects[18], (ImageSwitcher) viewObjects[19], (ImageSwitcher) viewObjects[17], (ImageSwitcher) viewObjects[20], (LinearLayout) viewObjects[15], (LinearLayout) viewObjects[16], (LinearLayout) viewObjects[10], (LinearLayout) viewObjects[5], (RelativeLayout) viewObjects[4], (TextView) viewObjects[14], (LinearLayout) viewObjects[0]);
        // Views that no field holds still get their types checked.
        ConstraintLayout.class.cast(viewObjects[21]);
        LinearLayout.class.cast(viewObjects[12]);
        this.dirtyFlags = -1L;
        this.contentLayout.setTag(null);
        view.setTag(2131230876, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        o0();
    }

    private static Object[] mapBindings(View view, int expectedChildren, SparseIntArray viewIds) {
        // The array needs room for slot 23, the highest in VIEW_IDS, so 24 is the least size that
        // fits.
        Object[] values = new Object[expectedChildren];
        n0(view, values, viewIds, true);
        return values;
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
