/*
 * A text view that can be checked and shows its checked state only as a text color: a resource
 * color when checked, and the platform's light primary text color when not.
 */
package com.pririnex.dictionary.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import com.pririnex.dictionary.R;

public class CheckableTextView extends TextView implements Checkable {

    private int uncheckedColor;
    private int checkedColor;

    /**
     * Starts false, but the text color follows it only once setChecked or toggle is called.
     */
    private boolean checked;

    public CheckableTextView(Context context) {
        super(context);
        initColors();
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    public CheckableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initColors();
    }

    /**
     * Both colors are read once at construction and reused by every setChecked call.
     */
    private void initColors() {
        uncheckedColor = getResources().getColor(android.R.color.primary_text_light);
        checkedColor = getResources().getColor(R.color.kanjiText);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            setTextColor(checkedColor);
        } else {
            setTextColor(uncheckedColor);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
