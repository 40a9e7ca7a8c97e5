/*
 * Drives the main screen under Robolectric through the drawer's account entry. It opens the
 * drawer, reads the entry's sign-in status, taps it and expects a dialog with a fixed message. It
 * then pauses and stops the screen and expects no notification under id 4321. All steps act on one
 * launch, in order, so the dialog and the notification lookup both belong to that same activity.
 */
package com.pririnex.dictionary.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pririnex.dictionary.AppLauncher;
import com.pririnex.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** J38: the drawer's account item; the code itself keeps the Drive sync switched off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AccountSyncTest {
    @Test
    public void accountItemSaysSyncIsBrokenAndLeavingDoesNotSync() throws Exception {
        ActivityController<MainActivity> controller = AppLauncher.launch();
        MainActivity main = controller.get();
        main.getDrawerLayout().openDrawer(Gravity.START);
        // Runs a second of fake main-looper time so the drawer has finished sliding open before
        // the picture is taken.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppLauncher.picture(main, new File("target/pictures/drawer.png"));

        NavigationView nav = main.findViewById(R.id.navigation_view);
        // The entry is a custom action view on the menu item, so its status text and its click are
        // reached through that view.
        View account = nav.getMenu().findItem(R.id.account).getActionView();
        assertEquals(main.getString(R.string.not_signed_in),
                ((TextView) account.findViewById(R.id.sign_in_status)).getText().toString());
        account.performClick();
        // The tap is expected to have shown a dialog by now; if none appeared, the message lookup
        // below fails on null.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Chức năng đồng bộ tạm thời gặp trục trặc. Nhóm phát triển sẽ khắc phục trong thời gian sớm nhất.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Pausing and stopping models the user leaving the app; a null lookup means nothing was
        // posted under that id by then.
        controller.pause().stop();
        assertNull(shadowOf(main.getSystemService(NotificationManager.class)).getNotification(4321));
    }
}
