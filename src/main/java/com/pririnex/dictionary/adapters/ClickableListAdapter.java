package com.pririnex.dictionary.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import b.d.a.a.a.c.i;

import java.util.List;

/**
 * Base adapter for swipeable rows that routes view events to one optional ItemClickListener;
 * stable ids are turned on.
 */
public abstract class ClickableListAdapter<T, VH extends b.d.a.a.a.e.b_2> extends RecyclerView.g<VH> implements i<VH> {
    private List<T> items;
    private ItemClickListener listener;

    public ClickableListAdapter(List<T> items) {
        this.items = items;
        a(true);
    }

    void notifyClick(View view, int pos) {
        if(listener != null) {
            listener.onItemClick(view, pos);
        }
    }

    public void notifyHolderLongClick(View view, int pos) {
        if(listener != null) {
            // Passes the view that library resolves from the clicked view, rather than the clicked
            // view itself.
            listener.onItemLongClick(b.d.a.a.a.e.e_2.a(view), pos);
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
    public int a() {
        return items.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int a(VH holder, int position, int direction, int actionState) {
        // items can be swiped horizontally in both directions
        return 8194;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
        void onItemSwiped(int position);
    }
}
