/*
 * Maps a layout resource id plus the root view's tag to the data-binding class for that layout.
 * The static table turns five layout resource ids into internal codes 1 to 5. b looks up that
 * code, requires a non-null tag on the view, and returns a binding only when the tag equals the
 * expected "layout/<name>_0" string. collectDependencies supplies one more mapper, from the base
 * adapters library, alongside this one.
 */
package com.meldalio.counter;

import app.databinding.CircleItemBinding;
import app.databinding.FullPlayerBinding;
import app.databinding.EditFormBinding;
import app.databinding.TextListBinding;
import app.databinding.SummaryBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only mean
     * the layout is not in this table.
     */
    private static final int LAYOUT_FRAGMENTCOUNTERLIST = 1;
    private static final int LAYOUT_FRAGMENTHOME = 2;
    private static final int LAYOUT_POPUPCOUNTERADD = 3;
    private static final int LAYOUT_POPUPCOUNTERDETAILS = 4;
    private static final int LAYOUT_RAWCOUNTER = 5;
    /**
     * Capacity 5 matches the five put calls below; the table is filled once, when the class is
     * initialised.
     */
    public static final SparseIntArray INTERNAL_DETAIL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);
    static {
        INTERNAL_DETAIL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_counter_list, LAYOUT_FRAGMENTCOUNTERLIST);
        INTERNAL_DETAIL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_DETAIL_LAYOUT_ID_LOOKUP.put(R.layout.popup_counter_add, LAYOUT_POPUPCOUNTERADD);
        INTERNAL_DETAIL_LAYOUT_ID_LOOKUP.put(R.layout.popup_counter_details, LAYOUT_POPUPCOUNTERDETAILS);
        INTERNAL_DETAIL_LAYOUT_ID_LOOKUP.put(R.layout.raw_counter, LAYOUT_RAWCOUNTER);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 fits the single dependency mapper added next.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        // An unknown layout id gives 0 here, which skips the switch and falls through to the null
        // return.
        int localizedLayoutId = INTERNAL_DETAIL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A missing tag throws instead of returning null, because the tag is the only check
            // that the view came from the expected layout.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_FRAGMENTCOUNTERLIST: {
                    // Example: R.layout.fragment_counter_list maps to 1, and the tag must equal
                    // "layout/fragment_counter_list_0" exactly, else an IllegalArgumentException
                    // reports the tag received.
                    if ("layout/fragment_counter_list_0".equals(tag)) {
                        return new CircleItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_counter_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FullPlayerBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_POPUPCOUNTERADD: {
                    if ("layout/popup_counter_add_0".equals(tag)) {
                        return new EditFormBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for popup_counter_add is invalid. Received: " + tag);
                }
                case  LAYOUT_POPUPCOUNTERDETAILS: {
                    if ("layout/popup_counter_details_0".equals(tag)) {
                        return new TextListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for popup_counter_details is invalid. Received: " + tag);
                }
                case  LAYOUT_RAWCOUNTER: {
                    if ("layout/raw_counter_0".equals(tag)) {
                        return new SummaryBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for raw_counter is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper has no binding for the layout id.
        return null;
    }
}
