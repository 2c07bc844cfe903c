/*
 * Handles the positive button of a delete confirmation. It closes that confirmation, drops the
 * selected row from the fragment's adapter list, deletes the held counter and then dismisses the
 * dialog it was given. The counter travels in a shared ObjectRef, so the model deleted is whatever
 * that holder points to at click time.
 */
package counter.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.meldalio.counter.models.CounterModel;
import runtime.KotlinIntrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ConfirmModelClickListener implements DialogInterface.OnClickListener {
    public final CounterListFragment fragment;
    public final ObjectRef recModel;
    public final Dialog dialog;

    public ConfirmModelClickListener(CounterListFragment counterListFragment, ObjectRef objectRef, Dialog dialog) {
        this.fragment = counterListFragment;
        this.recModel = objectRef;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int noPosition = CounterListFragment.NO_POSITION;
        CounterListFragment counterListFragment = this.fragment;
        KotlinIntrinsics.checkNotNullParameter(counterListFragment, "this$0");
        ObjectRef objectRef = this.recModel;
        KotlinIntrinsics.checkNotNullParameter(objectRef, "$recModel");
        Dialog dialog = this.dialog;
        KotlinIntrinsics.checkNotNullParameter(dialog, "$dialog");
        // Closes the confirmation itself first; the separate dialog passed in is dismissed only
        // after the delete has been requested.
        dialogInterface.cancel();
        // The row leaves the adapter's list before the delete, as in DeleteConfirmListener.
        counterListFragment.adapter.filteredItems.remove(counterListFragment.selectedPosition);
        counterListFragment.deleteCounter((CounterModel) objectRef.element);
        dialog.dismiss();
    }
}
