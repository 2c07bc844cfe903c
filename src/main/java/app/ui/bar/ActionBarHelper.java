package app.ui.bar;

import androidx.appcompat.app.ActionBar;

/**
 * The host's support action bar, with whether it is hidden.
 */
public final class ActionBarHelper {
    public final ActionBar actionBar;
    public boolean hidden;

    public ActionBarHelper(ActionBar actionBar) {
        this.actionBar = actionBar;
        this.hidden = !actionBar.isShowing();
    }

    public final void updateVisibility(boolean visible) {
        if (visible) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }
}
