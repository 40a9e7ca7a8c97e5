/*
 * Draws straight strokes on HandWritingView by touch, with each stroke starting an asynchronous
 * recognition that stores its candidates in results. draw clears results, sends a ten-step stroke
 * and waits for new results. await alternates 10ms sleeps with idling the main looper, since
 * loading and recognizing both finish asynchronously. The tests check stroke-count filtering, a
 * new character after clearInk, and that only SPANS accepts a reversed stroke order and direction.
 */
package com.pririnex.dictionary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.pririnex.dictionary.handwriting.Matching.Algorithms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HandWritingViewTest {
    private HandWritingView view;
    private boolean loaded;
    private String[] results;

    @Before
    public void setUp() throws InterruptedException {
        view = new HandWritingView(RuntimeEnvironment.getApplication(), null);
        // As the home screen's panel does: recognize after every stroke, show what comes back.
        view.setDataLoadedListener(() -> loaded = true);
        view.setInkChangedListener(view::recognizeAsync);
        view.setResultsListener(r -> results = r);
        // Setup blocks until the data-loaded listener fires, so every test starts with the
        // recognizer ready.
        view.loadRecognizerAsync();
        await(() -> loaded);
    }

    @Test
    public void drawnCharacterComesFirst() throws InterruptedException {
        // 十 on a 300px canvas, a little crooked: the horizontal, then the vertical
        draw(40, 130, 260, 142);
        draw(152, 30, 146, 280);
        List<String> found = Arrays.asList(results);
        assertEquals("十", found.get(0));
        // only characters written with as many strokes are offered
        assertFalse(found.contains("一") || found.contains("大"));

        // clearInk starts a new character, so the next two strokes make 人 on their own.
        view.clearInk();
        draw(150, 40, 45, 265);
        draw(135, 150, 270, 268);
        assertEquals("人", results[0]);
    }

    @Test
    public void onlySpansAcceptOtherStrokeOrderAndDirection() throws InterruptedException {
        // 十 with the vertical first and the horizontal drawn right to left
        draw(150, 30, 150, 280);
        draw(260, 135, 40, 135);
        assertNotEquals("十", results[0]);

        view.setMatchAlgorithm(Algorithms.MatchAlgorithm.SPANS);
        // Resetting results makes await wait for the SPANS rerun rather than accept the earlier
        // list.
        results = null;
        view.recognizeAsync();
        await(() -> results != null);
        assertEquals("十", results[0]);
    }

    private void draw(float x1, float y1, float x2, float y2) throws InterruptedException {
        results = null;
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i < 10; i++) {
            // Each point lies i/10 of the way along the stroke; for draw(40,130,260,142), i=5
            // gives (150,136).
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        await(() -> results != null);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0)));
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds, roughly five seconds of sleeping, and the assertion below
        // then fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
