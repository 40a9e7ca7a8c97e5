/*
 * Maps WordExample to the `word_ex` link table by reusing the ReviewStats counters: total is _id,
 * learned is word_id and reviewed is ex_id. Unlike the other tables in this package, it also
 * defines key arrays, a primary-key name list and two builders. Its c and e hooks call r() around
 * the superclass calls. WordRepository.loadExamples reads word_id and ex_id to pick the examples
 * for a word.
 */
package com.pririnex.dictionary.models.words;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public final class WordExampleTable extends b.e.a.a.g.i<WordExample> {

    public WordExampleTable(DatabaseDefinition database){ }

    @Override
    public final Class<WordExample> e() {
        return WordExample.class;
    }

    @Override
    public final String a() {
        return "`word_ex`";
    }

    @Override
    public final WordExample g() {
        return new WordExample();
    }

    @Override
    public final void a(ContentValues contentValues, WordExample wordExample) {
        putValues(contentValues, wordExample);
    }

    @Override
    public final void a(b.e.a.a.g.n.d_2 statement, WordExample wordExample, int start) {
        // With start 0, total, learned and reviewed fill placeholders 1 to 3 in the _id, word_id,
        // ex_id order of the INSERT text.
        statement.a(start + 1, wordExample.getTotal());
        statement.a(start + 2, wordExample.getLearned());
        statement.a(start + 3, wordExample.getReviewed());
    }

    public final void putValues(ContentValues values, WordExample model) {
        values.put("`_id`", model.getTotal());
        values.put("`word_id`", model.getLearned());
        values.put("`ex_id`", model.getReviewed());
    }

    @Override
    public final Object[] a(Object[] values, Cursor cursor) {
        // Slot 0 receives the row's _id, and the model overload below puts getTotal there, so a
        // row and the model loaded from it yield the same slot-0 value.
        values[0] = cursor.getInt(cursor.getColumnIndex("_id"));
        return values;
    }

    @Override
    public final Object[] a(Object[] values, WordExample wordExample) {
        values[0] = wordExample.getTotal();
        return values;
    }

    @Override
    public final void a(WordExample wordExample, Cursor cursor) {
    }

    // models of this table are cached
    @Override
    public final boolean h() {
        return true;
    }

    @Override
    public final b.e.a.a.f.d.d_2 b(WordExample wordExample) {
        b.e.a.a.f.d.d_2 condition = b.e.a.a.f.d.d_2.u();
        condition.a(WordExampleColumns.idColumn.a(wordExample.getTotal()));
        return condition;
    }

    @Override
    public final void a(Cursor cursor, WordExample wordExample) {
        int idIndex = cursor.getColumnIndex("_id");
        if (idIndex != -1 && !cursor.isNull(idIndex)) {
            wordExample.setTotal(cursor.getInt(idIndex));
        } else {
            wordExample.setTotal(0);
        }
        int wordIdIndex = cursor.getColumnIndex("word_id");
        if (wordIdIndex != -1 && !cursor.isNull(wordIdIndex)) {
            wordExample.setLearned(cursor.getInt(wordIdIndex));
        } else {
            wordExample.setLearned(0);
        }
        int exIdIndex = cursor.getColumnIndex("ex_id");
        if (exIdIndex != -1 && !cursor.isNull(exIdIndex)) {
            wordExample.setReviewed(cursor.getInt(exIdIndex));
        } else {
            wordExample.setReviewed(0);
        }
    }

    @Override
    public final boolean a(WordExample wordExample) {
        return new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(WordExample.class).a(b(wordExample)).d() > 0;
    }

    @Override
    public final void c(WordExample wordExample) {
        // c calls r() with d(wordExample) before the superclass c runs, while e below calls the
        // superclass first and then passes both d(wordExample) and the model to r().
        r().b(d(wordExample));
        super.c(wordExample);
    }

    @Override
    public final void e(WordExample wordExample) {
        super.e(wordExample);
        r().a(d(wordExample), wordExample);
    }

    @Override
    public final b.e.a.a.f.f.d_2 b() {
        // Both builders are created from e(), so each is bound to WordExample.class.
        return new b.e.a.a.f.f.b_2<>(e());
    }

    @Override
    public final b.e.a.a.f.f.h c() {
        return new b.e.a.a.f.f.c_2<>(e());
    }

    @Override
    public final String[] i() {
        // The single key name matches PRIMARY KEY(`_id`) in the CREATE text and slot 0 of both key
        // arrays.
        return new String[]{"`_id`"};
    }

    @Override
    public final String o() {
        return "CREATE TABLE IF NOT EXISTS `word_ex`(`_id` INTEGER,`word_id` INTEGER,`ex_id` INTEGER, PRIMARY KEY(`_id`));";
    }

    @Override
    public final String q() {
        return "INSERT INTO `word_ex`(`_id`,`word_id`,`ex_id`) VALUES (?,?,?)";
    }
}
