/*
 * Creates a grammar table in a test database through AppLauncher.database. It then checks that
 * GrammarRepository.search, given the romaji "temo", returns just one entry, the one whose origin
 * is 〜ても.
 */
package com.pririnex.dictionary.models.grammar;

import static org.junit.Assert.assertEquals;
import static com.pririnex.dictionary.AppLauncher.database;
import static com.pririnex.dictionary.AppLauncher.rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GrammarRepositoryTest {

    @Test
    public void aRomajiQueryFindsTheGrammarWrittenInKana() throws Exception {
        database("grammar.db", db -> {
            db.execSQL("CREATE TABLE grammar(_id INTEGER PRIMARY KEY, origin TEXT, kana TEXT, definition TEXT)");
            // Both kana cells are empty, so the row found for "temo" cannot be matched through a
            // stored reading.
            db.execSQL("INSERT INTO grammar VALUES (1, '〜ても', '', 'Cấp độ: N4\nNghĩa: dù\nGiải thích: V-て + も'),"
                    + " (2, '〜ながら', '', 'Cấp độ: N4\nNghĩa: vừa... vừa\nGiải thích: V-ます + ながら')");
        });

        List<Grammar> found = rows(cb -> GrammarRepository.search("temo", cb));

        assertEquals(1, found.size());
        assertEquals("〜ても", found.get(0).getWord());
    }
}
