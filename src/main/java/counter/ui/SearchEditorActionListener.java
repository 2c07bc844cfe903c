/*
 * Runs the counter search when the keyboard's search action is pressed in the search field. It
 * hides the keyboard, then filters the fragment's adapter by the field's text; other editor
 * actions are left to default handling.
 */
package counter.ui;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.Filter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.counter.list.CounterAdapter;
import app.databinding.BindingBase;
import app.ui.util.AppUtils;
import runtime.KotlinIntrinsics;
import filters.CounterFilter;
import strings.StringUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final CounterListFragment fragment;

    public SearchEditorActionListener(CounterListFragment counterListFragment) {
        this.fragment = counterListFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int noPosition = CounterListFragment.NO_POSITION;
        CounterListFragment counterListFragment = this.fragment;
        KotlinIntrinsics.checkNotNullParameter(counterListFragment, "this$0");
        // 3 is EditorInfo.IME_ACTION_SEARCH. Returning false for any other action tells TextView
        // the event was not consumed.
        if (actionId != 3) {
            return false;
        }
        FragmentActivity activity = counterListFragment.activity;
        if (activity == null) {
            KotlinIntrinsics.throwUninitializedProperty("activity");
            throw null;
        }
        AppUtils.hideKeyboard(activity);
        CounterAdapter counterAdapter = counterListFragment.adapter;
        if (counterAdapter == null) {
            KotlinIntrinsics.throwUninitializedProperty("adapter");
            throw null;
        }
        // A new CounterFilter is made over the fragment's current adapter on every search. It
        // therefore follows whichever adapter the fragment holds at that moment, such as one
        // rebuilt after a counter was added.
        Filter filter = new CounterFilter(counterAdapter);
        BindingBase bindingBase = counterListFragment.binding;
        if (bindingBase == null) {
            KotlinIntrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        Editable text = bindingBase.etSearchKeyword.getText();
        KotlinIntrinsics.checkNotNullExpressionValue(text, "getText(...)");
        // android.widget.Filter does its filtering asynchronously, so the list updates after this
        // method has already returned true.
        filter.filter(StringUtils.trim(text));
        return true;
    }
}
