/*
 * Applies the same hide and show thresholds to a NestedScrollView, taking dy from the old and new
 * scroll positions. It also reports when the view is within 10 pixels of the bottom of its
 * content.
 */
package com.pririnex.dictionary.listeners;

import android.support.v4.widget.NestedScrollView;

public abstract class NestedScrollHideListener implements NestedScrollView.OnScrollChangeListener {

    private int scrollDistance = 0;
    private boolean expanded = true;

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, final int scrollY, int oldScrollX, int oldScrollY) {
        int dy = scrollY - oldScrollY;

        if (this.scrollDistance > 20 && expanded) {
            onHide();
            expanded = false;
            scrollDistance = 0;
        } else if (this.scrollDistance < -20 && !expanded) {
            onShow();
            expanded = true;
            scrollDistance = 0;
        }

        if ((expanded && dy > 0) || (!expanded && dy < 0)) {
            scrollDistance += dy;
        }

        // Compares the last child's bottom with the visible bottom edge. With bottom 2000, height
        // 800 and scrollY 1195 the gap is 5, so onBottomReached fires, and it fires again on each
        // change while the gap stays under 10.
        if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom()
                - (nestedScrollView.getHeight() + scrollY) < 10) {
            onBottomReached();
        }
    }

    public abstract void onHide();

    /**
     * Does nothing by default; subclasses override it only when needed.
     */
    public void onBottomReached() {}

    public abstract void onShow();
}
