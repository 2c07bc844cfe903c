/*
 * Dispatches a click on the row's popup menu. Details and edit go straight to the host fragment
 * with their tags. Delete and reset first play feedback and then show an alert built by
 * AlertBuilder. In that alert the positive button is labelled with btn_no and uses
 * DialogButtonListener, and the negative button runs DeleteConfirmListener or
 * ResetConfirmListener. The method returns true for every id, matched or not.
 */
package app.counter.list;

import counter.ui.CounterFragment;
import counter.ui.CounterListFragment;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import alert.AlertBuilder;

import app.ui.util.AppUtils;

import com.meldalio.counter.R;
import com.meldalio.counter.models.CounterModel;

import dialogs.DialogButtonListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
  public final CounterAdapter adapter;
  public final CounterViewHolder holder;
  public final ObjectRef model;
  public final int position;
  public final CounterViewHolder vh;

  public MenuItemClickListener(int position, CounterViewHolder holder, CounterViewHolder vh, CounterAdapter adapter, ObjectRef model) {
    this.adapter = adapter;
    this.holder = holder;
    this.model = model;
    this.position = position;
    this.vh = vh;
  }

  @Override // android.widget.PopupMenu.OnMenuItemClickListener
  public final boolean onMenuItemClick(MenuItem menuItem) {
    CounterAdapter adapter = this.adapter;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    CounterViewHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(holder, "$this_with");
    ObjectRef model = this.model;
    Intrinsics.checkNotNullParameter(model, "$model");
    CounterViewHolder vh = this.vh;
    Intrinsics.checkNotNullParameter(vh, "$vh");
    int itemId = menuItem.getItemId();
    // Item ids are compared with if/else rather than switch; an id matching none of the four
    // branches does nothing.
    if (itemId == R.id.m_details) {
      View itemView = holder.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      Object item = model.element;
      int adapterPosition = holder.getAdapterPosition();
      ((CounterListFragment) adapter.host).handleItemAction(itemView, item, adapterPosition, "m_details");
    } else if (itemId == R.id.m_edit) {
      View itemView2 = holder.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
      Object item2 = model.element;
      int adapterPosition2 = holder.getAdapterPosition();
      ((CounterListFragment) adapter.host).handleItemAction(itemView2, item2, adapterPosition2, "m_edit");
    } else if (itemId == R.id.m_delete) {
      Activity activity = adapter.activity;
      AppUtils.playFeedback(activity, 0);
      AlertBuilder builder = new AlertBuilder(activity);
      // The name is read from the shared ref when the menu is clicked, so it reflects the model
      // currently bound to this row.
      builder.setMessage("Do you want to delete " + ((CounterModel) model.element).getName() + "?");
      builder.setCancelable(false);
      builder.setIcon(R.drawable.icon_warning_sign);
      builder.setTitle("Alert!");
      // The labels are swapped: the positive button only declines, and the confirming action sits
      // on the negative button below.
      builder.setPositiveButton(R.string.btn_no, new DialogButtonListener(1));
      // Passes the bind-time position, which DeleteConfirmListener uses as the removal index.
      builder.setNegativeButton(new DeleteConfirmListener(adapter, this.position, holder, model));
      builder.create().show();
    } else if (itemId == R.id.m_reset) {
      Activity activity2 = adapter.activity;
      AppUtils.playFeedback(activity2, 0);
      AlertBuilder builder2 = new AlertBuilder(activity2);
      builder2.setMessage("Do you want to reset " + ((CounterModel) model.element).getName() + "?");
      builder2.setCancelable(false);
      builder2.setIcon(R.drawable.icon_warning_sign);
      builder2.setTitle("Alert!");
      builder2.setPositiveButton(R.string.btn_no, new DialogButtonListener(2));
      // Reset needs both holders: vh is redrawn, and holder supplies the item view and position
      // reported to the host.
      builder2.setNegativeButton(new ResetConfirmListener(model, adapter, vh, holder));
      builder2.create().show();
    }
    return true;
  }
}
