/*
 * A RecyclerView that shows an empty-state view when its adapter has no items, and shows a second
 * view only when it has some. Both are refreshed whenever the adapter reports a change that can
 * alter the item count, and again when either view is attached. setAdapter moves the data observer
 * from the old adapter to the new one.
 */
package com.pririnex.dictionary.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {
    View emptyView;
    View upFabView;

    /**
     * A full change and item range inserts or removals all refresh the views.
     */
    final AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshEmptyViews();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshEmptyViews();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshEmptyViews();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering from the old adapter first stops its later changes from toggling the
        // views.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        refreshEmptyViews();
    }

    public void setUpFABView(View fabView) {
        upFabView = fabView;
        refreshEmptyViews();
    }

    /**
     * Reads the count from the current adapter, so an adapter must be set before either view is
     * attached. With 0 items the empty view shows and the up view hides; with any items it is the
     * reverse.
     */
    void refreshEmptyViews() {
        if (emptyView != null) {
            emptyView.setVisibility(getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
        }
        if (upFabView != null) {
            upFabView.setVisibility(getAdapter().getItemCount() > 0 ? VISIBLE : GONE);
        }
    }
}
