/*
 * A NestedScrollView that first passes each touch to an optional gesture detector built from a
 * swipe listener. When the detector consumes an event, both intercept and touch handling return
 * true without running the scroll view's own handling. Otherwise scrolling proceeds as usual.
 */
package com.pririnex.dictionary.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeNestedScrollView extends NestedScrollView {
    private GestureDetector gestureDetector;

    public SwipeNestedScrollView(Context context) {
        super(context);
    }

    public SwipeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (gestureDetector != null && gestureDetector.onTouchEvent(ev)) ||
                super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (gestureDetector != null && gestureDetector.onTouchEvent(ev)) ||
                super.onTouchEvent(ev);
    }

    /**
     * Each call builds a new detector, replacing any earlier listener; until one is set, the view
     * behaves as a plain NestedScrollView.
     */
    public void setOnSwipeListener(SwipeGestureListener listener) {
        gestureDetector = new GestureDetector(getContext(),listener);
    }
}
