/*
 * Opens the row's popup menu, anchored on the holder's menuAnchor view and inflated from menu_row.
 * It hands a new MenuItemClickListener the bind-time position, both holders, the adapter and the
 * row's shared model ref, so the chosen menu item acts on the model bound to this row.
 */
package app.counter.list;

import android.view.View;
import android.widget.PopupMenu;

import com.meldalio.counter.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class MoreMenuClickListener implements View.OnClickListener {
  public final CounterAdapter adapter;
  public final CounterViewHolder holder;
  public final ObjectRef model;
  public final int position;
  public final CounterViewHolder vh;

  public MoreMenuClickListener(int position, CounterViewHolder holder, CounterViewHolder vh, CounterAdapter adapter, ObjectRef model) {
    this.adapter = adapter;
    this.holder = holder;
    this.model = model;
    this.position = position;
    this.vh = vh;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View it) {
    CounterAdapter adapter = this.adapter;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    CounterViewHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(holder, "$this_with");
    ObjectRef model = this.model;
    Intrinsics.checkNotNullParameter(model, "$model");
    CounterViewHolder vh = this.vh;
    Intrinsics.checkNotNullParameter(vh, "$vh");
    // A new PopupMenu is built on every click, and nothing keeps a reference to it after show().
    PopupMenu popup = new PopupMenu(adapter.activity, holder.menuAnchor);
    popup.getMenuInflater().inflate(R.menu.menu_row, popup.getMenu());
    popup.setOnMenuItemClickListener(new MenuItemClickListener(this.position, holder, vh, adapter, model));
    popup.show();
  }
}
