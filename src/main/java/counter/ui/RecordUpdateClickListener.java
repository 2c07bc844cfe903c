/*
 * Handles a click on a counter record dialog. It closes the dialog, applies a zero adjustment to
 * the counter held in the shared reference, passes that counter back to the fragment, refreshes
 * the four dialog text views and tells the fragment's list adapter to redraw. The reference and
 * views are captured when the listener is built, and the views are filled from whatever the
 * reference holds after the update.
 */
package counter.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meldalio.counter.models.CounterModel;

import app.counter.list.CounterAdapter;

import h3.h_2;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.ui.util.AppUtils;

public final class RecordUpdateClickListener implements DialogInterface.OnClickListener {
    public final CounterListFragment fragment;
    /**
     * Shared holder for the counter being edited. Reading element at click time picks up any
     * replacement made after the listener was created.
     */
    public final ObjectRef model;
    public final TextView timeCurrentView;
    public final TextView timePreviousView;
    public final TextView valueCurrentView;
    public final TextView valuePreviousView;

    /**
     * The argument order is current time, current value, previous time, previous value, which
     * differs from the field order above.
     */
    public RecordUpdateClickListener(TextView textView, TextView tv, TextView tv2, TextView tv3, CounterListFragment counterFragment, ObjectRef objectRef) {
        this.model = objectRef;
        this.fragment = counterFragment;
        this.timeCurrentView = textView;
        this.valueCurrentView = tv;
        this.timePreviousView = tv2;
        this.valuePreviousView = tv3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        h_2.e(this.model, "$recModel");
        h_2.e(this.fragment, "this$0");
        h_2.e(this.timeCurrentView, "$tvTimeCurrent");
        h_2.e(this.valueCurrentView, "$tvValueCurrent");
        h_2.e(this.timePreviousView, "$tvTimePrevious");
        h_2.e(this.valuePreviousView, "$tvValuePrevious");
        dialogInterface.cancel();
        FragmentActivity activity = this.fragment.activity;
        // When the fragment has no activity, the handler stops here by throwing, before the
        // counter or any view changes.
        if (activity == null) {
            h_2.p("activity");
            throw null;
        } else {
            CounterModel counterModel = (CounterModel) this.model.element;
            AppUtils.adjustCounter(activity, counterModel, 0);
            // Stores the same model object back so that later readers of the reference see it.
            ObjectRef objectRef = this.model;
            objectRef.element = counterModel;
            this.fragment.updateCounter((CounterModel) this.model.element, 0);
            // String.valueOf turns a null timestamp into the text "null" before it reaches
            // reformatTimestamp.
            this.timeCurrentView.setText(AppUtils.reformatTimestamp(String.valueOf(((CounterModel) this.model.element).getTimePrevious())));
            this.valueCurrentView.setText(String.valueOf(((CounterModel) this.model.element).getValueCurrent()));
            this.timePreviousView.setText(AppUtils.reformatTimestamp(String.valueOf(((CounterModel) this.model.element).getTimePrevious())));
            this.valuePreviousView.setText(String.valueOf(((CounterModel) this.model.element).getValuePrevious()));
            CounterAdapter adapter = this.fragment.adapter;
            if (adapter == null) {
                h_2.p("adapter");
                throw null;
            } else {
                // The selected row is marked changed first, then the whole list is refreshed. The
                // adapter field is read and checked again before the second call.
                adapter.observable.notifyItemChanged(this.fragment.selectedPosition);
                CounterAdapter adapter2 = this.fragment.adapter;
                if (adapter2 == null) {
                    h_2.p("adapter");
                    throw null;
                }
                adapter2.notifyDataSetChanged();
            }
        }
    }
}
