/*
 * Builds a three-row full-text table under the name jpn_vie.db and checks that a romaji query is
 * matched by prefix against the kana column, with its results ordered by how close each reading's
 * length is to the query.
 */
package com.pririnex.dictionary.models.entity;

import static org.junit.Assert.assertEquals;
import static com.pririnex.dictionary.AppLauncher.database;
import static com.pririnex.dictionary.AppLauncher.rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordQueriesTest {

    @Test
    public void aRomajiQueryFindsItsKanaEntryFirst() throws Exception {
        database("jpn_vie.db", db -> {
            // FTS4 table whose docid serves as the entry id, with the headword, kana, definition
            // and priority columns.
            db.execSQL("CREATE VIRTUAL TABLE fts_main USING fts4(origin, kana, definition, priority)");
            db.execSQL("INSERT INTO fts_main(docid, origin, kana, definition, priority) VALUES"
                    + " (1, '食べ物', 'たべもの', '-đồ ăn', 1), (2, '食べる', 'たべる', '*v1\n-ăn', 1), (3, '飲む', 'のむ', '-uống', 1)");
        });

        // The capital T checks that the romaji matches regardless of case.
        List<WordEntry> found = rows(cb -> WordQueries.searchWords("Tabe", cb));

        // たべ matches both by prefix, the reading closer in length to the query first; のむ is not found
        assertEquals(2, found.size());
        assertEquals("食べる", found.get(0).getWord());
        assertEquals("食べ物", found.get(1).getWord());
    }
}
