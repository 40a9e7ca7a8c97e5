/*
 * Drives the app's start under Robolectric by calling AppLauncher.launch one or more times inside
 * a single test. Each launch clears the process-wide statics first, so it acts like a fresh
 * process start, while preferences and database files stay from the earlier launch. ShadowDialog
 * keeps every dialog shown since the test began, so dialogsWith counts across all launches of a
 * test. A count that stays at one after a second launch therefore means the second launch showed
 * no such dialog.
 */
package com.pririnex.dictionary;

import static com.pririnex.dictionary.AppLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The start of the app: first-run setup, process text, back press, change log and rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunSetupUnpacksTheDataAndTheNextStartSkipsIt() {
        MainActivity first = AppLauncher.launch().get();
        // Exactly one dialog with the setup text has been shown since the test began, and it came
        // from this first launch.
        assertEquals(1, dialogsWith("Đang chuẩn bị dữ liệu"));
        // The file name is the assertion message, so a failure says which of the five databases
        // was not unpacked.
        for (String name : new String[] {"jpn_vie.db", "vie_jpn.db", "kanji.db", "grammar.db", "user.db"}) {
            assertTrue(name, first.getDatabasePath(name).isFile());
        }
        assertTrue(AppSettings.isDataUpToDate());
        // hasTable reads sqlite_master, so these lines check that the unpacked files carry the
        // expected tables and index, not only that the files exist.
        assertTrue(hasTable("user.db", "table", "learned"));
        assertTrue(hasTable("user.db", "table", "note"));
        assertTrue(hasTable("kanji.db", "index", "hanviet_idx"));
        long unpacked = first.getDatabasePath("kanji.db").lastModified();

        // Backdating the file by 60000 ms sets a marker that any rewrite would replace. An
        // unchanged value after the next launch shows that kanji.db was not unpacked again.
        first.getDatabasePath("kanji.db").setLastModified(unpacked - 60000);
        AppLauncher.launch();
        // Still one: the second launch added no setup dialog of its own.
        assertEquals(1, dialogsWith("Đang chuẩn bị dữ liệu"));
        assertEquals(unpacked - 60000, first.getDatabasePath("kanji.db").lastModified());
    }

    @Test
    public void aNewDataVersionUnpacksOnlyTheOutdatedDatabase() {
        MainActivity first = AppLauncher.launch().get();
        File jpnVie = first.getDatabasePath("jpn_vie.db");
        File kanji = first.getDatabasePath("kanji.db");
        // 1000 ms is a marker timestamp: a database that is unpacked again gets a new modification
        // time, and one left alone keeps 1000.
        jpnVie.setLastModified(1000);
        kanji.setLastModified(1000);
        // With older values stored under data_ver and jv_ver, the next launch must see outdated
        // data. The assertions below expect jpn_vie.db to be rewritten, kanji.db to be left alone,
        // and both flags to be clear afterwards.
        AppPreferences.putString("data_ver", "data_v12");
        AppPreferences.putString("jv_ver", "jv_v9");

        AppLauncher.launch();
        assertNotEquals(1000, jpnVie.lastModified());
        assertEquals(1000, kanji.lastModified());
        assertTrue(AppSettings.isDataUpToDate());
        assertFalse(AppSettings.isJvOutdated());
    }

    @Test
    public void textSelectedInAnotherAppOpensTheHomeSearchWithIt() {
        // A plain launch comes first, so the process-text launch that follows is not the app's
        // first run.
        AppLauncher.launch();
        MainActivity activity = AppLauncher.launch(new Intent(Intent.ACTION_PROCESS_TEXT)
                .setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "食べる")).get();
        // Advancing the main looper by 500 ms runs any work posted with a delay up to that long
        // before the search box is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("食べる", HomeSearchTest.searchText(activity));
        // shows, from HomeSearchTest, waits until the current tab's results begin with the word
        // and its reading.
        HomeSearchTest.shows(activity, "食べる\nたべる\n");
    }

    @Test
    public void backPressTwiceLeavesOrOnceAsSetAndTheScreenStaysOnAsSet() {
        MainActivity activity = AppLauncher.launch().get();
        // Without the screen_on preference, the window's keep-screen-on flag must be clear.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // By default the first back press only shows the toast and leaves the activity running;
        // only the second press finishes it.
        activity.onBackPressed();
        assertEquals("Nhấn Quay lại lần nữa để thoát", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // With back_press_enabled set, a single press finishes the activity. With screen_on set,
        // the new launch's window must carry FLAG_KEEP_SCREEN_ON.
        AppPreferences.putBoolean("back_press_enabled", true);
        AppPreferences.putBoolean("screen_on", true);
        MainActivity again = AppLauncher.launch().get();
        assertTrue((again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theChangeLogShowsOncePerVersion() {
        AppLauncher.launch();
        // The first launch shows one change-log dialog. The second launch adds none, so the total
        // over both launches stays one.
        assertEquals(1, dialogsWith("Có gì mới"));
        assertTrue(dialogsWith("Phiên bản 1.21.0") > 0);
        AppLauncher.launch();
        assertEquals(1, dialogsWith("Có gì mới"));
    }

    @Test
    public void theRatePromptShowsAtTheSixtiethLaunchAndLaterPutsItOff() {
        // With 59 stored, the next launch shows no prompt and the launch after it does; the two
        // launches below pin that boundary.
        AppPreferences.putInt("rate_count", 59);
        AppLauncher.launch();
        assertEquals(0, dialogsWith("Đánh giá ứng dụng"));
        AppLauncher.launch();
        // The latest dialog is taken to be the rate prompt, and its leading text confirms this
        // before a button is tapped.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(rate.getWindow().getDecorView()).startsWith("Đánh giá ứng dụng"));
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs any work the negative button posted, so rate_count is read only after it has
        // been rewritten.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, AppPreferences.getInt("rate_count", 0));
    }

    /** How many of the dialogs shown so far contain text. */
    private static int dialogsWith(String text) {
        int count = 0;
        // Every dialog recorded since the test began is scanned, including those from earlier
        // launches. Each is matched against all visible text under its decor view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (texts(dialog.getWindow().getDecorView()).contains(text)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Opens the database read-only and asks sqlite_master for an entry of the given type and name;
     * moveToFirst is true only when such a row exists. try-with-resources closes the cursor before
     * the database.
     */
    private static boolean hasTable(String database, String type, String name) {
        File file = RuntimeEnvironment.getApplication().getDatabasePath(database);
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = ? AND name = ?", new String[] {type, name})) {
            return rows.moveToFirst();
        }
    }
}
