/*
 * Runs the query classes against the databases that ship with the app. Before each test it resets
 * AppHelper's saved Context, unpacks the four bundled databases into this test's database folder,
 * starts DBFlow and builds the indexes. Tests that need the Japanese-English dictionary first
 * unpack its downloaded archive through downloadJpnEng, and one test checks that without it the
 * repository fails rather than creating the file. The expected values name exact rows of the
 * shipped data, so they change whenever that data changes. Two small helpers reduce result lists
 * to headwords or kanji ids for comparison.
 */
package com.pririnex.dictionary.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.pririnex.dictionary.AppLauncher.rows;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.pririnex.dictionary.models.entity.WordQueries;
import com.pririnex.dictionary.models.grammar.GrammarRepository;
import com.pririnex.dictionary.models.history.History;
import com.pririnex.dictionary.models.history.Learned;
import com.pririnex.dictionary.models.history.TagList;
import com.pririnex.dictionary.models.kanji.Component;
import com.pririnex.dictionary.models.kanji.Kanji;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.models.tables.DictionaryQueries;
import com.pririnex.dictionary.models.words.WordRepository;
import com.pririnex.dictionary.util.AppHelper;
import com.pririnex.dictionary.util.AppPreferences;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The query classes on the shipped databases, unpacked and opened as MainActivity does it. */
@RunWith(RobolectricTestRunner.class)
public class ShippedDataTest {
    /**
     * The folder of user.db, which also receives the unpacked dictionaries, so file checks look
     * here.
     */
    private File databases;

