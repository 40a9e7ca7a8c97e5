/*
 * Keeps a RecyclerView adapter's rows in a list supplied by the caller. It can append to that list
 * or clear it under a private lock, and then tells the RecyclerView what changed.
 */
package com.pririnex.dictionary.adapters;

import android.support.v7.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> items;
    private final Object lock = new Object();
    private boolean notifyOnChange = true;

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    public void addAll(Collection<? extends T> collection) {
        int prevSize;
        synchronized (lock) {
            // The count is read before the append so the inserted range starts at the old end. For
            // example, 3 rows plus 2 added gives notifyItemRangeInserted(3, 2).
            prevSize = getItemCount();
            items.addAll(collection);
        }
        if (notifyOnChange) notifyItemRangeInserted(prevSize, collection.size());
    }

    public void clear() {
        synchronized (lock) {
            items.clear();
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
