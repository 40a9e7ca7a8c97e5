package com.pririnex.dictionary.models.grammar;

import static org.junit.Assert.assertEquals;
import static com.pririnex.dictionary.AppLauncher.rows;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GrammarRepositoryTest {

    @Test
    public void aRomajiQueryFindsTheGrammarWrittenInKana() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("grammar.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE grammar(_id INTEGER PRIMARY KEY, origin TEXT, kana TEXT, definition TEXT)");
        db.execSQL("INSERT INTO grammar VALUES (1, '〜ても', '', 'Cấp độ: N4\nNghĩa: dù\nGiải thích: V-て + も'),"
                + " (2, '〜ながら', '', 'Cấp độ: N4\nNghĩa: vừa... vừa\nGiải thích: V-ます + ながら')");
        db.close();
        FlowManager.init(context);

        List<Grammar> found = rows(cb -> GrammarRepository.search("temo", cb));

        assertEquals(1, found.size());
        assertEquals("〜ても", found.get(0).getWord());
    }
}
