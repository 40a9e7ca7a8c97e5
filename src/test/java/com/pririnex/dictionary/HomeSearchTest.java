/*
 * Searches the home screen the way a user types. type fills the floating search bar's text field,
 * and shows runs the looper until the current pager page's visible texts begin with an expected
 * prefix, then returns all of them for further checks. tab finds the shown page fragment by the
 * tag its pager adapter gives it. home returns null while another screen fills the container, and
 * callers wait on that after back presses or recreation. open taps the top row of a page's result
 * list and waits for the given detail fragment. These helpers are package-visible, so AppStartTest
 * reuses them.
 */
package com.pririnex.dictionary;

import static com.pririnex.dictionary.AppLauncher.idleUntil;
import static com.pririnex.dictionary.AppLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.fragments.HomeFragment;
import com.pririnex.dictionary.fragments.KanjiFragment;
import com.pririnex.dictionary.fragments.WordFragment;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home screen and its five search tabs, typed into as a user does (J2-J7). */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    @Test
    public void tabsFollowTheTabOrderAndTheQueryAndPageAreKept() {
        // Each tab name is followed by whether it is shown. VIE-JPN false hides that tab, so the
        // assertion expects four tabs in the listed order.
        AppPreferences.putString("tab_order", "KANJI true JPN-VIE true VIE-JPN false BUNPOU true JPN-ENG true");
        ActivityController<MainActivity> controller = AppLauncher.launch();
        MainActivity activity = controller.get();
        assertEquals("Kanji\nNhật Việt\nNgữ pháp\nNhật Anh\n", texts(activity.findViewById(R.id.tab_layout)));

        // With this order, the first page is Kanji, so the query is answered there first.
        type(activity, "本", "本\nBẢN\n");
        // Switching to index 1, the Japanese-Vietnamese tab here, must show results for the same
        // query without typing again.
        tapTab(activity, 1);
        shows(activity, "本\nほん\n");

        // recreate destroys the activity and builds it again; the query text and the pager's
        // current page must survive that.
        controller.recreate();
        MainActivity again = controller.get();
        // Waits for the rebuilt HomeFragment, since home returns null until it is back in the
        // container.
        idleUntil(() -> home(again) != null);
        shows(again, "本\nほん\n");
        assertEquals("本", searchText(again));
        assertEquals(1, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void japaneseVietnameseFindsKanjiKanaAndRomajiAndOpensTheWord() {
        MainActivity activity = AppLauncher.launch().get();
        // shows only requires the results to begin with first, so contains checks entries further
        // down the list. Kanji, kana and romaji input each reach matching words.
        assertTrue(type(activity, "日本", "日本\nにほん\n").contains("日本語\n"));
        assertTrue(type(activity, "大", "大学\n").contains("大きい\n"));
        type(activity, "たべ", "食べる\nたべる\n");
        type(activity, "Nihongo", "日本語\nにほんご\n");
        assertTrue(open(activity, WordFragment.class).contains("tiếng Nhật"));
    }

    @Test
    public void vietnameseJapaneseFindsTheWordAndOpensIt() {
        MainActivity activity = AppLauncher.launch().get();
        // Index 1 is the second tab in the default tab order.
        tapTab(activity, 1);
        // A capitalised query must still list the lowercase word first.
        assertTrue(type(activity, "Học", "học\n").contains("học sinh\n"));
        assertTrue(open(activity, WordFragment.class).contains("勉強する"));
    }

    @Test
    public void kanjiFindsCharactersHanVietWordsAndAJlptLevel() {
        MainActivity activity = AppLauncher.launch().get();
        // Index 2 is the third tab in the default order, the kanji search.
        tapTab(activity, 2);
        // A two-character query lists each character as a separate result; 日 is listed first here.
        assertTrue(type(activity, "本日", "日\n").contains("本\n"));
        // A reading typed in Vietnamese letters finds its character.
        type(activity, "hưu", "休\n");
        // A word followed by a digit filters by level: 力 and 工 must be included and 学 must not.
        String level4 = type(activity, "Học 4", "力\n");
        assertTrue(level4.contains("工\n"));
        assertFalse(level4.contains("学\n"));
        assertTrue(open(activity, KanjiFragment.class).contains("sức mạnh"));

        // two spaces between words add no match, and a cleared box searches nothing
        activity.onBackPressed();
        // Waits for the home screen to return, since home returns null while the detail screen
        // fills the container.
        idleUntil(() -> home(activity) != null);
        type(activity, "hưu  hưu", "休\n");
        // The repeated reading separated by two spaces must still give a single row, not a
        // duplicate.
        assertEquals(1, findRecycler(tab(activity).getView()).getAdapter().getItemCount());
        // The search is called directly with an empty query and a null callback; the test only
        // requires that the call returns without throwing.
        KanjiQueries.searchKanji("", null);
    }

    @Test
    public void grammarFindsTextAndALevelAndOpensThePoint() {
        MainActivity activity = AppLauncher.launch().get();
        // Index 3 is the grammar tab in the default order.
        tapTab(activity, 3);
        // A level query lists たい first and must not include ばかり anywhere.
        assertFalse(type(activity, "N5", "たい\n").contains("ばかり"));
        type(activity, "muốn", "たい\n");
        assertTrue(open(activity, WordFragment.class).contains("muốn làm gì"));
    }

    @Test
    public void japaneseEnglishIsDownloadedThenFindsWords() throws Exception {
        // download_host now names the local download server, so the download button fetches from
        // it.
        AppLauncher.useLocalDownloads();
        MainActivity activity = AppLauncher.launch().get();
        tapTab(activity, 4);
        Fragment tab = tab(activity);
        // Before any download, the tab shows its not-downloaded state instead of results.
        assertTrue(results(activity).contains("Chưa có dữ liệu Nhật Anh"));
        tab.getView().findViewById(R.id.download_button).performClick();
        // The wait ends only when both the outdated flag is clear and the not-downloaded view is
        // hidden.
        idleUntil(() -> !AppSettings.isJeOutdated() && !tab.getView().findViewById(R.id.empty_view_not_download).isShown());
        // The file must be larger than 20,000,000 bytes, so an empty or truncated file fails this
        // check.
        assertTrue(activity.getDatabasePath("jpn_eng.db").length() > 20000000L);

        // first is only the character itself, so the wait ends at the first result starting with
        // it; both words must then appear somewhere in the list.
        String rest = type(activity, "休", "休");
        assertTrue(rest.contains("休む\n") && rest.contains("休み\n"));
        // Romaji input is matched too, and the first result must be followed by its English gloss.
        type(activity, "taberu", "食べる\nたべる\n- to eat");
        assertTrue(open(activity, WordFragment.class).contains("to eat"));
    }

    @Test
    public void aFailedDownloadLeavesTheJapaneseEnglishDataMissing() throws Exception {
        AppLauncher.useLocalDownloads();
        // Appending /missing points the download at a path the test expects the local server not
        // to serve, so the request fails.
        AppPreferences.putString("download_host", AppPreferences.getString("download_host", null) + "/missing");
        MainActivity activity = AppLauncher.launch().get();
        tapTab(activity, 4);
        tab(activity).getView().findViewById(R.id.download_button).performClick();
        // A notification without FLAG_ONGOING_EVENT marks the end of the download attempt, here a
        // failed one.
        idleUntil(() -> shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .anyMatch(n -> (n.flags & Notification.FLAG_ONGOING_EVENT) == 0));
        // After the failure, the outdated flag must still be set and the empty state must still be
        // shown.
        assertTrue(AppSettings.isJeOutdated());
        assertTrue(results(activity).contains("Chưa có dữ liệu Nhật Anh"));
    }

    /**
     * Returns null whenever another fragment fills the container, such as a detail screen.
     */
    static HomeFragment home(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container_frame);
        return fragment instanceof HomeFragment ? (HomeFragment) fragment : null;
    }

    /**
     * Throws if the home screen is not shown, so callers wait for home first.
     */
    static String searchText(MainActivity activity) {
        return home(activity).getSearchView().getQuery();
    }

    /** Taps the search bar, types text into it and waits until the current tab's results start with first. */
    static String type(MainActivity activity, String text, String first) {
        // The EditText inside the floating search view; setText fires its text listeners the same
        // way typing does.
        EditText input = home(activity).getSearchView().findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        // The field takes focus first, as a user's tap would give it, and only then does the text
        // change.
        input.requestFocus();
        input.setText(text);
        return shows(activity, first);
    }

    /**
     * Polls with idleUntil until a page fragment exists and its texts start with first. On a
     * timeout the rethrown error carries the results actually shown, or null when no page exists,
     * so a failing test shows what was listed.
     */
    static String shows(MainActivity activity, String first) {
        try {
            idleUntil(() -> tab(activity) != null && results(activity).startsWith(first));
        } catch (AssertionError e) {
            throw new AssertionError("results: " + (tab(activity) == null ? null : results(activity)), e);
        }
        return results(activity);
    }

    /**
     * The TabLayout's first child is the strip holding one view per visible tab, so index counts
     * shown tabs from the left. The wait ends when that page's fragment has a view.
     */
    static void tapTab(MainActivity activity, int index) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        idleUntil(() -> tab(activity) != null && tab(activity).getView() != null);
    }

    /** The fragment of the page the pager shows. */
    static Fragment tab(MainActivity activity) {
        // FragmentPagerAdapter tags each page fragment as android:switcher plus the pager id and
        // the position, so looking up the current item finds the page on screen. The lookup gives
        // null until the pager has created that page.
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return home(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pager.getCurrentItem());
    }

    /**
     * AppLauncher.texts skips views that are not visible, so hidden empty-state views add nothing
     * to the results.
     */
    static String results(MainActivity activity) {
        return texts(tab(activity).getView());
    }

    /** Taps the first result and returns the texts of the detail screen it opens. */
    static String open(MainActivity activity, Class<? extends Fragment> screen) {
        // The first RecyclerView found depth-first is the result list; its child 0 is the top row
        // on screen.
        RecyclerView list = findRecycler(tab(activity).getView());
        list.getChildAt(0).performClick();
        idleUntil(() -> screen.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container_frame)));
        return texts(activity.getSupportFragmentManager().findFragmentById(R.id.container_frame).getView());
    }

    /**
     * Searches depth-first and returns the first RecyclerView under view, or null when there is
     * none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
