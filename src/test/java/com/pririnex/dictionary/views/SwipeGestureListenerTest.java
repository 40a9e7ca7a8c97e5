/*
 * Lays out a SwipeNestedScrollView of 800 by 1200 around one TextView. It then feeds the view
 * drags of five moves, 20ms apart, ending 100ms after the down event. A mostly horizontal drag
 * must report its direction and horizontal distance. A mostly vertical drag must report nothing.
 */
package com.pririnex.dictionary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeGestureListenerTest {
    private SwipeNestedScrollView scrollView;
    private SwipeGestureListener.SwipeDirection direction;
    private float distance;

    @Before
    public void setUp() {
        scrollView = new SwipeNestedScrollView(RuntimeEnvironment.getApplication());
        TextView content = new TextView(RuntimeEnvironment.getApplication());
        content.setText("content");
        scrollView.addView(content);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        // A fixed size and layout put every drag coordinate inside the view.
        scrollView.layout(0, 0, 800, 1200);
        // As the word and kanji screens do: they go back on a left-to-right swipe.
        scrollView.setOnSwipeListener(new SwipeGestureListener() {
            @Override
            public void onSwipe(float amount, SwipeDirection swipeDirection) {
                // Keeps only the last swipe; direction stays null until one is reported.
                direction = swipeDirection;
                distance = amount;
            }
        });
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            scrollView.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 5, fromY + (toY - fromY) * i / 5, 0));
        }
        scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void horizontalFlingReportsItsDirectionAndDistance() {
        // x goes from 100 to 600 while y shifts by 20, and the reported distance is 500, the x
        // change alone.
        drag(100, 600, 600, 620);
        assertEquals(SwipeGestureListener.SwipeDirection.LEFT_TO_RIGHT, direction);
        assertEquals(500, distance, 0.01);
        drag(600, 600, 100, 600);
        assertEquals(SwipeGestureListener.SwipeDirection.RIGHT_TO_LEFT, direction);
    }

    @Test
    public void verticalFlingIsLeftToScrolling() {
        // x moves 50 while y moves 800 upward, so the drag is left to scrolling and the listener
        // is never called.
        drag(400, 1000, 450, 200);
        assertNull(direction);
    }
}
