package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the counter list adapter. Subclasses create their holders from the RecyclerView itself,
 * which is the parent RecyclerView passes in.
 */
public abstract class CounterAdapterBase extends RecyclerView.Adapter<ViewHolderBase> {
    /**
     * The adapter through which item changes and removals are announced.
     */
    public final CounterAdapterBase observable = this;

    public abstract ViewHolderBase onCreateViewHolder(RecyclerView recyclerView);

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }
}
