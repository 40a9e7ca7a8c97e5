/*
 * Runs the OCR flow from the home screen on Robolectric, with a shadow camera that renders its
 * picture from two static text fields. Before each test, camera 0 gets picture sizes and focus
 * modes and the OCR engine is ended. Each test launches the main screen, taps the OCR icon,
 * handles the data download or the permission as needed and opens OcrActivity from the intent the
 * main screen started, firing its surface callbacks by hand. A capture taps the shutter, idles
 * until the OK button shows and reads the result text. The first test carries the result back into
 * the search query; the second checks that the selection frame limits what is read.
 */
package com.pririnex.dictionary.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pririnex.dictionary.AppLauncher;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.util.AppHelper;
import com.pririnex.dictionary.util.OcrEngine;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** OCR from the home screen's menu: the data download, the camera permission and OcrActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = OcrActivityTest.DeviceCamera.class)
public class OcrActivityTest {
    /** The camera of a phone: its picture (a JPEG at the chosen picture size) of Japanese text printed on paper. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * framed is drawn at the page's middle in every picture and must be set before a picture
         * is taken; above is drawn higher up only when it is not null, and it is reset before each
         * test.
         */
        static String framed;
        static String above;
        /**
         * The Camera being shadowed; its parameters give the picture size, and it is handed back
         * to the JPEG callback.
         */
        @RealObject
        private Camera camera;

