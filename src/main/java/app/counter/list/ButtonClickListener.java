/*
 * Handles three kinds of click, chosen by the type field. Types 0 and 1 step the row's counter by
 * -1 or +1 through AppUtils.adjustCounter, redraw the row with CounterAdapter.bindItem and report
 * the action to the adapter's host fragment. Any other type saves the sort field and sort
 * direction to SharedPreferences, asks the fragment to re-sort and closes the dialog. The four
 * Object fields hold differently typed values for each type, so onClick casts them back according
 * to type before using them.
 */
package app.counter.list;

import counter.ui.CounterFragment;
import counter.ui.CounterListFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.ui.util.AppUtils;

import com.meldalio.counter.models.CounterModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class ButtonClickListener implements View.OnClickListener {
  public final int type;
  /**
   * For types 0 and 1 this is the row's model holder, the same ObjectRef the adapter gives to
   * every listener of that row; for the sort dialog it holds the chosen sort field as a String.
   */
  public final ObjectRef ref;
  /**
   * CounterAdapter for types 0 and 1, CounterListFragment for the sort dialog.
   */
  public final Object owner;
  /**
   * A CounterViewHolder for types 0 and 1, or the ObjectRef holding the sort direction String.
   */
  public final Object target;
  /**
   * A CounterViewHolder for types 0 and 1, or the Dialog to dismiss after saving.
   */
  public final Object extra;

  // type 0 decrements, type 1 increments the bound counter
  public ButtonClickListener(int type, CounterViewHolder vh, CounterViewHolder holder, CounterAdapter adapter, ObjectRef model) {
    this.type = type;
    this.ref = model;
    this.owner = adapter;
    this.target = vh;
    this.extra = holder;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View it) {
    Object extra = this.extra;
    Object target = this.target;
    ObjectRef ref = this.ref;
    Object owner = this.owner;
    int type = this.type;
    if (type == 0) {
      CounterAdapter adapter = (CounterAdapter) owner;
      CounterViewHolder vh = (CounterViewHolder) target;
      CounterViewHolder holder = (CounterViewHolder) extra;
      Intrinsics.checkNotNullParameter(ref, "$model");
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(vh, "$vh");
      Intrinsics.checkNotNullParameter(holder, "$this_with");
      // The model is read from the shared ref at click time, so any change another listener of
      // this row made to ref.element is seen here.
      CounterModel counterModel = (CounterModel) ref.element;
      AppUtils.adjustCounter(adapter.activity, counterModel, -1);
      ref.element = counterModel;
      // Redraws the row at once from the adjusted model, without waiting for the adapter to rebind
      // it.
      CounterAdapter.bindItem(counterModel, vh);
      View itemView = holder.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      Object item = ref.element;
      // The holder's current adapter position is passed, not the index captured when the row was
      // bound.
      int adapterPosition = holder.getAdapterPosition();
      ((CounterListFragment) adapter.host).handleItemAction(itemView, item, adapterPosition, "ibDecrementBtn");
      return;
    } else if (type != 1) {
      CounterListFragment fragment = (CounterListFragment) owner;
      ObjectRef sortByAsc = (ObjectRef) target;
      Dialog dialog = (Dialog) extra;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(ref, "$sortByName");
      Intrinsics.checkNotNullParameter(sortByAsc, "$sortByAsc");
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      Context context = fragment.activity;
      // With no activity nothing is saved and Intrinsics throws an
      // UninitializedPropertyAccessException instead.
      if (context != null) {
        String sortBy = (String) ref.element;
        Intrinsics.checkNotNullParameter(sortBy, "input");
        // Mode 0 is Context.MODE_PRIVATE; both sort keys live in the same preferences file.
        SharedPreferences.Editor editor = context.getSharedPreferences("APP_PRE_NAME", 0).edit();
        editor.putString("SORT_BY", sortBy);
        editor.apply();
        Context context2 = fragment.activity;
        if (context2 != null) {
          String sortAsc = (String) sortByAsc.element;
          Intrinsics.checkNotNullParameter(sortAsc, "input");
          SharedPreferences.Editor editor2 = context2.getSharedPreferences("APP_PRE_NAME", 0).edit();
          editor2.putString("SORT_BY_ASC", sortAsc);
          editor2.apply();
          // Runs only after both values are stored; apply() updates the in-memory preferences
          // immediately, so the re-sort can read the new values even though the disk write happens
          // later.
          fragment.applySortAndRefresh();
          dialog.dismiss();
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("activity");
      throw null;
    } else {
      CounterAdapter adapter2 = (CounterAdapter) owner;
      CounterViewHolder vh2 = (CounterViewHolder) target;
      CounterViewHolder holder2 = (CounterViewHolder) extra;
      Intrinsics.checkNotNullParameter(ref, "$model");
      Intrinsics.checkNotNullParameter(adapter2, "this$0");
      Intrinsics.checkNotNullParameter(vh2, "$vh");
      Intrinsics.checkNotNullParameter(holder2, "$this_with");
      CounterModel counterModel2 = (CounterModel) ref.element;
      AppUtils.adjustCounter(adapter2.activity, counterModel2, 1);
      ref.element = counterModel2;
      CounterAdapter.bindItem(counterModel2, vh2);
      View itemView2 = holder2.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
      Object item2 = ref.element;
      int adapterPosition2 = holder2.getAdapterPosition();
      ((CounterListFragment) adapter2.host).handleItemAction(itemView2, item2, adapterPosition2, "ibIncrementBtn");
    }
  }

  // Sort dialog confirm button: stores the chosen sort options and refreshes the list
  public ButtonClickListener(CounterListFragment fragment, ObjectRef sortByName, ObjectRef sortByAsc, Dialog dialog) {
    this.type = 2;
    this.owner = fragment;
    this.ref = sortByName;
    this.target = sortByAsc;
    this.extra = dialog;
  }
}
