/*
 * Connects an OcrActivity to its layout. The constructor looks up each required view by id and
 * assigns it to the activity's field. It also routes clicks on the selector frame, the OK button
 * and the capture button to the activity's onClick, which tells them apart by id. unbind reverses
 * this: it clears the fields and detaches the listeners.
 */
package com.pririnex.dictionary.activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.views.CameraFrameView;

public class OcrActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private OcrActivity target;

    /**
     * Kept only so that unbind can remove the click listeners set here.
     */
    private View viewSelectorFrame;
    private View viewOkButton;
    private View viewCaptureFab;

    public OcrActivity_ViewBinding(final OcrActivity target, View source) {
        this.target = target;

        View view;
        // The ButterKnife lookup throws if the view is missing or has the wrong type; the
        // description string names the field in that error.
        target.mResultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'mResultText'", TextView.class);
        target.mCameraSurface = Utils.findRequiredViewAsType(source, R.id.camera_surface, "field 'mCameraSurface'", SurfaceView.class);
        view = Utils.findRequiredView(source, R.id.selector_frame, "field 'mCameraFrame' and method 'onClick'");
        target.mCameraFrame = Utils.castView(view, R.id.selector_frame, "field 'mCameraFrame'", CameraFrameView.class);
        viewSelectorFrame = view;
        // The debouncing listener drops repeat clicks that arrive too quickly after the first one
        // and forwards the others to OcrActivity.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ok_button, "field 'mOkButton' and method 'onClick'");
        // The field is a plain View, so no cast is needed.
        target.mOkButton = view;
        viewOkButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mHint = Utils.findRequiredViewAsType(source, R.id.hint_message, "field 'mHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.capture_fab, "field 'mCaptureFab' and method 'onClick'");
        target.mCaptureFab = Utils.castView(view, R.id.capture_fab, "field 'mCaptureFab'", FloatingActionButton.class);
        viewCaptureFab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OcrActivity target = this.target;
        if (target == null) {
            // A second call throws instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mResultText = null;
        target.mCameraSurface = null;
        target.mCameraFrame = null;
        target.mToolbar = null;
        target.mOkButton = null;
        target.mProgressBar = null;
        target.mHint = null;
        target.mCaptureFab = null;

        viewSelectorFrame.setOnClickListener(null);
        viewSelectorFrame = null;
        viewOkButton.setOnClickListener(null);
        viewOkButton = null;
        viewCaptureFab.setOnClickListener(null);
        viewCaptureFab = null;
    }
}
