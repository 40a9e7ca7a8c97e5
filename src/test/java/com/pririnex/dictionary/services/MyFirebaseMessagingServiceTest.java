/*
 * Feeds push messages to MyFirebaseMessagingService under Robolectric and reads what it posts from
 * the shadow NotificationManager. The first test checks that launching subscribes to the "all"
 * topic, and that a message becomes a notification whose tap intent opens MainActivity. The second
 * checks that turning off the notification_enabled preference posts nothing. The third checks that
 * a launch intent with web_link extras shows a dialog whose positive button opens the link.
 */
package com.pririnex.dictionary.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pririnex.dictionary.AppLauncher;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

/** J37: push notifications, as the push service delivers them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFirebaseMessagingServiceTest {

    /**
     * Starts the service with the title and content as intent extras and returns the notification
     * posted under id 0, or null when none was posted, which the settings test relies on.
     */
    private static Notification push(String title, String content) {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), MyFirebaseMessagingService.class)
                .putExtra("title", title).putExtra("content", content);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void appSubscribesAndAMessageMakesANotificationThatOpensTheApp() throws Exception {
        // The topics set of FirebaseMessaging is reached by reflection and emptied first, so the
        // later check sees only what this launch subscribed to.
        Field field = FirebaseMessaging.class.getDeclaredField("topics");
        field.setAccessible(true);
        Set<?> topics = (Set<?>) field.get(FirebaseMessaging.getInstance());
        topics.clear();
        AppLauncher.launch();
        // Advances the main looper five seconds so that work the launch posts with a delay can run
        // before the topic check.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(topics.contains("all"));

        Notification notification = push("Bài học mới", "Hôm nay: 50 chữ Kanji N5");
        assertEquals("Bài học mới", notification.extras.getString(Notification.EXTRA_TITLE));
        // The content is read from the big-text extra, so it is shown in the expanded text style.
        assertEquals("Hôm nay: 50 chữ Kanji N5", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Launching with the saved intent checks that MainActivity can start from it.
        AppLauncher.launch(open);
    }

    @Test
    public void notificationsSwitchedOffInSettingsMakeNone() {
        AppPreferences.putBoolean("notification_enabled", false);
        assertNull(push("Bài học mới", "Hôm nay: 50 chữ Kanji N5"));
    }

    @Test
    public void laterLaunchWithWebLinkExtrasShowsTheMessageAndOpensTheLink() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("notification_type", "web_link").putExtra("title", "Tin mới")
                .putExtra("content", "Đọc bài báo hôm nay").putExtra("data", "https://news.example/today");
        // A plain launch comes first, so the launch with extras arrives at an app that is already
        // running.
        AppLauncher.launch();
        MainActivity main = AppLauncher.launch(launch).get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppLauncher.picture(dialog.getWindow().getDecorView(), new File("target/pictures/notification-dialog.png"));
        // The expected string lists the title, the message and both button labels, each followed
        // by a newline.
        assertEquals("Tin mới\nĐọc bài báo hôm nay\n" + main.getString(R.string.button_later) + "\n"
                + main.getString(R.string.button_view_now) + "\n", AppLauncher.texts(dialog.getWindow().getDecorView()));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work from the click finish on the main looper before the next started activity
        // is read.
        shadowOf(getMainLooper()).idle();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://news.example/today", view.getDataString());
    }
}
