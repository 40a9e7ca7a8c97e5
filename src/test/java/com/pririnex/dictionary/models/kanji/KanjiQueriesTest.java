/*
 * Fills a kanji table and a table linking kanji to components, then checks
 * KanjiQueries.findKanjisByRadicalIds. One component caps the result at fifteen kanji. Two
 * components give only the kanji linked to both, in id order.
 */
package com.pririnex.dictionary.models.kanji;

import static org.junit.Assert.assertEquals;
import static com.pririnex.dictionary.AppLauncher.database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KanjiQueriesTest {

    @Test
    public void pickedComponentsGiveTheKanjiHoldingAllOfThemAtMostFifteen() {
        database("kanji.db", db -> {
            db.execSQL("CREATE TABLE kanji_base(_id INTEGER PRIMARY KEY, kanji TEXT)");
            db.execSQL("CREATE TABLE component_lookup(id INTEGER PRIMARY KEY, kanji_id INTEGER, radical_id INTEGER)");
            // kanji 1..20 hold component 1; kanji 3, 7 and 21 hold component 2
            for (int id = 1; id <= 21; id++) {
                // Each kanji is the character id code points past U+4E00, so ids 1 to 21 give 21
                // distinct characters.
                db.execSQL("INSERT INTO kanji_base(_id, kanji) VALUES (?, ?)", new Object[]{id, String.valueOf((char) (0x4E00 + id))});
                if (id <= 20) {
                    db.execSQL("INSERT INTO component_lookup(kanji_id, radical_id) VALUES (?, 1)", new Object[]{id});
                }
                if (id == 3 || id == 7 || id == 21) {
                    db.execSQL("INSERT INTO component_lookup(kanji_id, radical_id) VALUES (?, 2)", new Object[]{id});
                }
            }
        });

        // Twenty kanji hold component 1, so a count of 15 shows the result is cut off rather than
        // complete.
        assertEquals(15, KanjiQueries.findKanjisByRadicalIds(Arrays.asList(1)).size());
        // Kanji 21 holds only component 2, and the other kanji up to 20 hold only component 1, so
        // [3, 7] shows that both components are required.
        assertEquals(Arrays.asList(3, 7), ids(KanjiQueries.findKanjisByRadicalIds(Arrays.asList(1, 2))));
    }

    private static List<Integer> ids(List<Kanji> kanji) {
        List<Integer> ids = new ArrayList<>();
        for (Kanji k : kanji) {
            ids.add(k.getId());
        }
        return ids;
    }
}
