/*
 * Searches the adapter's full counter list on Filter's background thread and hands the matching
 * subset to publishResults, which swaps it into the adapter on the main thread.
 */
package filters;

import android.widget.Filter;

import app.counter.list.CounterAdapter;

import com.meldalio.counter.models.CounterModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters the adapter's counters by name: a counter stays when its name contains the query,
 * ignoring case. An empty query shows all counters.
 */
public final class CounterFilter extends Filter {
    public final CounterAdapter adapter;

    public CounterFilter(CounterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // The query and each name are lowercased with Locale.ROOT, so the match ignores case the
        // same way in every device locale.
        String query = constraint.toString().toLowerCase(Locale.ROOT);
        ArrayList<CounterModel> matches = new ArrayList<CounterModel>();
        for (CounterModel counterModel : adapter.allItems) {
            // For example, the query "cup" keeps a counter named "Coffee Cups", and an empty query
            // keeps every counter.
            if (query.isEmpty() || counterModel.getName().toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(counterModel);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The new list replaces filteredItems while allItems stays as it was, so each later query
        // searches all counters again.
        adapter.filteredItems = (ArrayList<CounterModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
