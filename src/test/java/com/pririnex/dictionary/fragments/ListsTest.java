/*
 * Walks the drawer's history, tag-list, favourites and flashcard screens on a launched
 * MainActivity, opening entries through onItemAction, swiping rows with synthetic touches and
 * pressing OK on dialogs, then checks both the rows on screen and the stored History, TagList,
 * Word and Learned records. Three tests use no screen: one feeds dated History entries straight to
 * HistoryAdapter to check its header and divider rows, one saves over a hundred history entries to
 * check trimming, and one checks that learned marks follow their list. After each step the helpers
 * advance the main looper by a second, and shown reads the entry of the DataFragment on top to
 * prove which word a row opened.
 */
package com.pririnex.dictionary.fragments;

import static com.pririnex.dictionary.AppLauncher.idleUntil;
import static com.pririnex.dictionary.AppLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pririnex.dictionary.AppLauncher;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.adapters.HistoryAdapter;
import com.pririnex.dictionary.dialogs.CustomBottomSheetDialog;
import com.pririnex.dictionary.models.history.History;
import com.pririnex.dictionary.models.history.Learned;
import com.pririnex.dictionary.models.history.TagList;
import com.pririnex.dictionary.models.history.Word;
import com.pririnex.dictionary.models.kanji.Kanji;
import com.pririnex.dictionary.util.AppHelper;
import com.pririnex.dictionary.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** History, tag lists, favourites and flashcards, reached from the drawer as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h900dp") // room for every row
public class ListsTest {
    /**
     * Assigned by each test that uses the screen; the tests on models alone leave it null.
     */
    private MainActivity activity;

    @Test
    public void historyReopensDeletesAndClearsEntries() throws Exception {
        activity = AppLauncher.launch().get();
        // the Japanese-English dictionary, unpacked as DictionaryDownloadTask does
        File databases = activity.getDatabasePath("user.db").getParentFile();
        // assertTrue fails the test when unzipDirectory reports failure; the unpacked files let
        // the jpn-eng entry open.
        assertTrue(AppHelper.unzipDirectory(new File("target/downloads/jpn_eng_v2.zip"), databases));
        String[] types = {"japanese", "kanji", "vietnamese", "grammar", "jpn-eng"};
        int[] ids = {13, 8, 19, 1, 2};
        for (int i = 0; i < ids.length; i++) {
            // Each open adds one history row, so the wait for the i-th open is for i + 1 rows.
            open(ids[i], types[i], i + 1);
        }
        drawer(R.id.history);
        AppLauncher.picture(activity, new File("target/lists/history.png"));
        RecyclerView list = activity.findViewById(R.id.history_recyclerView);
        // newest first, after one day header, divider and month header, coloured by dictionary
        int[] colours = {android.R.color.black, R.color.colorGrammarHistory, R.color.colorVietnameseHistory,
                R.color.colorKanjiHistory, R.color.colorJapaneseHistory};
        // Rows 3 to 7 are the five entries after the three header rows, newest first; the last
        // opened, jpn-eng, is drawn in black.
        for (int row = 3; row < 8; row++) {
            TextView word = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.word);
            assertEquals(activity.getColor(colours[row - 3]), word.getCurrentTextColor());
        }

        // A left swipe deletes the entry at once, and the snackbar's action brings it back.
        swipe(list, 3, true);
        assertEquals(4, History.count());
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
        assertEquals(5, History.count());

