package app.counter.list;

import android.view.View;

/**
 * Host of the counter list: receives each row action with its item, position and tag.
 */
public interface ItemActionListener {
    void handleItemAction(View view, Object any, int position, String tag);
}
