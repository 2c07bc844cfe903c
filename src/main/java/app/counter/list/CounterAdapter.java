/*
 * Shows CounterModel rows in a RecyclerView and filters them. allItems keeps the full list, and
 * filteredItems is what gets counted and bound. Both start as the same list object until a filter
 * assigns a different one. Each bind wraps the row's model in one new ObjectRef and gives it to
 * all four click listeners of that row. Those listeners change the model, call bindItem to redraw
 * the row and forward the action to host.
 */
package app.counter.list;

import counter.ui.CounterFragment;
import counter.ui.CounterListFragment;
import counter.ui.ItemActionClickListener;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldalio.counter.R;
import com.meldalio.counter.models.CounterModel;

import recycler.CounterAdapterBase;
import recycler.ViewHolderBase;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.ui.util.AppUtils;

import java.util.ArrayList;

public final class CounterAdapter extends CounterAdapterBase implements Filterable {
  public final Activity activity;
  /**
   * Starts as the same object as allItems, so a removal from it, such as the one in
   * DeleteConfirmListener, also changes allItems until filteredItems is reassigned.
   */
  public ArrayList<CounterModel> filteredItems;
  public final ItemActionListener host;

  public final ArrayList<CounterModel> allItems;

  /**
   * Fills every row view from the model. timePrevious, valueMaxTarget and valueCurrent must be
   * non-null, or Intrinsics throws.
   */
  public static final void bindItem(CounterModel counterModel, CounterViewHolder counterViewHolder) {
    String name = counterModel.getName();
    counterViewHolder.nameView.setText(name);
    String valueOf = String.valueOf(counterModel.getValueMaxTarget());
    TextView textView = counterViewHolder.maxView;
    textView.setText(valueOf);
    String valueOf2 = String.valueOf(counterModel.getValueIncrement());
    counterViewHolder.incrementView.setText(valueOf2);
    String timePrevious = counterModel.getTimePrevious();
    Intrinsics.checkNotNull(timePrevious);
    String reformatTimestamp = AppUtils.reformatTimestamp(timePrevious);

    counterViewHolder.timeView.setText(reformatTimestamp);
    Long valueMaxTarget = counterModel.getValueMaxTarget();
    Intrinsics.checkNotNull(valueMaxTarget);
    long longValue = valueMaxTarget.longValue();
    // The max label is visible only for targets from 1 to 9998. For example, 50 shows it, while 0
    // or 9999 set it to GONE (8) instead of VISIBLE (0).
    if (1 <= longValue && longValue < 9999L) {
      textView.setVisibility(0);
    } else {
      textView.setVisibility(8);
    }
    Long valueCurrent = counterModel.getValueCurrent();
    Intrinsics.checkNotNull(valueCurrent);
    long longValue2 = valueCurrent.longValue();
    TextView textView2 = counterViewHolder.valueView;
    textView2.setText(String.valueOf(longValue2));
    Long valueCurrent2 = counterModel.getValueCurrent();
    Intrinsics.checkNotNull(valueCurrent2);
    // negative values get a different background than zero or positive ones
    if (valueCurrent2.longValue() < 0) {
      textView2.setBackgroundResource(2131165307);
    } else {
      textView2.setBackgroundResource(2131165306);
    }
  }

  @Override
  public int getItemCount() {
    return this.filteredItems.isEmpty() ? 0 : this.filteredItems.size();
  }

  @Override
  public void onBindViewHolder(ViewHolderBase viewHolder, int i) {
    CounterViewHolder vh = (CounterViewHolder) viewHolder;
    // One holder per bind: the listeners below share it, so a model swapped by one of them is seen
    // by the others.
    ObjectRef model = new ObjectRef();
    ArrayList<CounterModel> arrayList = this.filteredItems;
    Object item = arrayList.get(i);
    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
    model.element = item;
    bindItem((CounterModel) item, vh);

    // Listeners are set again on every bind because holders are recycled and would otherwise keep
    // the previous row's model.
    vh.itemLayout.setOnClickListener(new ItemActionClickListener(this, vh, model));
    vh.decrementButton.setOnClickListener(new ButtonClickListener(0, vh, vh, this, model));
    vh.incrementButton.setOnClickListener(new ButtonClickListener(1, vh, vh, this, model));
    // The bind-time index i travels through the popup menu to DeleteConfirmListener, which removes
    // the item at that index.
    vh.moreButton.setOnClickListener(new MoreMenuClickListener(i, vh, vh, this, model));
    int itemCount = getItemCount();
    View footerDivider = vh.footerDivider;
    // Reset to GONE first because a recycled holder may still be VISIBLE from an earlier last row.
    // With 5 items only position 4 shows it; with 3 or fewer items no row does.
    footerDivider.setVisibility(8);
    if (itemCount > 3 && i == itemCount - 1) {
      footerDivider.setVisibility(0);
    }
  }

  @Override
  public ViewHolderBase onCreateViewHolder(RecyclerView recyclerView) {
    Intrinsics.checkNotNullParameter(recyclerView, "parent");
    // attachToRoot is false because RecyclerView adds the row view to itself.
    View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_row_counter, recyclerView, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");

    return new CounterViewHolder(inflate);
  }

  /**
   * host is stored as an ItemActionListener, but the listeners cast it back to
   * CounterListFragment, so it must be that fragment.
   */
  public CounterAdapter(ArrayList<CounterModel> list, CounterListFragment host, FragmentActivity activity) {
    Intrinsics.checkNotNullParameter(list, "list");
    this.allItems = list;
    this.filteredItems = list;
    this.host = host;
    this.activity = activity;
  }

  @Override
  public Filter getFilter() {
    return new filters.CounterFilter(this);
  }
}
