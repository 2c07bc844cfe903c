/*
 * Routes clicks from a counter row and from that row's action dialog. Built by the adapter with
 * classId 2, a row click forwards the row's view, its model and its current adapter position to
 * the host CounterListFragment's handleItemAction. Built by the fragment with classId 0, it opens
 * the edit dialog for the held counter and closes the action dialog. With classId 1, it plays
 * feedback and asks for delete confirmation, handing the action dialog to
 * ConfirmModelClickListener to dismiss after deleting.
 */
package counter.ui;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import alert.AlertBuilder;
import app.counter.list.CounterAdapter;
import app.counter.list.CounterViewHolder;
import app.ui.util.AppUtils;
import com.meldalio.counter.R;
import com.meldalio.counter.models.CounterModel;
import dialogs.DialogButtonListener;
import recycler.ViewHolderBase;
import runtime.KotlinIntrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ItemActionClickListener implements View.OnClickListener {
    public final int classId;
    /**
     * Holds either the CounterAdapter or the CounterListFragment. The field below holds the row's
     * view holder in the first case and the action dialog in the second.
     */
    public final Object owner;
    public final Object target;
    public final ObjectRef recModel;

    /**
     * classId 2 falls to the default branch, which is the only branch that casts owner to
     * CounterAdapter.
     */
    public ItemActionClickListener(CounterAdapter counterAdapter, CounterViewHolder holder, ObjectRef model) {
        this.classId = 2;
        this.owner = counterAdapter;
        this.target = holder;
        this.recModel = model;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        ObjectRef recModel = this.recModel;
        Object target = this.target;
        Object owner = this.owner;
        switch (classId) {
            case 0: {
                CounterListFragment counterListFragment = (CounterListFragment) owner;
                Dialog dialog = (Dialog) target;
                int noPosition = CounterListFragment.NO_POSITION;
                KotlinIntrinsics.checkNotNullParameter(counterListFragment, "this$0");
                KotlinIntrinsics.checkNotNullParameter(recModel, "$recModel");
                KotlinIntrinsics.checkNotNullParameter(dialog, "$dialog");
                // showEditDialog is called before dismiss, so the edit dialog is requested while
                // the action dialog is still showing.
                counterListFragment.showEditDialog((CounterModel) recModel.element);
                dialog.dismiss();
                return;
            }
            case 1: {
                CounterListFragment counterListFragment = (CounterListFragment) owner;
                Dialog dialog = (Dialog) target;
                int noPosition = CounterListFragment.NO_POSITION;
                KotlinIntrinsics.checkNotNullParameter(counterListFragment, "this$0");
                KotlinIntrinsics.checkNotNullParameter(recModel, "$recModel");
                KotlinIntrinsics.checkNotNullParameter(dialog, "$dialog");
                FragmentActivity activity = counterListFragment.activity;
                if (activity == null) {
                    KotlinIntrinsics.throwUninitializedProperty("activity");
                    throw null;
                }
                AppUtils.playFeedback(activity, 0);
                FragmentActivity activity2 = counterListFragment.activity;
                if (activity2 == null) {
                    KotlinIntrinsics.throwUninitializedProperty("activity");
                    throw null;
                }
                AlertBuilder alertBuilder = new AlertBuilder(activity2);
                // The name in the prompt comes from the shared holder at click time.
                alertBuilder.setMessage("Do you want to delete " + ((CounterModel) recModel.element).getName() + "?");
                alertBuilder.setCancelable(false);
                alertBuilder.setIcon(R.drawable.ic_warning);
                alertBuilder.setTitle("Alert!");
                // The No button's listener is built with 3, whereas the reset prompt in
                // CounterDialogClickListener uses 4.
                alertBuilder.setTextButton(R.string.lbl_btn_no, new DialogButtonListener(3));
                // The action dialog is passed on rather than dismissed here;
                // ConfirmModelClickListener dismisses it after the delete.
                alertBuilder.setActionButton(new ConfirmModelClickListener(counterListFragment, recModel, dialog));
                alertBuilder.create().show();
                return;
            }
            default: {
                CounterAdapter counterAdapter = (CounterAdapter) owner;
                ViewHolderBase holder = (CounterViewHolder) target;
                KotlinIntrinsics.checkNotNullParameter(counterAdapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(holder, "$this_with");
                KotlinIntrinsics.checkNotNullParameter(recModel, "$model");
                View itemView = holder.itemView;
                // getAdapterPosition is read at click time rather than when the listener was made,
                // so moves in the list after binding are reflected. It can return
                // RecyclerView.NO_POSITION if the holder is no longer bound. The adapter's host is
                // cast to CounterListFragment, so this path works only for adapters hosted by that
                // fragment.
                KotlinIntrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ((CounterListFragment) counterAdapter.host).handleItemAction(itemView, recModel.element, holder.getAdapterPosition(), "vRoot");
                return;
            }
        }
    }

    /**
     * Only 0 and 1 are valid here; any other value reaches the default branch, which casts the
     * fragment to CounterAdapter.
     */
    public ItemActionClickListener(CounterListFragment counterListFragment, ObjectRef objectRef, Dialog dialog, int classId) {
        this.classId = classId;
        this.owner = counterListFragment;
        this.recModel = objectRef;
        this.target = dialog;
    }
}