    @Before
    public void unpackDatabases() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // AppHelper keeps the first Context for the process; each test here has its own data folder
        Field instance = AppHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so set takes null as the target object.
        instance.set(null, null);
        AppPreferences.init(context);
        // Only these four databases are unpacked; jpn_eng.db comes from the separate download.
        AppHelper.getInstance(context).extractDatabases(
                Arrays.asList("jpn_vie.db", "vie_jpn.db", "kanji.db", "grammar.db"));
        FlowManager.init(context);
        AppHelper.createDatabaseIndexes();
        databases = context.getDatabasePath("user.db").getParentFile();
    }

    /** The downloaded Japanese-English dictionary, as DictionaryDownloadTask unpacks it. */
    private void downloadJpnEng() {
        assertTrue(AppHelper.unzipDirectory(new File("target/downloads/jpn_eng_v2.zip"), databases));
        // A size above 20,000,000 bytes shows that a full database landed, not an empty or partial
        // file.
        assertTrue(new File(databases, "jpn_eng.db").length() > 20000000L);
    }

    @Test
    public void everySearchTabFindsShippedEntries() throws Exception {
        downloadJpnEng();
        // rows gathers the entries passed to the callback, and the lists compare in order. Romaji
        // "nihon" finds both 日本 entries.
        assertEquals(Arrays.asList("日本", "日本語"), words(rows(cb -> WordQueries.searchWords("nihon", cb))));
        // "an" matches Vietnamese headwords with and without diacritics, here ăn, ăn sáng and an
        // toàn in that order.
        assertEquals(Arrays.asList("ăn", "ăn sáng", "an toàn"),
                words(rows(cb -> DictionaryQueries.searchWords("an", cb))));
        assertEquals(Arrays.asList("食べる"), words(rows(cb -> WordRepository.searchWords("taberu", cb))));
        // Grammar search matches the level label N3 as well as Vietnamese words in the meaning,
        // such as "phải".
        assertEquals(Arrays.asList("ようにする", "ばかり", "わけではない"),
                words(rows(cb -> GrammarRepository.search("N3", cb))));
        assertEquals(Arrays.asList("なければならない", "ざるを得ない"),
                words(rows(cb -> GrammarRepository.search("phải", cb))));
        List<Kanji> kanji = rows(cb -> KanjiQueries.searchKanji("nhật", cb));
        assertEquals("日", kanji.get(0).getKanji());
        // The two-character query 日本 finds two kanji.
        assertEquals(2, rows(cb -> KanjiQueries.searchKanji("日本", cb)).size());
        assertEquals(2, KanjiQueries.findKanjisByLevel(4).size());
    }

    @Test
    public void detailScreensFindTheirParts() throws Exception {
        downloadJpnEng();
        Word taberu = WordQueries.findWordById(13);
        assertEquals("たべる", taberu.getHiragana());
        assertEquals("v1", taberu.getTag());
        // An example row is a SavedWord: getWord holds the sentence with {kanji;reading} pairs,
        // and getReading holds its translation.
        SavedWord example = (SavedWord) rows(cb -> WordQueries.loadExamples(13, cb)).get(0);
        assertEquals("{毎朝;まいあさ}パンを{食べる;たべる}。", example.getWord());
        assertEquals("Sáng nào tôi cũng ăn bánh mì.", example.getReading());
        assertEquals(1, rows(cb -> DictionaryQueries.loadExamples(19, cb)).size());
        assertTrue(DictionaryQueries.findEntry(19).getRawMeaning().contains("日本 (にほん)"));
        assertEquals("日本語", WordRepository.findWord(2).getWord());
        assertEquals("I am studying Japanese.",
                ((SavedWord) rows(cb -> WordRepository.loadExamples(2, cb)).get(0)).getReading());
        assertTrue(GrammarRepository.loadGrammar(1).getRawMeaning().endsWith("Cấp độ: N4"));
        assertEquals(2, rows(cb -> GrammarRepository.loadExamples(1, cb)).size());

        Kanji rest = KanjiQueries.getKanjiById(8);
        assertEquals("休", rest.getKanji());
        assertEquals(6, rest.getFrequency()); // the stroke column
        List<Component> parts = rows(cb -> KanjiQueries.findComponentsOfKanji(8, cb));
        assertEquals(2, parts.size());
        assertEquals(Arrays.asList("休む", "休み"), words(rows(cb -> WordQueries.findWordsByKanji(8, 0, cb))));
        assertEquals(2, WordQueries.countRelateWords(8));
        // Splitting on "<path " gives one more piece than there are paths, so 7 pieces minus 1
        // means 6 paths, matching 休's 6 strokes.
        assertEquals(6, KanjiQueries.getKanjiVgPath('休').split("<path ").length - 1);
        // A kanji with no stroke data gives an empty string rather than null.
        assertEquals("", KanjiQueries.getKanjiVgPath('語'));
        // Radicals 4 and 17 together match only kanji 8, 休.
        assertEquals(Arrays.asList(8), ids(KanjiQueries.findKanjisByRadicalIds(Arrays.asList(4, 17))));
        assertEquals(11, KanjiQueries.findComponentsByStrokeCount(3, true).size());
    }

    @Test
    public void theDownloadedDictionaryIsNeverCreatedEmpty() {
        // With no download, findWord must throw, and the catch checks that the failed open left no
        // empty jpn_eng.db behind.
        try {
            WordRepository.findWord(1);
            fail();
        } catch (SQLiteException expected) {
            assertFalse(new File(databases, "jpn_eng.db").exists());
        }
    }

    @Test
    public void userDatabaseKeepsHistoryFavouritesAndLists() {
        // 101 saves, one more than the 100-row bound.
        for (int i = 1; i <= 101; i++) {
            History history = new History();
            history.setWord("日本");
            history.setType("japanese");
            history.setFk(i);
            history.setDate(new Date());
            history.save();
        }
        // every save goes through History.c(), which trims the table once it grows past 100 rows
        assertTrue(History.count() < 101);
        // All rows share the headword, so this only checks that the newest row remains after
        // trimming.
        assertEquals("日本", History.listAllByDate().get(0).getWord());
        History.deleteAll();
        assertEquals(0, History.count());

        // a favourite is filed under list 1 with the entry id in fk, as WordFragment saves it
        com.pririnex.dictionary.models.history.Word favourite = new com.pririnex.dictionary.models.history.Word();
        favourite.setType("kanji");
        favourite.setWord("休");
        favourite.setListId(1);
        favourite.setFk(8);
        favourite.save();
        assertEquals(1, com.pririnex.dictionary.models.history.Word.findAllByListId(1).size());
        assertNotNull(com.pririnex.dictionary.models.history.Word.findByWordListAndFk(1, "kanji", 8));
        com.pririnex.dictionary.models.history.Word.deleteByWordListAndFk(1, "kanji", 8);
        assertNull(com.pririnex.dictionary.models.history.Word.findByWordListAndFk(1, "kanji", 8));

        // A new user database already holds "Yêu thích" as its first list, so adding one list with
        // the next id makes two.
        assertEquals("Yêu thích", TagList.findAll().get(0).getTag());
        new TagList(TagList.getFirstId() + 1, "N5").c();
        assertEquals(2, TagList.findAllSorted().size());
        Learned.addLearnedWithList(5, 1, 2);
        TagList.deleteById(2);
        // The learned record added above no longer counts once list 2 is deleted.
        assertEquals(0, Learned.countLearned(5, 1));
        // The user database sits in the same folder as the dictionaries.
        assertTrue(new File(databases, "user.db").exists());
    }

    /**
     * Accepts any Word subtype, such as SavedWord, and keeps the result order so the comparisons
     * also check ordering.
     */
    private static List<String> words(List<? extends Word> entries) {
        List<String> words = new ArrayList<>();
        for (Word entry : entries) {
            words.add(entry.getWord());
        }
        return words;
    }

    private static List<Integer> ids(List<Kanji> kanji) {
        List<Integer> ids = new ArrayList<>();
        for (Kanji k : kanji) {
            ids.add(k.getId());
        }
        return ids;
    }
}
