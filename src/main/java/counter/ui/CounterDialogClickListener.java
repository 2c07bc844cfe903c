/*
 * Validates and applies the counter dialogs used by the list screen and the single-counter screen,
 * choosing one of three behaviours by classId. With classId 0 it reads the four create-counter
 * fields, builds a new CounterModel, appends it to CounterListFragment's list and rebuilds the
 * adapter. With classId 1 it asks for confirmation before a reset and passes its text views on to
 * RecordUpdateClickListener. Any other classId runs the same create flow as 0 but hands the model
 * to CounterFragment, and the constructor used decides which object sits in which field, so every
 * cast in onClick depends on it.
 */
package counter.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import alert.AlertBuilder;
import app.counter.list.CounterAdapter;
import app.ui.util.AppUtils;
import com.meldalio.counter.R;
import com.meldalio.counter.models.CounterModel;
import config.AppLinks;
import dialogs.DialogButtonListener;
import recycler.CounterAdapterBase;
import runtime.KotlinIntrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import strings.StringUtils;

import java.util.ArrayList;

public final class CounterDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The seven-argument constructor supplies it, while the
     * six-argument one fixes it at 1.
     */
    public final int classId;
    /**
     * Typed as Object because it holds either the counter-name EditText or the ObjectRef wrapping
     * the counter to reset, depending on the constructor.
     */
    public final Object subject;
    /**
     * For the create branches, this field and the next two hold the start, increment and max
     * EditTexts. For the reset branch they hold the current-time, current-value and previous-time
     * TextViews.
     */
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final Fragment fragment;
    /**
     * Dialog and TextView both implement KeyEvent.Callback, which lets this one field carry either
     * the create dialog or the previous-value TextView.
     */
    public final KeyEvent.Callback keyCallback;

    /**
     * classId must match the fragment type: 0 expects a CounterListFragment and any value other
     * than 1 expects a CounterFragment, or the cast in onClick throws. Passing 1 here would send
     * these EditTexts down the reset branch, which casts subject to ObjectRef.
     */
    public CounterDialogClickListener(EditText etCounterName, EditText etStartCount, EditText etIncrement, EditText etMaxValue, Fragment fragment, Dialog dialog, int classId) {
        this.classId = classId;
        this.subject = etCounterName;
        this.firstText = etStartCount;
        this.secondText = etIncrement;
        this.thirdText = etMaxValue;
        this.fragment = fragment;
        this.keyCallback = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText etCounterName;
        EditText etStartCount;
        EditText etIncrement;
        EditText etMaxValue;
        String counterName;
        String startCount;
        String increment;
        String maxValue;
        Dialog dialog;
        int classId = this.classId;
        KeyEvent.Callback keyCallback = this.keyCallback;
        Fragment fragment = this.fragment;
        TextView thirdText = this.thirdText;
        TextView secondText = this.secondText;
        TextView firstText = this.firstText;
        Object subject = this.subject;
        // Each case ends in a return or throw of its own, so none falls through into the next.
        switch (classId) {
            case 0: {
                etCounterName = (EditText) subject;
                etStartCount = (EditText) firstText;
                etIncrement = (EditText) secondText;
                etMaxValue = (EditText) thirdText;
                CounterListFragment counterListFragment = (CounterListFragment) fragment;
                dialog = (Dialog) keyCallback;
                int noPosition = CounterListFragment.NO_POSITION;
                KotlinIntrinsics.checkNotNullParameter(etCounterName, "$etCounterName");
                KotlinIntrinsics.checkNotNullParameter(etStartCount, "$etStartCount");
                KotlinIntrinsics.checkNotNullParameter(etIncrement, "$etIncrement");
                KotlinIntrinsics.checkNotNullParameter(etMaxValue, "$etMaxValue");
                KotlinIntrinsics.checkNotNullParameter(counterListFragment, "this$0");
                KotlinIntrinsics.checkNotNullParameter(dialog, "$dialog");
                // All four texts are read once, up front. Every check below works on these
                // strings, not on the live EditTexts.
                counterName = StringUtils.trim(etCounterName.getText().toString()).toString();
                startCount = StringUtils.trim(etStartCount.getText().toString()).toString();
                increment = StringUtils.trim(etIncrement.getText().toString()).toString();
                maxValue = StringUtils.trim(etMaxValue.getText().toString()).toString();
                // The checks run in a fixed order: name present, then start present and numeric,
                // then increment present and numeric, then max present and numeric. The first
                // failure puts an error on that field, moves focus to it and returns with the
                // dialog still open, so later fields are not looked at until it is fixed. The
                // required-field messages sit at the bottom of each nested if, after that block's
                // success path.
                if (!(counterName.length() == 0)) {
                    if (!(startCount.length() == 0)) {
                        FragmentActivity activity = counterListFragment.activity;
                        // Numeric checking needs the host activity. A null activity ends the
                        // handler with an exception rather than skipping the check.
                        if (activity == null) {
                            KotlinIntrinsics.throwUninitializedProperty("activity");
                            throw null;
                        }
                        if (!AppUtils.isNumericInput(activity, startCount)) {
                            etStartCount.setError(counterListFragment.getString(R.string.err_numeric_input));
                            etStartCount.requestFocus();
                            return;
                        }
                        if (!(increment.length() == 0)) {
                            FragmentActivity activity2 = counterListFragment.activity;
                            if (activity2 == null) {
                                KotlinIntrinsics.throwUninitializedProperty("activity");
                                throw null;
                            }
                            if (!AppUtils.isNumericInput(activity2, increment)) {
                                etIncrement.setError(counterListFragment.getString(R.string.err_numeric_input));
                                etIncrement.requestFocus();
                                return;
                            } else {
                                if (!(maxValue.length() == 0)) {
                                    FragmentActivity activity3 = counterListFragment.activity;
                                    if (activity3 == null) {
                                        KotlinIntrinsics.throwUninitializedProperty("activity");
                                        throw null;
                                    }
                                    if (!AppUtils.isNumericInput(activity3, maxValue)) {
                                        etMaxValue.setError(counterListFragment.getString(R.string.err_numeric_input));
                                        etMaxValue.requestFocus();
                                        return;
                                    }
                                    // Reaching this point means every field passed isNumericInput,
                                    // and only those accepted strings are handed to parseLong.
                                    CounterModel counterModel = new CounterModel();
                                    // The id is the wall-clock time in milliseconds at the moment
                                    // of creation.
                                    counterModel.setId(System.currentTimeMillis());
                                    counterModel.setName(counterName);
                                    // Current, previous, max and min all start at the start value;
                                    // only the max target and the increment come from their own
                                    // fields. For example, start 10, increment 2 and max 100 give
                                    // current, previous, max and min of 10, a target of 100 and an
                                    // increment of 2.
                                    counterModel.setValueStart(Long.parseLong(startCount));
                                    counterModel.setValueCurrent(Long.parseLong(startCount));
                                    counterModel.setValuePrevious(Long.parseLong(startCount));
                                    counterModel.setValueMax(Long.parseLong(startCount));
                                    counterModel.setValueMaxTarget(Long.parseLong(maxValue));
                                    counterModel.setValueMin(Long.parseLong(startCount));
                                    counterModel.setValueIncrement(Long.parseLong(increment));
                                    // Each of the four timestamps comes from its own
                                    // currentTimestamp call, unlike the CounterFragment branch
                                    // below, which reads the time once and reuses it.
                                    counterModel.setTimeCreate(AppUtils.currentTimestamp());
                                    counterModel.setTimePrevious(AppUtils.currentTimestamp());
                                    counterModel.setTimeMaxValue(AppUtils.currentTimestamp());
                                    counterModel.setTimeMinValue(AppUtils.currentTimestamp());
                                    FragmentActivity activity4 = counterListFragment.activity;
                                    if (activity4 == null) {
                                        KotlinIntrinsics.throwUninitializedProperty("activity");
                                        throw null;
                                    }
                                    // Called once the model is fully filled in, and before
                                    // updateCounter receives it.
                                    KotlinIntrinsics.onCounterCreated(activity4, counterModel);
                                    counterListFragment.updateCounter(counterModel, AppLinks.updateMode);
                                    // The new counter goes at the end of the fragment's counters
                                    // list, which is the list the adapter below is built over.
                                    counterListFragment.counters.add(counterModel);
                                    ArrayList arrayList = counterListFragment.counters;
                                    CounterListFragment hostFragment = counterListFragment.fragment;
                                    if (hostFragment == null) {
                                        KotlinIntrinsics.throwUninitializedProperty("fragment");
                                        throw null;
                                    }
                                    FragmentActivity activity5 = counterListFragment.activity;
                                    if (activity5 == null) {
                                        KotlinIntrinsics.throwUninitializedProperty("activity");
                                        throw null;
                                    }
                                    // A fresh adapter is built over the enlarged list, stored in
                                    // the fragment's adapter field, and then attached to the
                                    // RecyclerView in place of the one shown before.
                                    CounterAdapter counterAdapter = counterListFragment.adapter = new CounterAdapter(arrayList, hostFragment, activity5);
                                    RecyclerView recyclerView = counterListFragment.recyclerView;
                                    if (recyclerView == null) {
                                        KotlinIntrinsics.throwUninitializedProperty("recyclerView");
                                        throw null;
                                    }
                                    recyclerView.setAdapter(counterAdapter);
                                    // The adapter field was assigned just above, so this null
                                    // check always passes on this path.
                                    CounterAdapterBase adapterBase = counterListFragment.adapter;
                                    if (adapterBase == null) {
                                        KotlinIntrinsics.throwUninitializedProperty("adapter");
                                        throw null;
                                    }
                                    adapterBase.notifyDataSetChanged();
                                    // Scrolling happens only once the list holds more than four
                                    // counters. With five counters, lastPosition is 4, which is
                                    // the new counter's index.
                                    if (counterListFragment.counters.size() > 4) {
                                        RecyclerView recyclerView2 = counterListFragment.recyclerView;
                                        if (recyclerView2 == null) {
                                            KotlinIntrinsics.throwUninitializedProperty("recyclerView");
                                            throw null;
                                        }
                                        int lastPosition = counterListFragment.counters.size() - 1;
                                        // Smooth scroll to the newly added counter
                                        if (!recyclerView2.isLayoutSuppressed()) {
                                            // While layout is suppressed, no scroll is attempted.
                                            // Without a LayoutManager, only an error is logged,
                                            // because RecyclerView cannot smooth scroll without
                                            // one.
                                            RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                                            if (layoutManager == null) {
                                                Log.e("RecyclerView",
                                                        "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                                            } else {
                                                recyclerView2.smoothScrollToPosition(lastPosition);
                                            }
                                        }
                                    }
                                    // The dialog closes only on success; every validation failure
                                    // returns earlier and leaves it open for correction.
                                    dialog.dismiss();
                                    return;
                                }
                                // Reached when the increment passed but the max value is blank.
                                etMaxValue.setError(counterListFragment.getString(R.string.err_max_value_required));
                                etMaxValue.requestFocus();
                                return;
                            }
                        }
                        // Reached when the start value passed but the increment is blank.
                        etIncrement.setError(counterListFragment.getString(R.string.err_increment_required));
                        etIncrement.requestFocus();
                        return;
                    }
                    // Reached when the name is present but the start value is blank.
                    etStartCount.setError(counterListFragment.getString(R.string.err_start_value_required));
                    etStartCount.requestFocus();
                    return;
                }
                // Reached when the name is blank; no other field has been checked yet.
                etCounterName.setError(counterListFragment.getString(R.string.err_counter_name_required));
                etCounterName.requestFocus();
                return;
            }
            // This branch changes nothing itself. It plays feedback and shows a confirmation whose
            // action button is handed everything needed for the reset.
            case 1: {
                CounterListFragment counterListFragment = (CounterListFragment) fragment;
                ObjectRef recModel = (ObjectRef) subject;
                TextView tvValuePrevious = (TextView) keyCallback;
                int noPosition = CounterListFragment.NO_POSITION;
                KotlinIntrinsics.checkNotNullParameter(counterListFragment, "this$0");
                KotlinIntrinsics.checkNotNullParameter(recModel, "$recModel");
                KotlinIntrinsics.checkNotNullParameter(firstText, "$tvTimeCurrent");
                KotlinIntrinsics.checkNotNullParameter(secondText, "$tvValueCurrent");
                KotlinIntrinsics.checkNotNullParameter(thirdText, "$tvTimePrevious");
                KotlinIntrinsics.checkNotNullParameter(tvValuePrevious, "$tvValuePrevious");
                FragmentActivity activity = counterListFragment.activity;
                if (activity == null) {
                    KotlinIntrinsics.throwUninitializedProperty("activity");
                    throw null;
                }
                // Feedback plays before the alert appears, in the same way as the delete prompt in
                // ItemActionClickListener.
                AppUtils.playFeedback(activity, 0);
                FragmentActivity activity2 = counterListFragment.activity;
                if (activity2 == null) {
                    KotlinIntrinsics.throwUninitializedProperty("activity");
                    throw null;
                }
                AlertBuilder alertBuilder = new AlertBuilder(activity2);
                // The counter's name is read from the shared holder when the reset button is
                // pressed, so the prompt names whichever model the holder points to at that
                // moment.
                alertBuilder.setMessage("Do you want to reset " + ((CounterModel) recModel.element).getName() + "?");
                alertBuilder.setCancelable(false);
                alertBuilder.setIcon(R.drawable.ic_warning);
                alertBuilder.setTitle("Alert!");
                alertBuilder.setTextButton(R.string.lbl_btn_no, new DialogButtonListener(4));
                // The confirm button receives the four TextViews, the fragment and the same
                // ObjectRef instance, not a separate copy of the model.
                alertBuilder.setActionButton(new RecordUpdateClickListener(firstText, secondText, thirdText, tvValuePrevious, counterListFragment, recModel));
                alertBuilder.create().show();
                return;
            }
            // Any classId other than 0 or 1 lands here, so whoever builds the listener with such
            // an id must pass a CounterFragment and a Dialog.
            default: {
                etCounterName = (EditText) subject;
                etStartCount = (EditText) firstText;
                etIncrement = (EditText) secondText;
                etMaxValue = (EditText) thirdText;
                CounterFragment counterFragment = (CounterFragment) fragment;
                dialog = (Dialog) keyCallback;
                int noPosition = CounterFragment.INITIAL_VALUE;
                KotlinIntrinsics.checkNotNullParameter(etCounterName, "$etCounterName");
                KotlinIntrinsics.checkNotNullParameter(etStartCount, "$etStartCount");
                KotlinIntrinsics.checkNotNullParameter(etIncrement, "$etIncrement");
                KotlinIntrinsics.checkNotNullParameter(etMaxValue, "$etMaxValue");
                KotlinIntrinsics.checkNotNullParameter(counterFragment, "this$0");
                KotlinIntrinsics.checkNotNullParameter(dialog, "$dialog");
                counterName = StringUtils.trim(etCounterName.getText().toString()).toString();
                startCount = StringUtils.trim(etStartCount.getText().toString()).toString();
                increment = StringUtils.trim(etIncrement.getText().toString()).toString();
                maxValue = StringUtils.trim(etMaxValue.getText().toString()).toString();
                if (!(counterName.length() == 0)) {
                    if (!(startCount.length() == 0)) {
                        FragmentActivity activity = counterFragment.activity;
                        if (activity == null) {
                            KotlinIntrinsics.throwUninitializedProperty("activity");
                            throw null;
                        }
                        if (!AppUtils.isNumericInput(activity, startCount)) {
                            etStartCount.setError(counterFragment.getString(R.string.err_numeric_input));
                            etStartCount.requestFocus();
                            return;
                        }
                        if (!(increment.length() == 0)) {
                            FragmentActivity activity2 = counterFragment.activity;
                            if (activity2 == null) {
                                KotlinIntrinsics.throwUninitializedProperty("activity");
                                throw null;
                            }
                            if (!AppUtils.isNumericInput(activity2, increment)) {
                                etIncrement.setError(counterFragment.getString(R.string.err_numeric_input));
                                etIncrement.requestFocus();
                                return;
                            } else {
                                if (!(maxValue.length() == 0)) {
                                    FragmentActivity activity3 = counterFragment.activity;
                                    if (activity3 == null) {
                                        KotlinIntrinsics.throwUninitializedProperty("activity");
                                        throw null;
                                    }
                                    if (!AppUtils.isNumericInput(activity3, maxValue)) {
                                        etMaxValue.setError(counterFragment.getString(R.string.err_numeric_input));
                                        etMaxValue.requestFocus();
                                        return;
                                    }
                                    // One timestamp is taken and reused, so the creation,
                                    // previous, max and min times are all identical.
                                    String currentTimestamp = AppUtils.currentTimestamp();
                                    CounterModel counterModel = new CounterModel();
                                    counterModel.setId(System.currentTimeMillis());
                                    counterModel.setName(counterName);
                                    counterModel.setValueStart(Long.parseLong(startCount));
                                    counterModel.setValueCurrent(Long.parseLong(startCount));
                                    counterModel.setValuePrevious(Long.parseLong(startCount));
                                    counterModel.setValueMax(Long.parseLong(startCount));
                                    counterModel.setValueMaxTarget(Long.parseLong(maxValue));
                                    counterModel.setValueMin(Long.parseLong(startCount));
                                    counterModel.setValueIncrement(Long.parseLong(increment));
                                    counterModel.setTimeCreate(currentTimestamp);
                                    counterModel.setTimePrevious(currentTimestamp);
                                    counterModel.setTimeMaxValue(currentTimestamp);
                                    counterModel.setTimeMinValue(currentTimestamp);
                                    FragmentActivity activity4 = counterFragment.activity;
                                    if (activity4 == null) {
                                        KotlinIntrinsics.throwUninitializedProperty("activity");
                                        throw null;
                                    }
                                    KotlinIntrinsics.onCounterCreated(activity4, counterModel);
                                    int updateMode = AppLinks.updateMode;
                                    // The model goes to updateModel first, is then made the
                                    // fragment's current model, and the display is refreshed with
                                    // the same mode. Because the assignment comes before
                                    // updateDisplay, that call sees the new counter if it reads
                                    // the model field.
                                    counterFragment.updateModel(counterModel, updateMode);
                                    counterFragment.model = counterModel;
                                    counterFragment.updateDisplay(updateMode);
                                    dialog.dismiss();
                                    return;
                                }
                                etMaxValue.setError(counterFragment.getString(R.string.err_max_value_required));
                                etMaxValue.requestFocus();
                                return;
                            }
                        }
                        etIncrement.setError(counterFragment.getString(R.string.err_increment_required));
                        etIncrement.requestFocus();
                        return;
                    }
                    etStartCount.setError(counterFragment.getString(R.string.err_start_value_required));
                    etStartCount.requestFocus();
                    return;
                }
                etCounterName.setError(counterFragment.getString(R.string.err_counter_name_required));
                etCounterName.requestFocus();
                return;
            }
        }
    }

    /**
     * Used for the reset prompt. classId is fixed at 1, the holder goes into subject, and the
     * previous-value TextView is carried in keyCallback.
     */
    public CounterDialogClickListener(TextView tvTimeCurrent, TextView tvValueCurrent, TextView tvTimePrevious, TextView tvValuePrevious, CounterListFragment counterListFragment, ObjectRef recModel) {
        this.classId = 1;
        this.fragment = counterListFragment;
        this.subject = recModel;
        this.firstText = tvTimeCurrent;
        this.secondText = tvValueCurrent;
        this.thirdText = tvTimePrevious;
        this.keyCallback = tvValuePrevious;
    }
}