        /**
         * Only the JPEG callback is called, so it must not be null; shutter and raw are ignored.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            if (!isPreviewing()) {
                throw new RuntimeException("takePicture failed"); // as a phone's camera does
            }
            // Uses the size the app set in the parameters, so the image has whatever size the app
            // asked for.
            Camera.Size size = camera.getParameters().getPictureSize();
            // The sensor lies sideways: the upright page is drawn turned a quarter to the left.
            Bitmap photo = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(photo);
            canvas.drawColor(Color.rgb(236, 232, 222));
            // Moving the origin to the bottom left and then rotating by -90 degrees makes page x
            // run up the bitmap and page y run right, so the page is height wide and width tall:
            // 720 by 1280 for a 1280x720 picture.
            canvas.translate(0, size.height);
            canvas.rotate(-90);
            Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
            ink.setColor(Color.rgb(30, 30, 40));
            ink.setTypeface(Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(),
                    "fonts/DroidSansJapaneseMod.ttf"));
            // The text height scales with the picture: 720 / 8 = 90 px for a 1280x720 picture.
            ink.setTextSize(size.height / 8f);
            ink.setTextAlign(Paint.Align.CENTER);
            // the page's middle is where the frame's middle is, at first
            canvas.drawText(framed, size.height / 2f, size.width / 2f + ink.getTextSize() / 3, ink);
            if (above != null) {
                // Drawn at 30% of the page height, 384 for a 1280x720 picture, well above the
                // framed line.
                canvas.drawText(above, size.height / 2f, size.width * 0.3f, ink);
            }
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            // The app receives quality-90 JPEG bytes through the same callback it gives a real
            // camera.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, picture);
            jpeg.onPictureTaken(picture.toByteArray(), camera);
        }
    }

    private MainActivity main;

    @Before
    public void phoneCamera() {
        // a back camera with continuous focus and the usual picture sizes
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        // The picture sizes are given as the raw parameter string that the parameters object
        // parses.
        parameters.set("picture-size-values", "640x480,1280x720,1920x1080");
        shadowOf(parameters).setSupportedFocusModes("auto", "continuous-picture");
        // Released right away; the tests rely on later opens of camera 0, by the app and by the
        // focus check, seeing these parameters.
        camera.release();
        DeviceCamera.above = null;
        // the engine lives as long as the process; each test is a new one
        OcrEngine.getInstance().end();
    }

    @Test
    public void ocrAppendsTheReadTextToTheQuery() throws Exception {
        // The test starts with no OCR data, so the first tap on the icon is expected to ask before
        // downloading.
        AppLauncher.useLocalDownloads();
        main = AppLauncher.launch().get();
        clickOcr(); // no data yet: the download prompt
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.tess_data_download_prompt), shadowOf(prompt).getMessage());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        // Waits for notification 1111's title to become the completed text; any earlier title
        // keeps the wait going.
        AppLauncher.idleUntil(() -> main.getString(R.string.tess_data_download_completed).equals(
                shadowOf(notifications).getNotification(1111).extras.getString("android.title")));
        assertTrue(AppHelper.getInstance(main).locateTessData());
        TextView query = main.findViewById(R.id.search_bar_text);
        // The query already holds a character, so the result can be shown to be appended rather
        // than replacing it: 大 plus 日本語 gives 大日本語.
        query.setText("大");

        clickOcr(); // the camera permission, refused
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals(main.getString(R.string.camera_request_denied), ShadowToast.getTextOfLatestToast());
        clickOcr();
        // The grant is made on the application before the answer arrives, so a permission check
        // made on receiving the answer sees the camera allowed.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        OcrActivity ocr = openCamera(started);

        CheckBox focus = continuousFocus(ocr);
        assertTrue(focus.isChecked());
        // Unchecking is expected to switch camera 0 to auto focus right away, which the next line
        // reads back through a fresh open.
        focus.performClick();
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO,
                Camera.open(0).getParameters().getFocusMode());

        DeviceCamera.framed = "日本語";
        String read = capture(ocr);
        AppLauncher.picture(ocr, new File("target/screens/ocr.png"));
        assertEquals("日本語", read);
        ocr.findViewById(R.id.ok_button).performClick();
        // The result is handed to the main screen by hand, with the code and intent that
        // OcrActivity set.
        shadowOf(main).receiveResult(started.intent, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
        assertEquals("大日本語", query.getText().toString());

        clickOcr(); // the camera is allowed now; focus stays as it was left
        // There is no permission step this time: the next started activity must already be
        // OcrActivity, and its focus box must keep the unchecked state left before.
        assertFalse(continuousFocus(openCamera(shadowOf(main).getNextStartedActivityForResult())).isChecked());
    }

    @Test
    public void onlyTheTextInsideTheFrameIsRead() throws Exception {
        // Putting the data file where the app is expected to look skips the download prompt; the
        // source file must exist at that path on the machine running the test.
        File tessdata = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tessdata");
        tessdata.mkdirs();
        Files.copy(new File("/usr/share/tesseract-ocr/5/tessdata/jpn.traineddata").toPath(),
                new File(tessdata, "jpn.traineddata").toPath());
        // Granted before launch, so the icon tap goes straight to OcrActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = AppLauncher.launch().get();
        clickOcr();
        OcrActivity ocr = openCamera(shadowOf(main).getNextStartedActivityForResult());

        // covered for a moment by another window, then back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(ocr);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(ocr);
        // DeviceCamera throws unless previewing, so this capture passes only if the preview is
        // running again after the resume.
        DeviceCamera.framed = "日本";
        DeviceCamera.above = "山川";
        // The upper line lies outside the frame as first placed, so only the framed line is read.
        assertEquals("日本", capture(ocr));

        // the frame's upper edge dragged up over the line above
        View frame = ocr.findViewById(R.id.selector_frame);
        // The touch point, a quarter across and 40% down, is taken to be on the frame's upper
        // edge; the drag moves it up by a fifth of the height, for example from 400 to 200 px in a
        // 1000 px view.
        float x = frame.getWidth() * 0.25f, y = frame.getHeight() * 0.4f;
        touch(frame, MotionEvent.ACTION_DOWN, x, y);
        touch(frame, MotionEvent.ACTION_MOVE, x, y - frame.getHeight() * 0.2f);
        touch(frame, MotionEvent.ACTION_UP, x, y - frame.getHeight() * 0.2f);
        ocr.findViewById(R.id.capture_fab).performClick(); // back to the preview
        AppLauncher.idleUntil(() -> true);
        // Both lines come back, top to bottom, with no separator between them.
        assertEquals("山川日本", capture(ocr));
    }

    private void clickOcr() {
        View search = main.findViewById(R.id.search);
        ArrayList<View> icons = new ArrayList<>();
        // The OCR icon is found by its content description under the search view, and the first
        // match is tapped.
        search.findViewsWithText(icons, main.getString(R.string.ocr), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        icons.get(0).performClick();
        AppLauncher.idleUntil(() -> true);
    }

    /** Answers the system's permission dialog, which hands the answer back as its result. */
    private void answerPermission(int answer) {
        // Robolectric records the permission request as an activity started for a result, with the
        // requested names in its extras.
        ShadowActivity.IntentForResult dialog = shadowOf(main).getNextStartedActivityForResult();
        String[] asked = dialog.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked);
        // The answer comes back in the same extras the platform's permission dialog uses, with one
        // result for each requested name.
        shadowOf(main).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer}));
        AppLauncher.idleUntil(() -> true);
    }

    /** Starts OcrActivity as asked; the phone then makes its camera surface. */
    private static OcrActivity openCamera(ShadowActivity.IntentForResult started) {
        assertEquals(OcrActivity.class.getName(), started.intent.getComponent().getClassName());
        OcrActivity ocr = Robolectric.buildActivity(OcrActivity.class, started.intent).setup().get();
        SurfaceView surface = ocr.findViewById(R.id.camera_surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The surface callbacks are fired by hand: created first, then changed with the surface's
        // laid-out size, in the order a device uses.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBX_8888, surface.getWidth(), surface.getHeight());
        AppLauncher.idleUntil(() -> true);
        return ocr;
    }

    private static CheckBox continuousFocus(OcrActivity ocr) {
        Toolbar toolbar = ocr.findViewById(R.id.toolbar);
        return (CheckBox) toolbar.getMenu().findItem(R.id.continuousFocusCheck).getActionView();
    }

    /** Taps the shutter and waits for the text read. */
    private static String capture(OcrActivity ocr) {
        ocr.findViewById(R.id.capture_fab).performClick();
        // The OK button becoming visible marks the end of recognition; the result text is read
        // only after that.
        AppLauncher.idleUntil(() -> ocr.findViewById(R.id.ok_button).getVisibility() == View.VISIBLE);
        return ((TextView) ocr.findViewById(R.id.result_text)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same for each event, with no meta keys held.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
