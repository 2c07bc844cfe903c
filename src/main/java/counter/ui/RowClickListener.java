/*
 * Applies a colour theme chosen from a row of the theme picker. The kind picks a theme key, which
 * is saved for the activity through KotlinIntrinsics.saveTheme. Then the given root layout is
 * re-themed through AppUtils.applyStatusBarTheme and the fragment refreshes its button visibility,
 * in that order on every branch.
 */
package counter.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.util.AppUtils;
import runtime.KotlinIntrinsics;

/* Theme row click handler: stores the row's color key, re-themes the root
   layout and refreshes the fragment. */
public final class RowClickListener implements View.OnClickListener {

    /** Which handler behavior this instance applies. */
    public final int kind;
    public final CounterFragment owner;
    /**
     * The layout that is re-themed after each click; it is passed in by the creator, not looked up
     * from the clicked view.
     */
    public final LinearLayout root;

    public RowClickListener(CounterFragment owner, LinearLayout root, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.root = root;
    }

    @Override
    public final void onClick(View view) {
        // Kind to key: 0 gives "c3", 1 gives "cFBg", 2 gives "c5", 3 gives "c8", and 4 or any
        // other value gives "c1".
        switch (kind) {
            case 0: {
                CounterFragment frag = owner;
                // Saving comes first, so the stored key is already updated when the layout is
                // re-themed and the buttons are refreshed.
                KotlinIntrinsics.saveTheme(frag.activity, "c3");
                AppUtils.applyStatusBarTheme(frag.activity, root);
                frag.updateButtonVisibility();
                return;
            }
            case 1: {
                CounterFragment frag = owner;
                KotlinIntrinsics.saveTheme(frag.activity, "cFBg");
                AppUtils.applyStatusBarTheme(frag.activity, root);
                frag.updateButtonVisibility();
                return;
            }
            case 2: {
                CounterFragment frag = owner;
                KotlinIntrinsics.saveTheme(frag.activity, "c5");
                AppUtils.applyStatusBarTheme(frag.activity, root);
                frag.updateButtonVisibility();
                return;
            }
            case 3: {
                CounterFragment frag = owner;
                KotlinIntrinsics.saveTheme(frag.activity, "c8");
                AppUtils.applyStatusBarTheme(frag.activity, root);
                frag.updateButtonVisibility();
                return;
            }
            case 4:
            default: {
                CounterFragment frag = owner;
                KotlinIntrinsics.saveTheme(frag.activity, "c1");
                AppUtils.applyStatusBarTheme(frag.activity, root);
                frag.updateButtonVisibility();
                return;
            }
        }
    }
}
