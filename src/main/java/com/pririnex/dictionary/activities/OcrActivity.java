/*
 * Captures a photo from camera 0, crops it to the region picked on an on-screen frame, recognizes
 * its text in the background and returns that text to the calling screen. onStart opens the
 * camera. The surface callbacks then bind the preview and, once the surface size is known, set
 * focus mode, preview size and picture size. onStop releases the camera. A tap on the capture
 * button takes a picture whose JPEG arrives in onPictureTaken, which crops and rotates it and
 * passes it to recognizeBitmap. The previewing flag and the button icon switch between the
 * ready-to-shoot state and the showing-a-result state.
 */
package com.pririnex.dictionary.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.async.BackgroundTask;
import com.pririnex.dictionary.image.BitmapUtils;
import com.pririnex.dictionary.util.AppHelper;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.util.CrashReporter;
import com.pririnex.dictionary.util.JapaneseText;
import com.pririnex.dictionary.util.OcrEngine;
import com.pririnex.dictionary.views.CameraFrameView;

import java.io.IOException;
import java.util.List;

public class OcrActivity extends TrackedActivity implements SurfaceHolder.Callback, Camera.PictureCallback, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.result_text)
    TextView mResultText;
    @BindView(R.id.camera_surface)
    SurfaceView mCameraSurface;
    @BindView(R.id.selector_frame)
    CameraFrameView mCameraFrame;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ok_button)
    View mOkButton;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.hint_message)
    TextView mHint;

    @BindView(R.id.capture_fab)
    FloatingActionButton mCaptureFab;

    /**
     * Null until onCreateOptionsMenu runs; applyFocusMode checks for that before showing it.
     */
    private MenuItem continuousFocusItem;
    /**
     * The capture button shows cameraIcon while ready to shoot and stopIcon from the moment a
     * picture arrives until recognition finishes.
     */
    private Drawable cameraIcon;
    private Drawable stopIcon;

    /**
     * Held only between onStart and onStop, and null otherwise or when opening it failed, so most
     * callbacks check it first.
     */
    private Camera camera;

    /**
     * Set inside the background step of initOcrEngine and read by the task that recognizeBitmap
     * starts.
     */
    private OcrEngine ocrEngine;
    /**
     * The latest recognition task; cancelRecognition uses it to stop a run that is still going.
     */
    private BackgroundTask ocrTask;

    private SurfaceHolder surfaceHolder;
    /**
     * previewing turns true when startCameraPreview succeeds and false when a picture arrives.
     * surfaceReady is set by the first surfaceChanged that finds a camera. focusSupported is set
     * once continuous-picture focus is found. continuousFocus mirrors the saved "continuous_focus"
     * preference.
     */
    private boolean previewing, surfaceReady, focusSupported, continuousFocus;
    private int surfaceWidth, surfaceHeight;

    /**
     * Stops an unfinished run and clears the shared engine, then returns the views to the
     * hint-only state; onStop and a capture tap during recognition both call it.
     */
    private void cancelRecognition() {
        if (ocrTask != null && ocrTask.isRunning()) {
            ocrTask.cancel(true);
            OcrEngine.getInstance().clear();
        }
        resetViews();
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Fetches the engine singleton and initializes it with the app's path inside a background task
     * rather than on the calling thread.
     */
    private void initOcrEngine() {
        new BackgroundTask() {
            @Override
            protected void runInBackground() {
                ocrEngine = OcrEngine.getInstance();
                ocrEngine.init(AppHelper.getInstance(OcrActivity.this).getPath());
            }
        }.execute();
    }

    private void resetViews() {
        mResultText.setVisibility(View.GONE);
        mHint.setVisibility(View.VISIBLE);
        mOkButton.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void bindPreviewDisplay() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs an open camera and the surface size that surfaceChanged recorded; it picks the focus
     * mode and sizes, applies them and starts the preview.
     */
    private void configureCamera() {
        Camera.Parameters parameters = camera.getParameters();
        applyFocusMode(parameters);
        applyPreviewAndPictureSizes(parameters, surfaceWidth, surfaceHeight);
        camera.setParameters(parameters);
        startCameraPreview();
    }

    /**
     * Shown when Camera.open throws in onStart. Both buttons finish the screen; the positive one
     * first opens this package's system details page, with flags that keep that page out of
     * history and recents.
     */
    private void showCameraPermissionError() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.camera_error);
        alertDialog.setMessage(R.string.request_camera_permission);
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.setPositiveButton(R.string.open_app_info_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * On failure the exception goes to Crashlytics, a toast is shown and previewing keeps its old
     * value.
     */
    private void startCameraPreview() {
        mCaptureFab.setImageDrawable(cameraIcon);

        try {
            camera.startPreview();
            previewing = true;
        } catch (RuntimeException e) {
            Crashlytics.logException(e);
            Toast.makeText(this, "Đã có lỗi xảy ra! Nhóm Akari sẽ cố gắng fix sớm nhất có thể.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();

        if (id == R.id.continuousFocusCheck) {
            Camera.Parameters parameters = camera.getParameters();

            if (isChecked) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            continuousFocus = isChecked;
            AppPreferences.putBoolean("continuous_focus", isChecked);
            camera.setParameters(parameters);
        }
    }

    @Override
    @OnClick({R.id.ok_button, R.id.capture_fab, R.id.selector_frame})
    public void onClick(View v) {
        int id = v.getId();

        // A tap while previewing shoots. A tap after a shot, when previewing is false, restarts
        // the preview for the next picture. A recognition still running is cancelled first.
        if (id == R.id.capture_fab) {
            if (camera != null) {
                if (ocrTask != null && ocrTask.isRunning()) {
                    cancelRecognition();
                }

                if (previewing) {
                    try {
                        // Asks for a focus pass without waiting for its callback, then shoots.
                        // This activity is passed as the JPEG callback, so the image arrives in
                        // onPictureTaken.
                        camera.autoFocus(null);
                        camera.takePicture(null, null, this);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                } else {
                    startCameraPreview();
                }
            }
        } else if (id == R.id.ok_button) {
            // Returns the shown text under "ocr_result" with RESULT_OK.
            Intent data = new Intent();
            data.putExtra("ocr_result", mResultText.getText());
            setResult(RESULT_OK, data);

            closeScreen();
        } else if (id == R.id.selector_frame) {
            // Tapping the frame refocuses only when continuous focus is off, since in
            // continuous-picture mode the camera keeps focusing on its own.
            if (!continuousFocus) {
                try {
                    camera.autoFocus(null);
                } catch (RuntimeException e) {
                    CrashReporter.logException(e);
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title and fullscreen window settings have to be requested before any content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);
        ButterKnife.bind(this);

        cameraIcon = AppCompatResources.getDrawable(this, R.drawable.ic_camera_ocr);
        stopIcon = AppCompatResources.getDrawable(this, R.drawable.ic_stop);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read here because both the menu checkbox and applyFocusMode use it; it defaults to on.
        continuousFocus = AppPreferences.getBoolean("continuous_focus", true);
        // Camera setup is driven by these callbacks: surfaceCreated binds the preview and
        // surfaceChanged configures it.
        mCameraSurface.getHolder()
                .addCallback(this);

        initOcrEngine();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ocr, menu);

        continuousFocusItem = menu.findItem(R.id.continuousFocusCheck);
        // The menu item's action view is a checkbox; this activity listens to it through
        // onCheckedChanged.
        AppCompatCheckBox cb = (AppCompatCheckBox) MenuItemCompat.getActionView(continuousFocusItem);
        cb.setChecked(continuousFocus);
        cb.setText(R.string.continuous_focus);
        cb.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.checkBoxItemPadding), 0);
        cb.setOnCheckedChangeListener(this);

        // Hidden until the camera reports continuous-picture focus; if applyFocusMode runs after
        // this, it shows the item itself.
        continuousFocusItem.setVisible(focusSupported);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // previewing is left set while paused, so onResume knows to restart the preview.
            camera.stopPreview();
        }
        super.onPause();
    }

    /**
     * Starts again the preview that onPause stopped, when the screen was pausing with it running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (camera != null && previewing) {
            camera.startPreview();
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Clearing previewing makes the next capture tap restart the preview instead of shooting
        // again; null data means nothing is recognized.
        previewing = false;
        mCaptureFab.setImageDrawable(stopIcon);
        if (data != null) {
            // The crop maps the frame's selection from the surface view's size onto the photo.
            PointF screenSize = new PointF(mCameraSurface.getWidth(), mCameraSurface.getHeight());
            recognizeBitmap(cropCapturedPicture(data, mCameraFrame.getSelectedRegion(), screenSize));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            // Camera.open throws a RuntimeException when the camera can't be opened, for example
            // without the camera permission.
            camera = Camera.open(0);
        } catch (RuntimeException e) {
            showCameraPermissionError();
        }

        // surfaceReady is still true after an earlier surfaceChanged, so the newly opened camera
        // is bound and configured here with the stored size.
        if (surfaceReady && camera != null) {
            bindPreviewDisplay();
            configureCamera();
        }

        resetViews();
    }

    @Override
    protected void onStop() {
        if (camera != null) {
            // Released and nulled so the other callbacks skip it until onStart opens it again.
            camera.release();
            camera = null;
        }

        cancelRecognition();
        super.onStop();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Without a camera there is nothing to configure, and surfaceReady stays false.
        if (camera == null)
            return;

        surfaceReady = true;
        surfaceWidth = width;
        surfaceHeight = height;
        configureCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so that a camera opened later in onStart can be bound to this surface.
        surfaceHolder = holder;
        if (camera != null)
            bindPreviewDisplay();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null)
            camera.stopPreview();
    }

    private void applyFocusMode(Camera.Parameters parameters) {
        // Null when the camera reports no focus modes, and then focus is left as it is.
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes == null)
            return;

        for (String mode : focusModes) {
            // Continuous-picture focus is applied only when the preference is on; otherwise the
            // current mode stays. focusSupported only ever becomes true here.
            if (mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                if (continuousFocus)
                    parameters.setFocusMode(mode);

                focusSupported = true;
            }
        }

        // The menu may already exist when this runs, so the item is shown here as well.
        if (focusSupported && continuousFocusItem != null) {
            continuousFocusItem.setVisible(true);
        }

    }

    private void applyPreviewAndPictureSizes(Camera.Parameters parameters, int displayWidth, int displayHeight) {
        // Width and height go in swapped because the display is turned 90 degrees below: a
        // portrait surface of 1080x1920 asks for a size near 1920 wide by 1080 high.
        Camera.Size prevSize = chooseClosestSize(parameters.getSupportedPreviewSizes(), displayHeight, displayWidth);
        parameters.setPreviewSize(prevSize.width, prevSize.height);

        Camera.Size pictureSize = chooseClosestSize(parameters.getSupportedPictureSizes(), displayHeight, displayWidth);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);

        camera.setParameters(parameters);

        // Turns the preview to portrait; the picture data stays in sensor orientation, and
        // cropCapturedPicture accounts for that.
        camera.setDisplayOrientation(90);
    }

    private void recognizeBitmap(Bitmap bitmap) {
        if (mHint.getVisibility() == View.VISIBLE)
            mHint.setVisibility(View.GONE);

        // The task preprocesses, reads and recycles the bitmap in its background step and keeps
        // the text in its own field for onSuccess.
        ocrTask = new BackgroundTask() {
            String text;

            @Override
            protected void runInBackground() {
                BitmapUtils.preprocess(bitmap);
                ocrEngine.setImage(bitmap);
                text = JapaneseText.normalize(ocrEngine.getText());
                bitmap.recycle();
            }

            @Override
            protected void onSuccess() {
                // A cancelled run leaves the views to cancelRecognition.
                if (isCancelled())
                    return;
                mCaptureFab.setImageDrawable(cameraIcon);
                mProgressBar.setVisibility(View.GONE);

                mResultText.setVisibility(View.VISIBLE);
                mOkButton.setVisibility(View.VISIBLE);
                mResultText.setText(text);

                // The engine is cleared after its text is read, so the next picture starts from an
                // empty engine.
                ocrEngine.clear();

                if (text.length() > 10) {
                    text = text.substring(0, 10);
                }
            }
        };

        mOkButton.setVisibility(View.GONE);
        mResultText.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        ocrTask.execute();
    }

    /**
     * Example continued from above: targetRatio = 1920/1080 ≈ 1.78. A 1280x720 size passes both
     * checks with a ratio difference of 0 and a height distance of |720-1080| = 360, so it beats
     * 960x540 at 540. A 960x720 size is skipped, because 1.33 is more than 0.2 from the target.
     */
    private Camera.Size chooseClosestSize(List<Camera.Size> availableSizes, int requestedWidth, int requestedHeight) {
        double bestResolution = Double.MAX_VALUE;
        Camera.Size bestSize = null;
        double targetRatio = requestedWidth / (double) requestedHeight;

        if (availableSizes == null) {
            return null;
        }

        for (Camera.Size size : availableSizes) {
            // Image shouldn't be too big or too small
            if (150400 <= size.width * size.height && 921600 >= size.width * size.height) {
                // Ignoring the images of unsuitable aspect ratios
                if (Math.abs(size.width / (double) size.height - targetRatio) <= 0.2) {
                    // Strict less-than keeps the earlier size when two sizes are equally close.
                    if (Math.abs(size.height - requestedHeight) < bestResolution) {
                        bestResolution = Math.abs(size.height - requestedHeight);
                        bestSize = size;
                    }
                }
            }
        }

        //  If no image was matched, taking the best one available
        if (bestSize == null) {
            bestResolution = Double.MAX_VALUE;

            // The fallback ignores pixel count and aspect ratio; an empty list still leaves
            // bestSize null.
            for (Camera.Size size : availableSizes) {
                if (Math.abs(size.height - requestedHeight) < bestResolution) {
                    bestResolution = Math.abs(size.height - requestedHeight);
                    bestSize = size;
                }
            }
        }

        return bestSize;
    }

    /**
     * The photo is landscape and the screen portrait, so screen y maps to image x and screen x
     * maps, reversed, to image y. Example: a 1080x1920 display, selection left 140, top 760, right
     * 940, bottom 1160, and a 1280x720 photo give x = 760/1920*1280 = 506, y = (1-940/1080)*720 =
     * 93, rWidth = 400/1920*1280 = 266 and rHeight = 800/1080*720 = 533. After the rotation the
     * crop is 533 wide and 266 high.
     */
    private Bitmap cropCapturedPicture (byte[] data, Rect selectedRegion, PointF displaySize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = 300;
        Bitmap capturedImage = BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // Scaling the selection region to the photo size to get the cutting region
        int x = (int) (selectedRegion.top / displaySize.y  * capturedImage.getWidth());
        int y = (int) ((1 - selectedRegion.right / displaySize.x) * capturedImage.getHeight());

        int rWidth = (int) ((selectedRegion.bottom - selectedRegion.top) / displaySize.y * capturedImage.getWidth());
        int rHeight = (int) ((selectedRegion.right - selectedRegion.left) / displaySize.x * capturedImage.getHeight());

        // Rotating the photo to match the portrait orientation of the screen
        Matrix rotationMatrix = new Matrix();
        rotationMatrix.postRotate(90);

        Bitmap cropped = Bitmap.createBitmap(capturedImage, x, y, rWidth, rHeight, rotationMatrix, true);
        // The full photo is recycled once the crop exists; only the crop is handed on.
        capturedImage.recycle();

        return cropped;
    }
}
