/*
 * Lays out a FuriganaView from {base;reading} markup with 40px text and measures it without
 * limits. The tests then check its width, and which word a tap hands to the word-clicked listener.
 */
package com.pririnex.dictionary.thirdparty.furiganaview;

import static org.junit.Assert.assertEquals;

import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FuriganaViewTest {
    private final TextPaint paint = new TextPaint();
    private FuriganaView view;
    private String clicked;

    @Before
    public void setUp() {
        paint.setTextSize(40);
        view = new FuriganaView(RuntimeEnvironment.getApplication());
        view.setWordClickedListener(word -> clicked = word);
    }

    private void show(String text) {
        view.setFurigana(paint, text);
        // UNSPECIFIED on both axes lets the view take its natural size, which the width test
        // compares against.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    private void tap(float x) {
        // Down and up come 50ms apart at the same x, 5px above the measured bottom edge.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, view.getMeasuredHeight() - 5, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, view.getMeasuredHeight() - 5, 0));
    }

    @Test
    public void readingIsSplitOverTheKanjiRuns() {
        show("{勉強する;べんきょうする}");
        // べんきょう sits over 勉強 alone (wider than it); する stands bare beside it.
        float paired = Math.max(paint.measureText("勉強"), paint.measureText("べんきょう") / 2)
                + paint.measureText("する");
        assertEquals(Math.ceil(paired), view.getMeasuredWidth(), 1);
    }

    @Test
    public void tapReportsTheGroupOrTheRunOfOneScript() {
        show("{食べる;たべる}コーヒー。");
        // A point 5px short of the end of 食べ lies inside the group, so the whole 食べる is reported.
        tap(paint.measureText("食べ") - 5);
        assertEquals("食べる", clicked);
        // The end of コー lies in the katakana run, so the full run コーヒー comes back without the 。.
        tap(paint.measureText("食べるコー"));
        assertEquals("コーヒー", clicked);
    }
}
