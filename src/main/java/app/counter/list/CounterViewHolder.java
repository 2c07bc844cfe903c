/*
 * Looks up every subview of a counter row once, in the constructor, and keeps each in a final
 * field. CounterAdapter.bindItem and the row's click listeners then reuse these fields instead of
 * searching the layout again. Each lookup is null-checked through Intrinsics, so a layout without
 * one of the ids fails as soon as the holder is built. A view of the wrong type fails there too,
 * with a ClassCastException from the cast.
 */
package app.counter.list;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldalio.counter.R;

import recycler.ViewHolderBase;

import kotlin.jvm.internal.Intrinsics;

public final class CounterViewHolder extends ViewHolderBase {
	/**
	 * The decrement and increment buttons get their ButtonClickListener instances on every bind.
	 */
	public final ImageButton decrementButton;
	public final ImageButton incrementButton;
	public final LinearLayout itemLayout;
	public final ImageButton moreButton;
	/**
	 * incrementView is a label showing the model's increment value, separate from incrementButton.
	 * menuAnchor is only the anchor the row's popup menu opens from.
	 */
	public final TextView incrementView, nameView, timeView,
			maxView, menuAnchor, valueView;
  /**
   * Kept as a plain View because only its visibility is ever changed.
   */
  public final View footerDivider;

  public CounterViewHolder(View view) {
    // The superclass keeps the row view as itemView, which the listeners pass to the host with
    // each action.
    super(view);
    View findViewById = view.findViewById(R.id.cell_textview_count);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
    this.valueView = (TextView) findViewById;
    View findViewById2 = view.findViewById(R.id.cell_textview_count_max);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
    this.maxView = (TextView) findViewById2;
    View findViewById3 = view.findViewById(R.id.cell_textview_title);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
    this.nameView = (TextView) findViewById3;
    View findViewById4 = view.findViewById(R.id.cell_textview_time);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
    this.timeView = (TextView) findViewById4;
    View findViewById5 = view.findViewById(R.id.cell_menu_imagebutton);
    Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
    this.moreButton = (ImageButton) findViewById5;
    View findViewById6 = view.findViewById(R.id.ibDecrementBtn);
    Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
    this.decrementButton = (ImageButton) findViewById6;
    View findViewById7 = view.findViewById(R.id.cell_textview_increment);
    Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
    this.incrementView = (TextView) findViewById7;
    View findViewById8 = view.findViewById(R.id.ibIncrementBtn);
    Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
    this.incrementButton = (ImageButton) findViewById8;
    View findViewById9 = view.findViewById(R.id.cellLayout);
    Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
    this.itemLayout = (LinearLayout) findViewById9;
    View findViewById10 = view.findViewById(R.id.menu_anchor);
    Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
    this.menuAnchor = (TextView) findViewById10;
    View findViewById11 = view.findViewById(R.id.footerDivider);
    Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
    this.footerDivider = findViewById11;
  }
}
