/*
 * Tests the settings screen through a helper that opens it from the drawer for a result, runs the
 * test's changes, taps restart and then replays the platform's callback order by hand to get the
 * restarted main screen. The settings screen must set result code 1111, which is passed to the
 * main screen. The main screen must then be finishing and must have started a new main screen,
 * which is launched before settings is stopped and destroyed. The tests then read the stored
 * preferences and check that the new screen follows them.
 */
package com.pririnex.dictionary.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.widget.ListView;

import com.pririnex.dictionary.AppLauncher;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.function.Consumer;

/** J32: settings opened from the drawer; the restart button restarts the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SettingActivityTest {

    /** Opens settings from the drawer, lets the user change them, taps restart; gives the new main screen. */
    private static MainActivity changeSettingsAndRestart(Consumer<SettingActivity> change) {
        MainActivity main = AppLauncher.launch().get();
        AppLauncher.tapDrawerItem(main, R.id.settings);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<SettingActivity> controller =
                Robolectric.buildActivity(SettingActivity.class, opened.intent).setup();
        SettingActivity settings = controller.get();
        // The changes run while settings is resumed and before restart is tapped, so they are
        // stored before the main screen is rebuilt.
        change.accept(settings);

        settings.findViewById(R.id.restart_button).performClick();
        assertEquals(1111, shadowOf(settings).getResultCode());
        // Android's order: settings paused, its result handed on, the new home built, then settings destroyed.
        controller.pause();
        // No data is passed; only the code is expected to matter to the main screen.
        shadowOf(main).receiveResult(opened.intent, 1111, null);
        assertTrue(main.isFinishing());
        // The intent started by the finishing main screen is reused, so the new screen is built
        // exactly as the restart asks.
        MainActivity restarted = AppLauncher.launch(shadowOf(main).getNextStartedActivity()).get();
        controller.stop().destroy();
        return restarted;
    }

    private static void idle() {
        // 100 ms of fake main-looper time lets the work that click handlers post finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void switchesAreStoredAndFollowed() {
        MainActivity main = changeSettingsAndRestart(settings -> {
            settings.findViewById(R.id.screen_on_item).performClick();
            settings.findViewById(R.id.back_press_switch).performClick();
            // Each change is idled before the next click, so work posted by one tap finishes
            // before the next one.
            idle();
            settings.findViewById(R.id.notification_item).performClick();
            idle();
        });

        assertTrue(AppPreferences.getBoolean("screen_on", false));
        assertTrue(AppPreferences.getBoolean("back_press_enabled", false));
        assertFalse(AppPreferences.getBoolean("notification_enabled", true));
        // The flag is read on the rebuilt screen's window, which shows the stored choice is
        // applied at start and not only saved.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // With back_press_enabled stored, a single back press is expected to finish the main
        // screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabListReordersAndHidesHomeTabs() throws Exception {
        MainActivity main = changeSettingsAndRestart(settings -> {
            ListView tabs = settings.findViewById(R.id.tab_order_list);
            // Children are the laid-out rows in list order: row 2 moves up one place, then the row
            // now at 3 has its enabled box toggled.
            tabs.getChildAt(2).findViewById(R.id.move_up).performClick();
            idle();
            tabs.getChildAt(3).findViewById(R.id.tab_enable_check).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            tabs.jumpDrawablesToCurrentState(); // the picture shows the check box's end state
            try {
                AppLauncher.picture(settings, new File("target/pictures/settings.png"));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });

        // Each tab is stored as its key, a space, its enabled flag and a space, in display order;
        // BUNPOU is the tab turned off.
        assertEquals("JPN-VIE true KANJI true VIE-JPN true BUNPOU false JPN-ENG true ",
                AppPreferences.getString("tab_order", ""));
        // Only enabled tabs appear in the tab layout, in stored order: four titles, each followed
        // by a newline.
        assertEquals("Nhật Việt\nKanji\nViệt Nhật\nNhật Anh\n", AppLauncher.texts(main.findViewById(R.id.tab_layout)));
        // A singleTop home would take the CLEAR_TOP restart in onNewIntent and then finish.
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE,
                main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
        AppLauncher.picture(main, new File("target/pictures/home-after-restart.png"));
    }
}
