/*
 * Runs when the negative button of the delete alert is pressed. It closes the dialog, removes the
 * item at the bind-time position from the adapter's filteredItems and then reports "m_delete" to
 * the host fragment, passing the row view, the model and the holder's current adapter position.
 */
package app.counter.list;

import counter.ui.CounterFragment;
import counter.ui.CounterListFragment;

import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
  public final CounterAdapter adapter;
  public final int position;
  public final CounterViewHolder holder;
  public final ObjectRef model;

  public DeleteConfirmListener(CounterAdapter adapter, int position, CounterViewHolder holder, ObjectRef model) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
    this.model = model;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    CounterAdapter adapter = this.adapter;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    CounterViewHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(holder, "$this_with");
    ObjectRef model = this.model;
    Intrinsics.checkNotNullParameter(model, "$model");
    dialogInterface.cancel();
    // Uses the index captured when the row was bound, while the host below receives
    // getAdapterPosition(); the two differ if rows moved in between. No adapter notify call is
    // made here.
    adapter.filteredItems.remove(this.position);
    View itemView = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
    Object item = model.element;
    int adapterPosition = holder.getAdapterPosition();
    ((CounterListFragment) adapter.host).handleItemAction(itemView, item, adapterPosition, "m_delete");
  }
}
