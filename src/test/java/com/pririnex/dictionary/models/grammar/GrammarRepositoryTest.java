package com.pririnex.dictionary.models.grammar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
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

        final List<Grammar> found = new ArrayList<>();
        GrammarRepository.search("temo", new b.e.a.a.e.f.d_2<List<Grammar>>() {
            @Override
            public void a(List<Grammar> result) {
                found.addAll(result);
            }

            @Override
            public boolean a(b.e.a.a.e.f.b_2<List<Grammar>> request, List<Grammar> result) {
                return true;
            }
        });
        for (int i = 0; i < 200 && found.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, found.size());
        assertEquals("〜ても", found.get(0).getWord());
    }
}
