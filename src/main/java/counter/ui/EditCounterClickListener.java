/*
 * Saves the edit-counter dialog back into an existing CounterModel owned by the list screen.
 * onClick reads five fields and checks them in order. It then overwrites the held model in place,
 * passes it to updateCounter and refreshes the selected row before dismissing the dialog. The row
 * refreshed is the fragment's selectedPosition, so that value must still point at the edited
 * counter when the button is pressed.
 */
package counter.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.ui.util.AppUtils;
import com.meldalio.counter.R;
import com.meldalio.counter.models.CounterModel;
import config.AppLinks;
import recycler.CounterAdapterBase;
import runtime.KotlinIntrinsics;
import strings.StringUtils;

/**
 * Captures the fields, fragment, model and dialog when the edit dialog is built. Only the text in
 * the fields is read fresh on each click.
 */
public final class EditCounterClickListener implements View.OnClickListener {
    public final EditText etCounterName;
    public final EditText etCurrentCount;
    public final EditText etStartCount;
    public final EditText etIncrement;
    public final EditText etMaxValue;
    public final CounterListFragment fragment;
    /**
     * The model that is edited in place. No new object is created, so every holder of this same
     * reference sees the new values after a save.
     */
    public final CounterModel nModel;
    public final Dialog dialog;

    public EditCounterClickListener(EditText etCounterName, EditText etCurrentCount, EditText etStartCount, EditText etIncrement, EditText etMaxValue, CounterListFragment counterListFragment, CounterModel counterModel, Dialog dialog) {
        this.etCounterName = etCounterName;
        this.etCurrentCount = etCurrentCount;
        this.etStartCount = etStartCount;
        this.etIncrement = etIncrement;
        this.etMaxValue = etMaxValue;
        this.fragment = counterListFragment;
        this.nModel = counterModel;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int noPosition = CounterListFragment.NO_POSITION;
        EditText etCounterName = this.etCounterName;
        KotlinIntrinsics.checkNotNullParameter(etCounterName, "$etCounterName");
        EditText etCurrentCount = this.etCurrentCount;
        KotlinIntrinsics.checkNotNullParameter(etCurrentCount, "$etCurrentCount");
        EditText etStartCount = this.etStartCount;
        KotlinIntrinsics.checkNotNullParameter(etStartCount, "$etStartCount");
        EditText etIncrement = this.etIncrement;
        KotlinIntrinsics.checkNotNullParameter(etIncrement, "$etIncrement");
        EditText etMaxValue = this.etMaxValue;
        KotlinIntrinsics.checkNotNullParameter(etMaxValue, "$etMaxValue");
        CounterListFragment counterListFragment = this.fragment;
        KotlinIntrinsics.checkNotNullParameter(counterListFragment, "this$0");
        CounterModel counterModel = this.nModel;
        KotlinIntrinsics.checkNotNullParameter(counterModel, "$nModel");
        Dialog dialog = this.dialog;
        KotlinIntrinsics.checkNotNullParameter(dialog, "$dialog");
        // All five texts are read once, before any check runs.
        String counterName = StringUtils.trim(etCounterName.getText().toString()).toString();
        String currentCount = StringUtils.trim(etCurrentCount.getText().toString()).toString();
        String startCount = StringUtils.trim(etStartCount.getText().toString()).toString();
        String increment = StringUtils.trim(etIncrement.getText().toString()).toString();
        String maxValue = StringUtils.trim(etMaxValue.getText().toString()).toString();
        // Checks run in the order name, current, start, increment, max. Each numeric field must be
        // non-empty and then pass isNumericInput. The first failure sets an error on that field,
        // focuses it and returns with the dialog open and the model untouched.
        if (counterName.length() == 0) {
            etCounterName.setError(counterListFragment.getString(R.string.err_counter_name_required));
            etCounterName.requestFocus();
            return;
        }
        if (currentCount.length() == 0) {
            // A blank current count reuses the start-value-required message.
            etCurrentCount.setError(counterListFragment.getString(R.string.err_start_value_required));
            etCurrentCount.requestFocus();
            return;
        }
        FragmentActivity activity = counterListFragment.activity;
        // Each numeric check reads the activity again. If it is null, the handler ends with an
        // exception instead of skipping validation.
        if (activity == null) {
            KotlinIntrinsics.throwUninitializedProperty("activity");
            throw null;
        }
        if (!AppUtils.isNumericInput(activity, currentCount)) {
            etCurrentCount.setError(counterListFragment.getString(R.string.err_numeric_input));
            etCurrentCount.requestFocus();
            return;
        }
        if (startCount.length() == 0) {
            etStartCount.setError(counterListFragment.getString(R.string.err_start_value_required));
            etStartCount.requestFocus();
            return;
        }
        FragmentActivity activity2 = counterListFragment.activity;
        if (activity2 == null) {
            KotlinIntrinsics.throwUninitializedProperty("activity");
            throw null;
        }
        if (!AppUtils.isNumericInput(activity2, startCount)) {
            etStartCount.setError(counterListFragment.getString(R.string.err_numeric_input));
            etStartCount.requestFocus();
            return;
        }
        if (increment.length() == 0) {
            etIncrement.setError(counterListFragment.getString(R.string.err_increment_required));
            etIncrement.requestFocus();
            return;
        }
        FragmentActivity activity3 = counterListFragment.activity;
        if (activity3 == null) {
            KotlinIntrinsics.throwUninitializedProperty("activity");
            throw null;
        }
        if (!AppUtils.isNumericInput(activity3, increment)) {
            etIncrement.setError(counterListFragment.getString(R.string.err_numeric_input));
            etIncrement.requestFocus();
            return;
        }
        if (maxValue.length() == 0) {
            etMaxValue.setError(counterListFragment.getString(R.string.err_max_value_required));
            etMaxValue.requestFocus();
            return;
        }
        FragmentActivity activity4 = counterListFragment.activity;
        if (activity4 == null) {
            KotlinIntrinsics.throwUninitializedProperty("activity");
            throw null;
        }
        if (!AppUtils.isNumericInput(activity4, maxValue)) {
            etMaxValue.setError(counterListFragment.getString(R.string.err_numeric_input));
            etMaxValue.requestFocus();
            return;
        }
        // The model is written only after every check passes. Current comes from its own field.
        // Previous is reset to the start value, max and min to the larger and smaller of start and
        // current, and all four timestamps, creation time included, are set to now. For example,
        // start 5 and current 12 give current 12, previous 5, max 12 and min 5.
        counterModel.setName(counterName);
        counterModel.setValueStart(Long.parseLong(startCount));
        counterModel.setValueCurrent(Long.parseLong(currentCount));
        counterModel.setValuePrevious(Long.parseLong(startCount));
        counterModel.setValueMax(Math.max(Long.parseLong(startCount), Long.parseLong(currentCount)));
        counterModel.setValueMaxTarget(Long.parseLong(maxValue));
        counterModel.setValueMin(Math.min(Long.parseLong(startCount), Long.parseLong(currentCount)));
        counterModel.setValueIncrement(Long.parseLong(increment));
        counterModel.setTimeCreate(AppUtils.currentTimestamp());
        counterModel.setTimePrevious(AppUtils.currentTimestamp());
        counterModel.setTimeMaxValue(AppUtils.currentTimestamp());
        counterModel.setTimeMinValue(AppUtils.currentTimestamp());
        // updateCounter gets the edited model with the shared updateMode, just as the list branch
        // of the create dialog does.
        counterListFragment.updateCounter(counterModel, AppLinks.updateMode);
        CounterAdapterBase adapterBase = counterListFragment.adapter;
        if (adapterBase == null) {
            KotlinIntrinsics.throwUninitializedProperty("adapter");
            throw null;
        }
        // selectedPosition is read at save time. notifyItemChanged targets that single row, and
        // notifyDataSetChanged then asks the whole list to rebind.
        int selectedPosition = counterListFragment.selectedPosition;
        adapterBase.observable.notifyItemChanged(selectedPosition);
        CounterAdapterBase adapterBase2 = counterListFragment.adapter;
        if (adapterBase2 == null) {
            KotlinIntrinsics.throwUninitializedProperty("adapter");
            throw null;
        }
        adapterBase2.notifyDataSetChanged();
        // Dismissed only after the model and adapter have been updated; any failed check above
        // returns before this line.
        dialog.dismiss();
    }
}
