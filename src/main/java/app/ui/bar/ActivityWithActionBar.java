package app.ui.bar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An AppCompat activity whose support action bar a fragment may hide.
 */
public interface ActivityWithActionBar {
    default ActionBarHelper getActionBarHelper() {
        return new ActionBarHelper(((AppCompatActivity) this).getSupportActionBar());
    }
}
