package app.ui.text;

import android.text.Editable;
import android.text.TextWatcher;

import counter.ui.CounterListFragment;

/**
 * Filters the counter list while the search text is typed.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final int kind;
    public final CounterListFragment fragment;

    public TextWatcherAdapter(int kind, CounterListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The adapter is read on each change, because sorting replaces it.
        fragment.adapter.getFilter().filter(text);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
