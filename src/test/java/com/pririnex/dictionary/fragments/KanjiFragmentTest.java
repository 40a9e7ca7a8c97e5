/*
 * Opens the kanji detail screen through MainActivity.onKanjiSelected and checks its title,
 * readings, components, related-word paging, history entry, the stroke-order dialog with its
 * remembered options, and the favourite star. open waits for the fragment, advances the main
 * looper a second for the delayed components and then waits for the first related words, so each
 * test works on a loaded screen. One test deletes rows from kanji.db before opening, which the
 * screen then reflects, so the data is read when the screen opens.
 */
package com.pririnex.dictionary.fragments;

import static com.pririnex.dictionary.AppLauncher.idleUntil;
import static com.pririnex.dictionary.AppLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pririnex.dictionary.AppLauncher;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.dialogs.KanjiStrokeDialog;
import com.pririnex.dictionary.models.history.History;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/** The kanji screen (J16-J18), opened from a result of the kanji search as its tab does it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KanjiFragmentTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = AppLauncher.launch().get();
    }

    @Test
    public void aKanjiShowsItsPartsAndPagesItsRelatedWords() throws Exception {
        KanjiFragment screen = open(1);
        String shown = texts(screen.getView());
        assertEquals("日 - Nhật", ((CollapsingToolbarLayout) screen.getView().findViewById(R.id.collapse_layout))
                .getTitle().toString());
        assertTrue(shown, shown.contains("Nghĩa\nmặt trời, ngày\nÂm kun\nひ、か\nÂm on\nニチ、ジツ\nSố nét\n4\n"));
        assertTrue(shown, shown.contains("Cấp độ\nJLPT N5\n"));
        assertTrue(shown, shown.contains("Thành phần\n日\nNHẬT\nひ\n"));
        // Opening the screen writes one history row of type kanji.
        idleUntil(() -> History.listAllByDate().size() == 1);
        assertEquals("kanji", History.listAllByDate().get(0).getType());
        AppLauncher.picture(activity, new File("target/pictures/kanji-detail.png"));

        // eleven words are written with 日: ten come first, the last one at the bottom of the page
        ViewGroup related = screen.getView().findViewById(R.id.relatedWordList);
        // Only the first ten related words load with the screen.
        assertEquals(10, rows(related));
        NestedScrollView scroll = screen.getView().findViewById(R.id.scrollView);
        // Scrolling to the content's full height reaches the bottom and loads the next page; the
        // second scroll checks that nothing more is added once all eleven are shown.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        idleUntil(() -> rows(related) == 11);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        idleUntil(() -> true);
        assertEquals(11, rows(related));

        // The first row's meaning is kept, trimmed, to look for on the word screen that the row
        // opens.
        String meaning = ((TextView) related.getChildAt(0).findViewById(R.id.meaning_text)).getText().toString();
        related.getChildAt(0).performClick();
        idleUntil(() -> current() instanceof WordFragment);
        assertTrue(texts(current().getView()).contains(meaning.trim()));
    }

    @Test
    public void aKanjiWithNoPartsStillListsItsWords() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("kanji.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // Without its component_lookup rows kanji 3 has no components, so the section is hidden,
        // yet its two related words still load.
        db.execSQL("DELETE FROM component_lookup WHERE kanji_id = 3");
        db.close();
        View screen = open(3).getView();
        assertEquals(View.GONE, screen.findViewById(R.id.componentsSection).getVisibility());
        assertEquals(2, rows(screen.findViewById(R.id.relatedWordList)));
    }

    @Test
    public void theStrokeOrderIsAnimatedWithTheRememberedChoices() throws Exception {
        // fab_draw opens the stroke-order dialog for kanji 8.
        open(8).getView().findViewById(R.id.fab_draw).performClick();
        KanjiStrokeDialog dialog = strokeDialog();
        View pathView = dialog.getDialog().findViewById(R.id.pathView);
        // a tap draws the six strokes again, from faint ones, one after another
        pathView.performClick();
        // Dark pixels are counted right after the tap and again after twenty seconds of looper
        // time, so the rise shows the strokes were drawn in over time.
        int before = darkPixels(pathView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(darkPixels(pathView) > before + 1000);

        CheckBox multiColor = dialog.getDialog().findViewById(R.id.multiColorCheck);
        assertFalse(multiColor.isChecked());
        // Each checkbox click is written to AppSettings at once, before the dialog is dismissed.
        multiColor.performClick();
        ((CheckBox) dialog.getDialog().findViewById(R.id.strokeNumberCheck)).performClick();
        ((CheckBox) dialog.getDialog().findViewById(R.id.speedCheck)).performClick();
        assertTrue(AppSettings.isMultiColor() && AppSettings.isStrokeNumber() && AppSettings.isFastAnim());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        AppLauncher.picture(dialog.getDialog().getWindow().getDecorView(), new File("target/pictures/kanji-stroke.png"));
        dialog.dismiss();
        idleUntil(() -> true);

        activity.findViewById(R.id.fab_draw).performClick();
        KanjiStrokeDialog again = strokeDialog();
        // The reopened dialog is a new instance, so its ticked boxes can only come from
        // AppSettings.
        assertTrue(again != dialog);
        assertTrue(((CheckBox) again.getDialog().findViewById(R.id.multiColorCheck)).isChecked());
        assertTrue(((CheckBox) again.getDialog().findViewById(R.id.strokeNumberCheck)).isChecked());
        assertTrue(((CheckBox) again.getDialog().findViewById(R.id.speedCheck)).isChecked());
    }

    @Test
    public void theStarAddsTheKanjiToFavourites() {
        open(8).getView().findViewById(R.id.fab_star).performClick();
        idleUntil(() -> true);
        // Favourites are list 1; the star files the kanji there with type kanji and fk 8.
        assertEquals("休", com.pririnex.dictionary.models.history.Word.findByWordListAndFk(1, "kanji", 8).getWord());
        activity.onBackPressed();
        idleUntil(() -> current() instanceof HomeFragment);
        // Reopening shows the stored favourite as an activated star, and clicking it again empties
        // list 1.
        View star = open(8).getView().findViewById(R.id.fab_star);
        assertTrue(star.isActivated());
        star.performClick();
        assertFalse(star.isActivated());
        assertTrue(com.pririnex.dictionary.models.history.Word.findAllByListId(1).isEmpty());
    }

    /** Hands a kanji to MainActivity as the kanji search tab does and waits for its components. */
    private KanjiFragment open(int id) {
        // Kanji are looked up by their database id.
        activity.onKanjiSelected(KanjiQueries.getKanjiById(id));
        idleUntil(() -> current() instanceof KanjiFragment && current().getView() != null);
        KanjiFragment screen = (KanjiFragment) current();
        // the components come half a second later, then the first page of related words
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> rows(screen.getView().findViewById(R.id.relatedWordList)) > 0);
        return screen;
    }

    private KanjiStrokeDialog strokeDialog() {
        idleUntil(() -> true);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // isAdded skips a stroke dialog instance that the fragment manager still lists but
            // that is not attached.
            if (fragment instanceof KanjiStrokeDialog && fragment.isAdded()) {
                return (KanjiStrokeDialog) fragment;
            }
        }
        throw new AssertionError("no stroke dialog");
    }

    private Fragment current() {
        // The fragment in the main container is the screen on top.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_frame);
    }

    /** Related word rows, without the dividers between them. */
    private static int rows(View list) {
        int rows = 0;
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            // A child counts only when it is a ViewGroup, so three row layouts with two plain
            // divider Views between them give 3.
            rows += ((ViewGroup) list).getChildAt(i) instanceof ViewGroup ? 1 : 0;
        }
        return rows;
    }

    private static int darkPixels(View view) {
        // Draws the view into a new bitmap of its current size, so it must already be laid out
        // with nonzero width and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int dark = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // A pixel counts when its low byte, blue, is under 100 and its alpha, the top byte
                // read through the unsigned shift, is over 200; 0xFF202020 counts, while
                // 0x80202020 fails on alpha.
                dark += (bitmap.getPixel(x, y) & 0xFF) < 100 && bitmap.getPixel(x, y) >>> 24 > 200 ? 1 : 0;
            }
        }
        return dark;
    }
}
