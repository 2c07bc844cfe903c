/*
 * Runs when the negative button of the reset alert is pressed. It closes the dialog and calls
 * AppUtils.adjustCounter on the row's model with 0 as the last argument, where the decrement and
 * increment buttons pass -1 and +1. It then redraws the row through CounterAdapter.bindItem and
 * reports "m_reset" to the host fragment with the holder's current adapter position.
 */
package app.counter.list;

import counter.ui.CounterFragment;
import counter.ui.CounterListFragment;

import android.content.DialogInterface;
import android.view.View;

import app.ui.util.AppUtils;

import com.meldalio.counter.models.CounterModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class ResetConfirmListener implements DialogInterface.OnClickListener {
  public final ObjectRef model;
  public final CounterAdapter adapter;
  public final CounterViewHolder vh;
  public final CounterViewHolder holder;

  public ResetConfirmListener(ObjectRef model, CounterAdapter adapter, CounterViewHolder vh, CounterViewHolder holder) {
    this.model = model;
    this.adapter = adapter;
    this.vh = vh;
    this.holder = holder;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    ObjectRef model = this.model;
    Intrinsics.checkNotNullParameter(model, "$model");
    CounterAdapter adapter = this.adapter;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    CounterViewHolder vh = this.vh;
    Intrinsics.checkNotNullParameter(vh, "$vh");
    CounterViewHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(holder, "$this_with");
    // The dialog is cancelled before the model changes.
    dialogInterface.cancel();
    CounterModel counterModel = (CounterModel) model.element;
    AppUtils.adjustCounter(adapter.activity, counterModel, 0);
    model.element = counterModel;
    // Redraws vh straight from the adjusted model, so the row shows the new value before the host
    // handles "m_reset".
    CounterAdapter.bindItem(counterModel, vh);
    View itemView = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
    Object item = model.element;
    int adapterPosition = holder.getAdapterPosition();
    ((CounterListFragment) adapter.host).handleItemAction(itemView, item, adapterPosition, "m_reset");
  }
}
