/*
 * Shows a stroke-order animation for one kanji. newInstance stores the character, and
 * onCreateDialog binds the views, registers this dialog as the PathView's SVG listener and loads
 * the character's stroke paths wrapped in an svg element. When loading finishes, onSvgLoadFinished
 * restores the saved speed, colour and number options into the three checkboxes and starts the
 * animation. Toggling a checkbox changes the PathView, restarts the animation where needed and
 * saves the choice in AppSettings. Tapping the path replays it.
 */
package com.pririnex.dictionary.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.thirdparty.pathview.PathView;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.util.AppSettings;

public class KanjiStrokeDialog extends DialogFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, PathView.SvgListener {
    private char character;
    @BindView(R.id.pathView)
    PathView mPathView;
    @BindView(R.id.multiColorCheck)
    AppCompatCheckBox mMultiColorCheck;
    @BindView(R.id.speedCheck)
    AppCompatCheckBox mSpeedCheck;
    @BindView(R.id.strokeNumberCheck)
    AppCompatCheckBox mStrokeNumberCheck;

    public static KanjiStrokeDialog newInstance(String c) {
        KanjiStrokeDialog f = new KanjiStrokeDialog();
        // The argument must hold at least one non-blank character; for example " 日 " is trimmed
        // and stored as '日'.
        f.character = c.trim().charAt(0);
        return f;
    }

    private void setAnimationDuration(int milliseconds) {
        // Sets timing and an accelerate-decelerate curve on the sequential animator but does not
        // call start, so a new speed shows on the next startAnimation.
        mPathView.getSequentialPathAnimator().setPerPathDuration(milliseconds, 200)
                .interpolator(new AccelerateDecelerateInterpolator());
    }

    private void startAnimation() {
        mPathView.getSequentialPathAnimator().start();
    }

    private void showStrokeSvg() {
        String xmlString = KanjiQueries.getKanjiVgPath(character);
        // The SVG is only set when isAdded() holds; otherwise the view stays empty and onSvgLoadFinished
        // is never expected.
        if (isAdded()) {
            // Wraps the returned path markup in a root svg element with a 100 by 100 viewBox,
            // which PathView then parses.
            String svgString = "<svg width=\"100\" height=\"100\" viewBox=\"0 0 100 100\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" xml:space=\"preserve\" version=\"1.1\"  baseProfile=\"full\">"
                    + xmlString
                    + "</svg>";
            mPathView.setSvgString(svgString);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_kanji_stroke, null);
        ButterKnife.bind(this, view);
        // The guide text shows on the first three openings only. The counter reads 0, 1 and 2 on
        // those openings and is incremented each time; once it reaches 3 it is neither shown nor
        // written again.
        int count = AppPreferences.getInt("stroke_dialog_use_count", 0);
        if (count < 3) {
            view.findViewById(R.id.guide_text).setVisibility(View.VISIBLE);
            count++;
            AppPreferences.putInt("stroke_dialog_use_count", count);
        }
        // Registered before showStrokeSvg calls setSvgString, so a load that finishes during that
        // call still reaches onSvgLoadFinished.
        mPathView.setSvgListener(this);
        showStrokeSvg();
        builder.setView(view);
        return builder.create();
    }

    @Override
    @OnCheckedChanged({R.id.multiColorCheck, R.id.speedCheck, R.id.strokeNumberCheck})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.multiColorCheck:
                mPathView.setMultiColorPath(isChecked);
                startAnimation();
                AppSettings.setMultiColor(isChecked);
                break;
            case R.id.speedCheck:
                // Normal speed is 2000 ms and fast is 1200 ms. The same pair appears in
                // onSvgLoadFinished, so both places must change together.
                int duration = 2000;
                if (isChecked) {
                    duration = 1200;
                }
                setAnimationDuration(duration);
                AppSettings.setFastAnim(isChecked);
                break;
            case R.id.strokeNumberCheck:
                mPathView.setStrokeNumberDraw(isChecked);
                startAnimation();
                AppSettings.setStrokeNumber(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick(R.id.pathView)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pathView:
                startAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * setChecked fires onCheckedChanged only for a box whose state actually changes. That call
     * reapplies the setting to the PathView and writes the same value back to AppSettings. The
     * final startAnimation then plays with every option in place.
     */
    @Override
    public void onSvgLoadFinished() {
        boolean fastAnim = AppSettings.isFastAnim();
        setAnimationDuration(fastAnim ? 1200 : 2000);
        mSpeedCheck.setChecked(fastAnim);
        boolean multiColor = AppSettings.isMultiColor();
        mMultiColorCheck.setChecked(multiColor);
        boolean strokeNum = AppSettings.isStrokeNumber();
        mStrokeNumberCheck.setChecked(strokeNum);
        startAnimation();
    }
}
