/*
 * Drives the word detail screen through MainActivity under Robolectric. Each test hands an entry
 * to the activity through open, which waits for the entry's example sentence to appear. The test
 * then works the screen's buttons, toolbar menu, dialogs and touch gestures, and checks both the
 * views and the stored user data: history, notes, favourites, lists and the clipboard. The helpers
 * share the activity field: current reads whatever fragment fills the main container, and click
 * and menu let the main looper run after each action. reopen goes back to the search and opens the
 * word again, so the new screen reloads its state from the database.
 */
package com.pririnex.dictionary.fragments;

import static com.pririnex.dictionary.AppLauncher.idleUntil;
import static com.pririnex.dictionary.AppLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pririnex.dictionary.AppLauncher;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.models.Word;
import com.pririnex.dictionary.models.entity.WordQueries;
import com.pririnex.dictionary.models.grammar.GrammarRepository;
import com.pririnex.dictionary.models.history.History;
import com.pririnex.dictionary.models.history.Note;
import com.pririnex.dictionary.models.history.TagList;
import com.pririnex.dictionary.models.tables.DictionaryQueries;
import com.pririnex.dictionary.models.words.WordRepository;
import com.pririnex.dictionary.util.AppHelper;
import com.pririnex.dictionary.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Locale;

/** The word screen (J12-J14, J18-J20), opened from a search result as the search tabs do it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordFragmentTest {
    /**
     * Launched again before every test; the helpers reach the current fragment and the system
     * services through it.
     */
    private MainActivity activity;

    @Before
    public void start() {
        activity = AppLauncher.launch().get();
    }

    @Test
    public void aJapaneseWordShowsItsPartsAndLeadsToKanjiAndSearch() throws Exception {
        // open returns only once this example sentence is on screen, so the checks below see the
        // fully filled screen.
        WordFragment screen = open(WordQueries.findWordById(7), "japanese", "Một con sông lớn");
        // The checks below match runs of text separated by newlines, as texts gives them for the
        // whole view tree.
        String shown = texts(screen.getView());
        // The headword is the collapsing toolbar's title, while the body text begins with the kana
        // reading.
        assertEquals("大きい", ((CollapsingToolbarLayout) screen.getView().findViewById(R.id.collapse_layout))
                .getTitle().toString());
        assertTrue(shown, shown.startsWith("おおきい\n"));
        assertTrue(shown, shown.contains("☆ tính từ"));
        assertTrue(shown, shown.contains("- to, lớn\n"));
        // A conjugated form appears under its label, here the negative form built from the
        // adjective's tag.
        assertTrue(shown, shown.contains("Thể phủ định\n大きくない\n"));
        // Each kanji of the headword is listed with its Sino-Vietnamese reading and its meaning.
        assertTrue(shown, shown.contains("大\nĐẠI\nto, lớn\n"));
        // The visit is stored in history off the immediate path, so the test polls until the
        // single row exists; its type is the one given to open.
        idleUntil(() -> History.listAllByDate().size() == 1);
        assertEquals("japanese", History.listAllByDate().get(0).getType());
        // NATIVE graphics mode lets Robolectric draw real pixels, so the screenshot shows the
        // rendered screen.
        AppLauncher.picture(activity, new File("target/pictures/word.png"));

        // the example reads {大きい;おおきい}...: a tap on き searches the whole word
        View example = screen.getView().findViewById(R.id.txtExample);
        // With w the width of one kanji in the furigana paint, x = 1.5w falls in the middle of the
        // second character (w to 2w), which is き. This assumes the example text starts at x 0; y 1
        // lies just inside the top.
        float width = ((TextView) screen.getView().findViewById(R.id.furiganaPaintText)).getPaint().measureText("大");
        tap(example, width * 1.5f, 1);
        idleUntil(() -> current() instanceof HomeFragment);
        // The tap on one character of a braced word searches the whole word, so the query is 大きい
        // and not き.
        assertEquals("大きい", ((HomeFragment) current()).getSearchView().getQuery());

        // Back returns to the same WordFragment instance, which stayed on the back stack while the
        // search was showing.
        activity.onBackPressed();
        idleUntil(() -> current() == screen);
        // The first row of the kanji list opens that kanji's own screen.
        click(((ViewGroup) screen.getView().findViewById(R.id.list_kanji)).getChildAt(0));
        idleUntil(() -> current() instanceof KanjiFragment);
        activity.onBackPressed();
        idleUntil(() -> current() == screen);

        // a left-to-right swipe goes back to the search
        View scroll = screen.getView().findViewById(R.id.scrollView);
        // Four events 10 ms apart, all at y 200: down at x 20, moves at 120 and 220, up at 300.
        // That is a 280-pixel drag to the right in 30 ms.
        long t = SystemClock.uptimeMillis();
        float[] xs = {20, 120, 220, 300};
        for (int i = 0; i < xs.length; i++) {
            // The first event is DOWN, the last is UP, and every event between them is MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, xs[i], 200, 0));
        }
        idleUntil(() -> current() instanceof HomeFragment);
    }

    @Test
    public void everyDictionaryShowsItsWordAndExamples() throws Exception {
        // A Vietnamese-Japanese entry also lists its kanji, but its audio button is removed from
        // the layout rather than just hidden.
        WordFragment vietnamese = open(DictionaryQueries.findEntry(19), "vietnamese", "Ngày mai tôi đi Nhật Bản.");
        assertTrue(texts(vietnamese.getView()).contains("日\nNHẬT\n"));
        assertEquals(View.GONE, vietnamese.getView().findViewById(R.id.fab_audio).getVisibility());
        // the home button returns to the search
        click(vietnamese.getView().findViewById(R.id.fab_home));
        idleUntil(() -> current() instanceof HomeFragment);

        // A grammar entry shows its meaning line, and the search-by-image text is not visible.
        WordFragment grammar = open(GrammarRepository.loadGrammar(2), "grammar", "Tôi muốn uống nước.");
        assertTrue(texts(grammar.getView()).contains("Nghĩa: muốn làm gì"));
        // isShown is false if the view or any of its ancestors is not visible.
        assertFalse(grammar.getView().findViewById(R.id.searchByImageText).isShown());
        activity.onBackPressed();
        idleUntil(() -> current() instanceof HomeFragment);

        // the Japanese-English dictionary as its download unpacks it
        assertTrue(AppHelper.unzipDirectory(new File("target/downloads/jpn_eng_v2.zip"),
                activity.getDatabasePath("jpn_eng.db").getParentFile()));
        AppSettings.setJeVersion();
        WordFragment english = open(WordRepository.findWord(4), "jpn-eng", "This book is interesting.");
        assertTrue(texts(english.getView()).contains("本\nBẢN\n"));
    }

    @Test
    public void theAudioButtonSpeaksTheReadingOrAsksToInstallSpeech() {
        WordFragment screen = open(WordQueries.findWordById(13), "japanese", "Sáng nào tôi cũng ăn");
        View audio = screen.getView().findViewById(R.id.fab_audio);
        // The click creates a TextToSpeech engine. The shadow engine never calls onInit by itself,
        // so the test reports SUCCESS by hand.
        click(audio);
        // an engine without Japanese
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Lets the main looper run the posted work, so the dialog is showing before it is read.
        idleUntil(() -> true);
        // No Japanese locale has been added to the shadow engine yet, so the screen asks the user
        // to install a speech engine instead of speaking.
        assertEquals(activity.getString(R.string.install_gg_text2speech),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // With Japanese available, the next click creates a new engine, which is read after that
        // click. It speaks the hiragana reading たべる, not the headword 食べる.
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPAN);
        click(audio);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("たべる", engine.getLastSpokenText());
        // The third click needs no onInit call and is heard by the same shadow, so the
        // already-initialised engine is reused.
        engine.clearLastSpokenText();
        click(audio);
        assertEquals("たべる", engine.getLastSpokenText());
    }

    @Test
    public void aNoteIsSavedEditedAndCleared() {
        // Word 13 is 食べる. writeNote reads back the note stored for origin 13 and type "japanese",
        // so it only works for this word.
        Word word = WordQueries.findWordById(13);
        WordFragment screen = open(word, "japanese", "Sáng nào tôi cũng ăn");
        // an empty note is not saved, nor the placeholder of a dialog left as it opened
        assertNull(writeNote(screen, ""));
        click(screen.getView().findViewById(R.id.note_button));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok_button));
        assertNull(Note.findByOriginAndType(13, "japanese"));
        assertEquals("động từ nhóm 2", writeNote(screen, "động từ nhóm 2"));
        // The reopened screen reads the saved note from the database and shows it in note_text.
        assertEquals("động từ nhóm 2", reopen(word).<TextView>findViewById(R.id.note_text).getText().toString());
        // reopen leaves a new WordFragment in the container, so later writes go through current()
        // and not the first screen.
        assertEquals("ăn", writeNote(current(), "ăn"));
        assertEquals("ăn", Note.findByOriginAndType(13, "japanese").getNote());
        // Saving empty text over an existing note deletes the stored note, and the screen then
        // shows the empty-note string.
        assertNull(writeNote(current(), ""));
        assertEquals(activity.getString(R.string.empty_note),
                reopen(word).<TextView>findViewById(R.id.note_text).getText().toString());
    }

    @Test
    public void theStarAddsToAndRemovesFromFavourites() {
        // the word as a saved screen hands it back
        Parcel saved = Parcel.obtain();
        WordQueries.findWordById(13).writeToParcel(saved, 0);
        // The parcel must be rewound before it is read back, or createFromParcel would start
        // reading at the end of the written data.
        saved.setDataPosition(0);
        Word word = Word.CREATOR.createFromParcel(saved);
        View star = open(word, "japanese", "Sáng nào tôi cũng ăn").getView().findViewById(R.id.fab_star);
        // A word that is not yet in favourites shows an inactive star.
        assertFalse(star.isActivated());
        click(star);
        // Favourites are list 1, and the stored row copies the entry's headword and its meaning
        // text.
        assertEquals("食べる", com.pririnex.dictionary.models.history.Word.findAllByListId(1).get(0).getWord());
        assertEquals(WordQueries.findWordById(13).getMeaningText(),
                com.pririnex.dictionary.models.history.Word.findAllByListId(1).get(0).getMeaning());
        // The star's activated state is rebuilt from the database when the screen opens again.
        star = reopen(word).findViewById(R.id.fab_star);
        assertTrue(star.isActivated());
        // A second click on an active star removes the word from list 1, leaving that list empty.
        click(star);
        assertFalse(reopen(word).findViewById(R.id.fab_star).isActivated());
        assertTrue(com.pririnex.dictionary.models.history.Word.findAllByListId(1).isEmpty());
    }

    @Test
    public void theTagPopupAddsToAndRemovesFromLists() throws Exception {
        open(WordQueries.findWordById(13), "japanese", "Sáng nào tôi cũng ăn");
        // "create new" makes a list and adds the word to it
        ListView popup = tagPopup();
        // With no user list yet, the popup holds only the create-new row.
        assertEquals(activity.getString(R.string.create_new_list), texts(popup).trim());
        click(popup.getChildAt(0));
        android.support.v7.app.AlertDialog create = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The create dialog pre-fills a default list name, which is accepted as it is.
        assertEquals("Danh sách 1", create.<EditText>findViewById(R.id.list_name).getText().toString());
        click(create.getButton(AlertDialog.BUTTON_POSITIVE));
        // The list is read only after the dialog has closed.
        idleUntil(() -> !create.isShowing());
        // The new list takes id 2, since favourites hold id 1, and the word is filed under it with
        // type and entry id.
        assertEquals("Danh sách 1", TagList.findById(2).getTag());
        assertNotNull(com.pririnex.dictionary.models.history.Word.findByWordListAndFk(2, "japanese", 13));

        popup = tagPopup();
        // Each call to tagPopup builds a fresh popup, so the checkbox reflects the database. A
        // click on a checked row removes the word from that list, and a click on an unchecked row
        // adds it back.
        assertTrue(((CheckBox) popup.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        click(popup.getChildAt(0));
        assertNull(com.pririnex.dictionary.models.history.Word.findByWordListAndFk(2, "japanese", 13));
        popup = tagPopup();
        assertFalse(((CheckBox) popup.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        click(popup.getChildAt(0));
        assertNotNull(com.pririnex.dictionary.models.history.Word.findByWordListAndFk(2, "japanese", 13));
    }

    @Test
    public void copyPutsTheHeadwordOnTheClipboard() {
        open(WordQueries.findWordById(13), "japanese", "Sáng nào tôi cũng ăn");
        // The copy action puts the headword, not the reading, on the clipboard and confirms it
        // with a toast.
        menu(R.id.copy_word);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("食べる", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.success_copy_clipboard), ShadowToast.getTextOfLatestToast());
    }

    /** Hands a search result to MainActivity as the search tabs do and waits until example shows. */
    private WordFragment open(Word word, String type, String example) {
        // onWordSelected is the entry point the search tabs use; the type string tells the screen
        // which dictionary the entry comes from.
        activity.onWordSelected(word, type);
        // The fragment transaction and the creation of its view run on later looper turns, so both
        // are waited for.
        idleUntil(() -> current() instanceof WordFragment && current().getView() != null);
        WordFragment screen = (WordFragment) current();
        // the note comes half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waiting on the example sentence makes open return only after the entry's examples have
        // loaded.
        idleUntil(() -> texts(screen.getView()).contains(example));
        return screen;
    }

    /** Goes back to the search and opens the word again. */
    private View reopen(Word word) {
        activity.onBackPressed();
        idleUntil(() -> current() instanceof HomeFragment);
        // The type and example are fixed to word 13's, so reopen serves only 食べる.
        return open(word, "japanese", "Sáng nào tôi cũng ăn").getView();
    }

    /** Writes text into the note dialog, presses OK, and gives the stored note. */
    private String writeNote(Fragment screen, String text) {
        click(screen.getView().findViewById(R.id.note_button));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText edit = dialog.findViewById(R.id.edit_text);
        // Clearing first makes the result independent of what the dialog pre-fills, such as an
        // existing note. The assertion also checks that the clear button empties the field.
        click(dialog.findViewById(R.id.clear_button));
        assertEquals("", edit.getText().toString());
        edit.setText(text);
        click(dialog.findViewById(R.id.ok_button));
        // OK must close the dialog within the looper turn that click runs.
        assertFalse(dialog.isShowing());
        Note note = Note.findByOriginAndType(13, "japanese");
        // Null means nothing is stored for word 13.
        return note == null ? null : note.getNote();
    }

    private void menu(int id) {
        Toolbar toolbar = current().getView().findViewById(R.id.toolbar);
        // Fires the toolbar menu item directly, without opening the overflow menu.
        toolbar.getMenu().performIdentifierAction(id, 0);
        idleUntil(() -> true);
    }

    private ListView tagPopup() {
        menu(R.id.tag_multi);
        // The popup is the latest PopupWindow the application has shown, found through the shadow
        // application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        // List rows are created on later layout passes. The wait ends only when every adapter item
        // has a child view, so getChildAt(0) returns a row.
        idleUntil(() -> list.getChildCount() == list.getAdapter().getCount());
        return list;
    }

    private Fragment current() {
        // Whichever screen currently fills container_frame, whether search, word or kanji.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_frame);
    }

    /** A click, then the main looper runs (ButterKnife takes one click per turn of the looper). */
    private static void click(View view) {
        view.performClick();
        idleUntil(() -> true);
    }

    private static void tap(View view, float x, float y) {
        // A down and an up at the same point 50 ms apart, with no move between them, so the view
        // sees a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
