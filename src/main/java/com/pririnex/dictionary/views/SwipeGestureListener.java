package com.pririnex.dictionary.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pririnex.dictionary.util.DensityUtils;

/**
 * Reports a horizontal fling as a swipe, with its direction and its horizontal distance in pixels.
 * Vertical flings, and flings that are too short or too slow, are left to the scrolling view.
 */
public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    public enum SwipeDirection {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    private static final float MIN_DISTANCE_DP = 80;
    private static final float MIN_VELOCITY_DP = 200;

    public abstract void onSwipe(float distance, SwipeDirection direction);

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Mostly sideways, far enough and fast enough.
        if (Math.abs(dx) <= Math.abs(dy) * 2 || Math.abs(dx) < DensityUtils.dpToPx(MIN_DISTANCE_DP)
                || Math.abs(velocityX) < DensityUtils.dpToPx(MIN_VELOCITY_DP)) {
            return false;
        }
        onSwipe(Math.abs(dx), dx > 0 ? SwipeDirection.LEFT_TO_RIGHT : SwipeDirection.RIGHT_TO_LEFT);
        return true;
    }
}
