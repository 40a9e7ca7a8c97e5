/*
 * Connects a ListFlashCardFragment to its inflated layout. The constructor finds the toolbar and
 * five JLPT kanji buttons in the given root view, stores the toolbar in the fragment, and routes
 * every button click to the fragment's single onClick. unbind reverses this: it clears the toolbar
 * field and detaches each button's listener. It may be called only once per binding.
 */
package com.pririnex.dictionary.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;

public class ListFlashCardFragment_ViewBinding implements Unbinder {
    /**
     * Fragment the bindings point at; unbind sets it to null, and a null here is how a repeated
     * unbind is detected.
     */
    private ListFlashCardFragment target;

    /**
     * These button views are kept only so unbind can remove their click listeners; the fragment
     * never receives them as fields.
     */
    private View jlptN1Button;
    private View jlptN2Button;
    private View jlptN3Button;
    private View jlptN4Button;
    private View jlptN5Button;

    public ListFlashCardFragment_ViewBinding(final ListFlashCardFragment target, View source) {
        this.target = target;

        // Each required lookup fails at once if the id is missing from the layout, and the quoted
        // text names the target member in that failure's message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View jlptN1ButtonRef = Utils.findRequiredView(source, R.id.jlpt_kanji_n1, "method 'onClick'");
        this.jlptN1Button = jlptN1ButtonRef;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap calls onClick only once.
        jlptN1ButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five buttons share one handler, so the fragment tells them apart by the
                // clicked view's id.
                target.onClick(clickedView);
            }
        });
        View jlptN2ButtonRef = Utils.findRequiredView(source, R.id.jlpt_kanji_n2, "method 'onClick'");
        this.jlptN2Button = jlptN2ButtonRef;
        jlptN2ButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View jlptN3ButtonRef = Utils.findRequiredView(source, R.id.jlpt_kanji_n3, "method 'onClick'");
        this.jlptN3Button = jlptN3ButtonRef;
        jlptN3ButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View jlptN4ButtonRef = Utils.findRequiredView(source, R.id.jlpt_kanji_n4, "method 'onClick'");
        this.jlptN4Button = jlptN4ButtonRef;
        jlptN4ButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View jlptN5ButtonRef = Utils.findRequiredView(source, R.id.jlpt_kanji_n5, "method 'onClick'");
        this.jlptN5Button = jlptN5ButtonRef;
        jlptN5ButtonRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ListFlashCardFragment target = this.target;
        // A second unbind finds the target already null and throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so a button
        // that outlives the fragment does not keep it reachable.
        this.jlptN1Button.setOnClickListener(null);
        this.jlptN1Button = null;

        this.jlptN2Button.setOnClickListener(null);
        this.jlptN2Button = null;

        this.jlptN3Button.setOnClickListener(null);
        this.jlptN3Button = null;

        this.jlptN4Button.setOnClickListener(null);
        this.jlptN4Button = null;

        this.jlptN5Button.setOnClickListener(null);
        this.jlptN5Button = null;
    }
}
