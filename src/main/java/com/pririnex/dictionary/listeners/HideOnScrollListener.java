/*
 * Scroll listener that calls onHide after more than 20 pixels of positive dy and onShow after more
 * than 20 of negative dy, switching between the two states.
 */
package com.pririnex.dictionary.listeners;

import android.support.v7.widget.RecyclerView;

public abstract class HideOnScrollListener extends RecyclerView.OnScrollListener {

    private int scrollDistance = 0;
    private boolean expanded = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The threshold is checked before this call's dy is added; with steps of 15 and then 10
        // the total reaches 25, but onHide fires only on the third call.
        if (this.scrollDistance > 20 && expanded) {
            onHide();
            expanded = false;
            scrollDistance = 0;
        } else if (this.scrollDistance < -20 && !expanded) {
            onShow();
            expanded = true;
            scrollDistance = 0;
        }

        // Only movement toward the opposite state accumulates.
        if ((expanded && dy > 0) || (!expanded && dy < 0)) {
            scrollDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
