/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which no
 * registry reachable here serves. Only the members the app's bindings call, under the names they call:
 * n0 = mapBindings, o0 = requestRebind, l0 = executeBindings, m0 = hasPendingBindings.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Runs the pending bindings. */
    protected abstract void l0();

    /** Whether any binding is pending. */
    public abstract boolean m0();

    /** Runs the pending bindings now, if any. */
    protected void o0() {
        if (m0()) {
            l0();
        }
    }

    /**
     * Fills bindings from the view tree under root: the root goes to slot 0 and each view whose id is a
     * key of viewIds goes to the slot it maps to.
     */
    protected static void n0(View root, Object[] bindings, SparseIntArray viewIds, boolean isRoot) {
        if (isRoot) {
            bindings[0] = root;
        } else {
            int slot = viewIds.get(root.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                n0(group.getChildAt(i), bindings, viewIds, false);
            }
        }
    }
}
