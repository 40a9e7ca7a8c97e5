/*
 * Base for swipeable RecyclerView adapters over a list supplied by the caller, forwarding row
 * clicks to one optional ItemClickListener. Subclasses call the notify methods from their row
 * views, and each of them does nothing while no listener is set. Stable ids are switched on, so a
 * subclass must return a distinct id per row from getItemId. Every row may be swiped horizontally
 * both ways unless a subclass overrides the reaction type.
 */
package com.pririnex.dictionary.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;

import java.util.List;

public abstract class ClickableListAdapter<T, VH extends AbstractSwipeableItemViewHolder> extends RecyclerView.Adapter<VH> implements SwipeableItemAdapter<VH> {
    private List<T> items;
    private ItemClickListener listener;

    public ClickableListAdapter(List<T> items) {
        this.items = items;
        setHasStableIds(true);
    }

    void notifyClick(View view, int pos) {
        if(listener != null) {
            listener.onItemClick(view, pos);
        }
    }

    /**
     * Reports a long click, but passes the RecyclerView that contains the view (found through
     * RecyclerViewAdapterUtils) rather than the view itself.
     */
    public void notifyHolderLongClick(View view, int pos) {
        if(listener != null) {
            listener.onItemLongClick(RecyclerViewAdapterUtils.getParentRecyclerView(view), pos);
        }
    }

    public ItemClickListener getListener() {
        return listener;
    }

    public void notifyLongClick(View view, int pos) {
        if(listener != null) {
            listener.onItemLongClick(view, pos);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int onGetSwipeReactionType(VH holder, int position, int x, int y) {
        // items can be swiped horizontally in both directions
        return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
    }

    @Override
    public void onSwipeItemStarted(VH holder, int position) {
    }

    /**
     * Callbacks for row taps, long presses and finished swipes; the position argument is whatever
     * value the subclass passes in.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
        void onItemSwiped(int position);
    }
}
