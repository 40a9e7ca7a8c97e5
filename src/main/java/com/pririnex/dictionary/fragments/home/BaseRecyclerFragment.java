/*
 * Stores a scroll listener for the subclasses' lists and makes each subclass take search input
 * through QueryCallback.onQuery.
 */
package com.pririnex.dictionary.fragments.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.pririnex.dictionary.listeners.QueryCallback;

public abstract class BaseRecyclerFragment extends Fragment implements QueryCallback {
    private RecyclerView.OnScrollListener recyclerListener;

    /**
     * Call this before the subclass first builds its view, because the listener is only read at
     * that point.
     */
    public void setRecyclerListener(RecyclerView.OnScrollListener recyclerListener) {
        this.recyclerListener = recyclerListener;
    }

    public RecyclerView.OnScrollListener getRecyclerListener() {
        return recyclerListener;
    }
}