        for (String word : new String[]{"休", "日本語", "Nhật Bản", "食べる", "ことができる"}) {
            // The list is looked up again on every pass because back rebuilds the history screen.
            row(activity.findViewById(R.id.history_recyclerView), word).performClick();
            idle();
            assertEquals(word, shown());
            activity.onBackPressed();
            idle();
        }
        activity.findViewById(R.id.clear_all).performClick();
        // confirm(null) presses OK without typing, here on the clear-all prompt.
        confirm(null);
        assertEquals(0, History.count());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void tagListsAreMadeRenamedOpenedAndDeleted() throws Exception {
        activity = AppLauncher.launch().get();
        drawer(R.id.tag);
        activity.findViewById(R.id.new_list).performClick();
        // Favourites is list 1 from launch, so the two new lists take ids 2 and 3.
        confirm("Động từ");
        activity.findViewById(R.id.new_list).performClick();
        confirm(""); // saved as it stands, nameless
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("Yêu thích\nĐộng từ\n", texts(list));
        assertEquals("", TagList.findById(3).getTag());
        AppLauncher.picture(activity, new File("target/lists/tag-lists.png"));
        // 休 is filed in list 2 and marked learned there, so deleting that list can be shown to
        // drop both.
        Word word = file("休", 8, 2);
        Learned.addLearnedWithList(word.getId(), 1, 2);

        // A long press opens the bottom sheet whose edit entry renames the list.
        row(list, "Động từ").findViewById(R.id.container).performLongClick();
        idle();
        ((CustomBottomSheetDialog) activity.getSupportFragmentManager().findFragmentByTag("Custom Bottom Sheet"))
                .getDialog().findViewById(R.id.edit_layout).performClick();
        confirm("Tính từ");
        // A right swipe on position 2 opens the rename dialog for the nameless list, while a left
        // swipe, as on position 1 below, asks to delete.
        swipe(list, 2, false);
        confirm("Phó từ");
        assertEquals("Yêu thích\nTính từ\nPhó từ\n", texts(list));
        assertEquals("Tính từ", TagList.findById(2).getTag());

        swipe(list, 1, true);
        confirm(null);
        assertEquals("Yêu thích\nPhó từ\n", texts(list));
        // Deleting list 2 removes the words filed in it and their learned marks.
        assertEquals(0, Word.findAllByListId(2).size());
        assertEquals(0, Learned.countLearned(word.getId(), 1));

        row(list, "Phó từ").performClick();
        idle();
        // Clicking a list opens its words under the list's name.
        assertEquals("Phó từ", ((Toolbar) current().getView().findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void favouritesAreSortedDeletedOpenedAndStudied() throws Exception {
        activity = AppLauncher.launch().get();
        int[] ids = {13, 8, 19};
        String[] types = {"japanese", "kanji", "vietnamese"};
        for (int i = 0; i < ids.length; i++) {
            activity.onItemAction(ids[i], types[i]);
            idle();
            // Starring each opened entry files it in favourites.
            current().getView().findViewById(R.id.fab_star).performClick();
            activity.onBackPressed();
            idle();
        }
        drawer(R.id.favorite);
        AppLauncher.picture(activity, new File("target/lists/favourites.png"));
        assertEquals(Arrays.asList("Nhật Bản", "休", "食べる"), words());
        Toolbar toolbar = current().getView().findViewById(R.id.toolbar);
        ((Spinner) toolbar.getMenu().findItem(R.id.tag_sort_order).getActionView()).setSelection(1);
        // Sort option 1 reverses the default order, and reopening favourites below shows the
        // choice is kept.
        idle();
        assertEquals(Arrays.asList("食べる", "休", "Nhật Bản"), words());
        activity.onBackPressed();
        idle();
        drawer(R.id.favorite);
        assertEquals(Arrays.asList("食べる", "休", "Nhật Bản"), words());

        // A left swipe on row 1 removes 休 from the list.
        swipe(activity.findViewById(R.id.recycler_view), 1, true);
        assertEquals(Arrays.asList("食べる", "Nhật Bản"), words());
        toolbar = current().getView().findViewById(R.id.toolbar);
        Spinner order = (Spinner) toolbar.getMenu().findItem(R.id.tag_sort_order).getActionView();
        // The list is re-sorted while the swiped word is still removed.
        order.setSelection(2); // A–Z: the word swiped away stays away
        idle();
        assertEquals(Arrays.asList("Nhật Bản", "食べる"), words());
        // Undo puts the word back in list 1 even after the sort change.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        idle();
        assertEquals(3, Word.findAllByListId(1).size());
        order.setSelection(3); // Z–A: the word put back by undo is listed again
        idle();
        assertEquals(Arrays.asList("食べる", "休", "Nhật Bản"), words());

        for (String word : new String[]{"食べる", "休", "Nhật Bản"}) {
            row(activity.findViewById(R.id.recycler_view), word).performClick();
            idle();
            assertEquals(word, shown());
            activity.onBackPressed();
            idle();
        }
        // The flashcard button opens the favourites as cards, at card 1 of 3.
        current().getView().findViewById(R.id.flashcard).performClick();
        idle();
        View viewer = current().getView();
        assertEquals("1/3", ((TextView) viewer.findViewById(R.id.current_page_edit_text)).getText().toString());
        assertEquals("Yêu thích", ((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void everyJlptLevelOpensItsKanjiCards() throws Exception {
        activity = AppLauncher.launch().get();
        drawer(R.id.flashcard);
        AppLauncher.picture(activity, new File("target/lists/levels.png"));
        int[] buttons = {R.id.jlpt_kanji_n1, R.id.jlpt_kanji_n2, R.id.jlpt_kanji_n3, R.id.jlpt_kanji_n4,
                R.id.jlpt_kanji_n5};
        // N1 and N2 hold no kanji and show 0/0; N5 holds 17 cards.
        String[] pages = {"0/0", "0/0", "1/1", "1/2", "1/17"};
        for (int level = 1; level <= 5; level++) {
            // level counts 1 to 5 while buttons[level - 1] and pages[level - 1] give the matching
            // button and page text.
            current().getView().findViewById(buttons[level - 1]).performClick();
            idle();
            View viewer = current().getView();
            assertEquals("Kanji N" + level, ((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle());
            assertEquals(pages[level - 1], ((TextView) viewer.findViewById(R.id.current_page_edit_text)).getText().toString());
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void flashcardsFlipAreMarkedFilteredPagedShuffledAndOpened() throws Exception {
        activity = AppLauncher.launch().get();
        drawer(R.id.flashcard);
        current().getView().findViewById(R.id.jlpt_kanji_n5).performClick();
        idle();
        View viewer = current().getView();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        EditText page = viewer.findViewById(R.id.current_page_edit_text);
        // card asks the adapter for the current page's fragment, and FragmentStatePagerAdapter
        // returns the one it already made.
        View card = card(pager);
        View front = card.findViewById(R.id.card_front);
        front.performClick();
        idle(); // turned over
        assertEquals(View.INVISIBLE, front.getVisibility());
        // The default flip rotates the front by -180 degrees and hides it.
        assertEquals(-180f, front.getRotationY(), 0f);
        assertEquals("NHẬT", ((TextView) card.findViewById(R.id.hanviet_text)).getText().toString());
        AppLauncher.picture(activity, new File("target/lists/card-back.png"));

        card.findViewById(R.id.flashcard_checkbox).performClick();
        assertEquals("Đã thuộc: 日", ShadowToast.getTextOfLatestToast());
        Spinner filter = viewer.findViewById(R.id.select_flash_card_spinner);
        // Filter 1 lists only learned cards, so the one marked card is left; after unmarking it,
        // filter 2 lists all 17.
        filter.setSelection(1);
        idle();
        assertEquals("1/1", page.getText().toString());
        card(pager).findViewById(R.id.flashcard_checkbox).performClick();
        assertEquals("Chưa thuộc: 日", ShadowToast.getTextOfLatestToast());
        filter.setSelection(2);
        idle();
        assertEquals("1/17", page.getText().toString());
        filter.setSelection(0);
        idle();
        // Typing a page number and sending the GO action jumps to that card, here the fifth, 山.
        page.setText("5");
        page.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        assertEquals("5/17", page.getText().toString());
        assertEquals("山", ((TextView) card(pager).findViewById(R.id.card_front_text)).getText().toString());

        // Pager order before mixing, to compare with the order after.
        List<String> before = kanji(pager);
        ((Toolbar) viewer.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.settings, 0);
        idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSheet");
        ((Spinner) sheet.getDialog().findViewById(R.id.select_anim_spinner)).setSelection(1);
        ((Spinner) sheet.getDialog().findViewById(R.id.select_mixing_spinner)).setSelection(0);
        // Animation 1 and mixing option 0 are chosen; the order then changes while the set of
        // kanji stays the same.
        idle();
        sheet.dismiss();
        assertNotEquals(before, kanji(pager));
        assertEquals(new HashSet<>(before), new HashSet<>(kanji(pager)));
        // The animation choice is stored under flashcard_animation_type.
        assertEquals(1, AppPreferences.getInt("flashcard_animation_type", 2));

        card = card(pager);
        front = card.findViewById(R.id.card_front);
        front.performClick();
        idle(); // faded to the back
        // Animation 1 fades the front to alpha 0 instead of rotating it.
        assertEquals(0f, front.getAlpha(), 0f);
        assertEquals(0f, front.getRotationY(), 0f);
        String shownKanji = ((TextView) card.findViewById(R.id.kanji_back_text)).getText().toString();
        // The detail button opens the kanji on the visible card's back.
        viewer.findViewById(R.id.detail_button).performClick();
        idle();
        assertEquals(shownKanji, shown());
    }

    @Test
    public void historyGroupsEntriesByDayUnderMonthHeaders() {
        List<History> entries = new ArrayList<>();
        // Two entries share a day, a third falls on another day of the same month, and the fourth
        // is in the month before.
        for (String date : new String[]{"2026-12-18 10:00", "2026-12-18 09:00", "2026-12-03 20:00", "2026-11-30 08:00"}) {
            History history = new History();
            history.setId(entries.size() + 1);
            history.setWord("休");
            history.setMeaning("nghỉ ngơi");
            history.setDate(java.sql.Timestamp.valueOf(date + ":00"));
            entries.add(history);
        }
        HistoryAdapter adapter = new HistoryAdapter(RuntimeEnvironment.getApplication(), entries);
        // 1 day header, 3 divider, 2 month header, 0 entry
        int[] rows = {1, 3, 2, 0, 0, 1, 3, 0, 1, 3, 2, 0};
        // The first month opens with day header, divider and month header, then its two same-day
        // entries; the next day adds only header and divider since the month is unchanged; the
        // earlier month brings all three again, so 4 entries make 12 rows.
        for (int i = 0; i < rows.length; i++) {
            assertEquals("row " + i, rows[i], adapter.getItemViewType(i));
        }
        assertEquals(rows.length, adapter.getItemCount());
        // Twelve distinct ids show that no header or divider shares an id with another row.
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < rows.length; i++) {
            ids.add(adapter.getItemId(i));
        }
        assertEquals("every row has its own id", rows.length, ids.size());
    }

    @Test
    public void historyPastOneHundredKeepsTheNewestSeventy() {
        AppLauncher.forgetProcess();
        // After 101 saves the oldest 31 are gone: fk 101 down to 32 make 70 rows, newest first.
        saveHistory(101);
        List<History> kept = History.listAllByDate();
        assertEquals(70, kept.size());
        assertEquals(101, kept.get(0).getFk());
        assertEquals(32, kept.get(69).getFk());
        // a cleared history is counted again, so new entries stay
        History.deleteAll();
        // After deleteAll, 40 saves stay under the limit and all of them are kept.
        saveHistory(40);
        assertEquals(40, History.count());
    }

    private static void saveHistory(int entries) {
        for (int i = 1; i <= entries; i++) {
            History history = new History();
            history.setWord("休");
            history.setType("kanji");
            history.setFk(i);
            // Dates rise one second per i, so a higher fk is always newer.
            history.setDate(new Date(i * 1000L));
            history.c();
        }
    }

    @Test
    public void learnedMarksBelongToTheirListAndCardType() {
        Word verbs = file("休", 8, 2);
        Word kanji = file("休", 8, 3);
        Learned.addLearnedWithList(verbs.getId(), 1, 2);
        Learned.addLearned(8, 0); // the kanji 休 learned at JLPT N5
        // The mark added with list 2 is not counted for the separate row filed in list 3.
        assertEquals(1, Learned.countLearned(verbs.getId(), 1));
        assertEquals(0, Learned.countLearned(kanji.getId(), 1));
        // Deleting list 2 drops its mark but leaves the level mark on kanji 8.
        TagList.deleteById(2);
        assertEquals(0, Learned.countLearned(verbs.getId(), 1));
        assertEquals(1, Learned.countLearned(8, 0));
    }

    /** Files a kanji in a list, as KanjiFragment's list popup does. */
    private static Word file(String kanji, int id, int listId) {
        Word word = new Word();
        word.setType("kanji");
        word.setWord(kanji);
        word.setFk(id);
        word.setListId(listId);
        word.save();
        return word;
    }

    /** Opens an entry as a search result does, and waits for its history row. */
    private void open(int id, String type, int historyRows) {
        activity.onItemAction(id, type);
        // The wait ends when the history count reaches historyRows.
        idleUntil(() -> History.count() == historyRows);
    }

    private void drawer(int item) {
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // The drawer item is triggered through its menu without opening the drawer.
        navigation.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_frame);
    }

    /** The word or kanji of the detail screen on top. */
    private String shown() {
        // Works only while a DataFragment is on top; its entry is either a Kanji or a dictionary
        // Word, not the history Word.
        Object entry = ((DataFragment) current()).getData();
        return entry instanceof Kanji ? ((Kanji) entry).getKanji()
                : ((com.pririnex.dictionary.models.Word) entry).getWord();
    }

    /** The words of the list on screen, top to bottom. */
    private List<String> words() {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> words = new ArrayList<>();
        // Only rows laid out on screen are read, which the 900dp height of this class leaves room
        // for.
        for (int i = 0; i < list.getChildCount(); i++) {
            words.add(((TextView) list.getChildAt(i).findViewById(R.id.word)).getText().toString());
        }
        return words;
    }

    private static View row(RecyclerView list, String word) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row matches when its text begins with the word and a newline, so a word that is
            // only a prefix of another does not match.
            if (texts(row).startsWith(word + "\n")) {
                return row;
            }
        }
        throw new AssertionError(word + " not in " + texts(list));
    }

    private static View card(ViewPager pager) {
        return ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter())
                .instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The kanji of the cards in pager order. */
    private static List<String> kanji(ViewPager pager) {
        List<String> kanji = new ArrayList<>();
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        // Reads the data behind every position, including pages not yet shown.
        for (int i = 0; i < adapter.getCount(); i++) {
            kanji.add(((Kanji) ((DataFragment) adapter.getItem(i)).getData()).getKanji());
        }
        return kanji;
    }

    private static void idle() {
        // Advances main-looper time by a second, running posted and delayed work that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Presses OK on the dialog on top, after typing a list name when one is given. */
    private static void confirm(String name) {
        idle();
        // Takes the latest dialog shown, so confirm must follow the click that opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (name != null) {
            ((EditText) dialog.findViewById(R.id.list_name)).setText(name);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A finger drawn across the row, as the swipe manager reads it. */
    private static void swipe(RecyclerView list, int position, boolean left) {
        // The row at position must already be laid out, or the lookup throws.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        float from = list.getWidth() / 2f;
        // From the middle of a 400-pixel list a left swipe ends at x 0 after ten moves of 20
        // pixels; a right one ends at the last pixel.
        float to = left ? 0 : list.getWidth() - 1;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 10, y, 0));
        }
        // Up comes at 110 ms, ten after the last move at 100, so the gesture keeps the same pace
        // to the end.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, to, y, 0));
        idle();
    }
}
