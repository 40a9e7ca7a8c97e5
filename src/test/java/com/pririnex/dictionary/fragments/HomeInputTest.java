/*
 * Drives the home screen's handwriting panel, component picker and voice search through clicks,
 * long clicks, synthetic touch strokes and package-manager entries added in the test, then checks
 * the search bar's query, the suggestion lists and stored preferences. Each test starts from a
 * freshly launched MainActivity whose decor view is kept in root, and every helper looks up views
 * by id under that root. The input helpers click, tap, pick and write all finish by waiting
 * through AppLauncher.idleUntil, so the next assertion sees the UI after their effects have run.
 */
package com.pririnex.dictionary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.arlib.floatingsearchview.util.view.MenuView;
import com.pririnex.dictionary.AppLauncher;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.util.FontHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen's input panels and voice search, reached as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class HomeInputTest {
    /**
     * Set anew before each test by launch; the helpers read every view under root, so both must
     * come from the same launch.
     */
    private MainActivity activity;
    private View root;

    @Before
    public void launch() {
        activity = AppLauncher.launch().get();
        root = activity.getWindow().getDecorView();
    }

    @Test
    public void handwritingAppendsTheDrawnKanjiAndSearches() throws Exception {
        // No network: the offline recognizer answers
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(R.id.action_handwriting);
        // Writing starts only after the panel's progress bar is gone.
        AppLauncher.idleUntil(() -> view(R.id.hw_progressbar).getVisibility() == View.GONE);

        // Two strokes, one across and one down, on the 256 grid that write maps onto the canvas.
        write("30,118,224,124 126,22,130,236");
        awaitFirst("十");
        // Undo removes the last stroke, so only the horizontal one is left and the first
        // suggestion changes with it.
        click(R.id.hw_undo_bt);
        awaitFirst("一");
        click(R.id.hw_backspace_bt); // clears the ink, the query stays
        write("70,30,72,228 70,32,188,226 74,126,186,130 72,224,186,224");
        // tap receives the string that awaitFirst returns, so 日 is tapped only once it leads the
        // suggestions.
        tap(awaitFirst("日"));
        write("28,80,228,72 130,18,126,242 120,88,26,196 136,88,232,186 78,180,178,184");
        awaitFirst("本");
        AppLauncher.picture(activity, new File("target/screens/handwriting.png"));
        tap("本");
        // Each tapped suggestion is appended to the query rather than replacing it.
        assertEquals("日本", query());
        AppLauncher.idleUntil(() -> AppLauncher.texts(view(R.id.view_pager)).contains("Nhật Bản"));

        click(R.id.hw_backspace_bt); // an empty canvas deletes the last character and searches again
        assertEquals("日", query());

        // The handwriting layout's parent is the panel whose height and visibility change.
        View panel = (View) view(R.id.handwriting_layout).getParent();
        // Measured while collapsed, to compare with the height after closing expanded and
        // reopening.
        int collapsed = panel.getHeight();
        click(R.id.expand_collapse_button);
        click(R.id.hw_close);
        assertEquals(View.GONE, panel.getVisibility());
        click(R.id.action_handwriting); // opens expanded, as last left
        // The expanded state is kept in preferences under view_expanding, and reopening follows
        // it.
        assertTrue(AppPreferences.getBoolean("view_expanding", false));
        assertTrue(panel.getHeight() > collapsed);
    }

    @Test
    public void pickedComponentsSuggestTheKanjiHoldingAllOfThem() throws Exception {
        // assertTrue requires the long click to be consumed; it opens the component picker rather
        // than the handwriting panel.
        assertTrue(view(R.id.action_handwriting).performLongClick());
        AppLauncher.idleUntil(() -> true);
        // Stroke-count filters run from 1 to 7 and then 8+; before any count is tapped the grid
        // shows 一 and 丨.
        assertEquals("1\n2\n3\n4\n5\n6\n7\n8+\n", AppLauncher.texts(view(R.id.cp_stroke_rv)));
        GridView grid = (GridView) view(R.id.cp_suggest_gv);
        assertEquals("一\n丨\n", AppLauncher.texts(grid));
        // assertSame needs loadTypeface to return one shared instance, the same object the grid
        // cells were given.
        assertSame(FontHelper.loadTypeface(activity), ((TextView) grid.getChildAt(0)).getTypeface());

        // pick taps a stroke count and then a component; the suggestions narrow to kanji holding
        // every selected component.
        pick("1", "一");
        assertEquals("本 大 生 一 工 先", String.join(" ", texts(suggestions())));
        pick("2", "人");
        assertEquals("一\n人\n", AppLauncher.texts(view(R.id.selected_components_layout)));
        assertEquals("大", String.join(" ", texts(suggestions())));
        AppLauncher.picture(activity, new File("target/screens/components.png"));
        ((ViewGroup) view(R.id.selected_components_layout)).getChildAt(0).performClick(); // drops 一
        // Dropping a selected component widens the suggestions to kanji holding the remaining
        // ones.
        AppLauncher.idleUntil(() -> true);
        assertEquals("人 大", String.join(" ", texts(suggestions())));
        tap("大");
        assertEquals("大", query());
        // Choosing a suggestion also empties the selected components.
        assertEquals("", AppLauncher.texts(view(R.id.selected_components_layout)));

        click(R.id.hw_close);
        // The picker is reached a second way, through the search bar's overflow menu.
        click(R.id.search_bar_overflow_menu);
        menuItem(R.id.menu_component).invoke(); // the row of the overflow list
        AppLauncher.idleUntil(() -> true);
        assertEquals(View.VISIBLE, view(R.id.cp_layout).getVisibility());
    }

    @Test
    public void voiceSearchMakesTheFirstSpokenResultTheQuery() throws Exception {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // With checkActivities on, Robolectric makes startActivity fail for intents no registered
        // activity resolves, so the first tap meets no recognizer and shows the install prompt.
        shadowOf(activity.getApplication()).checkActivities(true);
        // A store activity for market links lets the prompt's positive button start an activity.
        addActivity(packages, new ComponentName("com.android.vending", "Store"), Intent.ACTION_VIEW, "market");
        clickAction(R.id.menu_tts); // no recogniser installed
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.install_gg_msg), shadowOf(prompt).getMessage());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.idleUntil(() -> true);
        // The positive button opens the store details page for the recognizer's package.
        assertEquals("market://details?id=com.google.android.googlequicksearchbox",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once an activity handles ACTION_RECOGNIZE_SPEECH, the same tap starts recognition
        // instead of prompting.
        addActivity(packages, new ComponentName("com.google.android.googlequicksearchbox", "Voice"),
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH, null);
        clickAction(R.id.menu_tts);
        Intent listen = shadowOf(activity).getNextStartedActivity();
        assertEquals("ja_JP", listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("日本語", "にほんご")));
        // Hands the result back as if the recognizer had returned; of the two results only the
        // first becomes the query.
        shadowOf(activity).receiveResult(listen, Activity.RESULT_OK, heard);
        AppLauncher.idleUntil(() -> AppLauncher.texts(view(R.id.view_pager)).contains("tiếng Nhật"));
        assertEquals("日本語", query());
    }

    private View view(int id) {
        // Yields null for an id not under the decor view, and callers then fail with a
        // NullPointerException.
        return root.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        AppLauncher.idleUntil(() -> true);
    }

    /** Taps the stroke count, then the component in the grid. */
    private void pick(String strokes, String component) {
        // Clicks every count whose text matches; an unknown count clicks nothing and the grid
        // keeps its contents.
        for (TextView count : textViews(view(R.id.cp_stroke_rv))) {
            if (count.getText().toString().equals(strokes)) {
                count.performClick();
            }
        }
        AppLauncher.idleUntil(() -> true);
        GridView grid = (GridView) view(R.id.cp_suggest_gv);
        // Only children already laid out are searched, so the component must be visible in the
        // grid.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i)).getText().toString().equals(component)) {
                // Goes through the grid's item click path with the cell, its position and its id,
                // as a tap on the cell would.
                grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
            }
        }
        AppLauncher.idleUntil(() -> true);
    }

    private MenuItemImpl menuItem(int id) {
        // Searches only the items the MenuView holds now; an id not among them fails the test.
        for (MenuItemImpl item : ((MenuView) view(R.id.menu_view)).getCurrentMenuItems()) {
            if (item.getItemId() == id) {
                return item;
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    /** Taps the search bar's icon for the menu item. */
    private void clickAction(int id) {
        ArrayList<View> icons = new ArrayList<>();
        // Action icons are found by a content description equal to the item's title, and the first
        // match is clicked, so the list must not be empty.
        root.findViewsWithText(icons, menuItem(id).getTitle(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        icons.get(0).performClick();
        AppLauncher.idleUntil(() -> true);
    }

    private static void addActivity(ShadowPackageManager packages, ComponentName app, String action, String scheme)
            throws Exception {
        // Registers app for action in the default category, adding scheme only when it is
        // non-null, so intent resolution finds it.
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packages.addActivityIfNotPresent(app);
        packages.addIntentFilterForActivity(app, filter);
    }

    private String query() {
        return ((TextView) view(R.id.search_bar_text)).getText().toString();
    }

    private List<TextView> suggestions() {
        return textViews(view(R.id.hw_suggest_rv));
    }

    /**
     * Casts every child to TextView; a child of another type throws ClassCastException.
     */
    private static List<TextView> textViews(View list) {
        List<TextView> shown = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            shown.add((TextView) ((ViewGroup) list).getChildAt(i));
        }
        return shown;
    }

    private static List<String> texts(List<TextView> views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private String firstSuggestion() {
        List<TextView> shown = suggestions();
        // Null when nothing is suggested, so expected.equals stays false rather than throwing.
        return shown.isEmpty() ? null : shown.get(0).getText().toString();
    }

    /** Waits for the recognizer to put expected first, and returns it. */
    private String awaitFirst(String expected) {
        // If idleUntil gives up with an AssertionError, the same check is repeated as assertEquals
        // so the failure reports both the expected and the actual first suggestion.
        try {
            AppLauncher.idleUntil(() -> expected.equals(firstSuggestion()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, firstSuggestion());
        }
        return expected;
    }

    private void tap(String suggestion) {
        // Only the first matching suggestion is clicked; none matching fails the test.
        for (TextView item : suggestions()) {
            if (item.getText().toString().equals(suggestion)) {
                item.performClick();
                AppLauncher.idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError(suggestion + " not suggested");
    }

    /** Draws strokes given as "startX,startY,endX,endY ..." on a 256 grid, centred on the canvas. */
    private void write(String strokes) {
        View canvas = view(R.id.hw_canvasview);
        // For a 720 by 480 canvas, scale is 480/256 = 1.875 and left is (720 - 480) / 2 = 120, so
        // grid x 128 lands at 120 + 240 = 360, the centre; y gets no offset, so on a canvas taller
        // than wide the grid sits at the top.
        float scale = Math.min(canvas.getWidth(), canvas.getHeight()) / 256f;
        float left = (canvas.getWidth() - 256 * scale) / 2;
        for (String stroke : strokes.split(" ")) {
            String[] p = stroke.split(",");
            float x1 = left + Integer.parseInt(p[0]) * scale, y1 = Integer.parseInt(p[1]) * scale;
            float x2 = left + Integer.parseInt(p[2]) * scale, y2 = Integer.parseInt(p[3]) * scale;
            touch(canvas, MotionEvent.ACTION_DOWN, x1, y1);
            // Seven moves at eighths of the way between the ends, so each stroke is a straight
            // line of nine points including down and up.
            for (int i = 1; i < 8; i++) {
                touch(canvas, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
            }
            touch(canvas, MotionEvent.ACTION_UP, x2, y2);
            // Each stroke is handled before the next ACTION_DOWN.
            AppLauncher.idleUntil(() -> true);
        }
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now; assertTrue requires the view to consume every
        // event, so a canvas ignoring the touch fails at once.
        long now = SystemClock.uptimeMillis();
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0)));
    }
}
