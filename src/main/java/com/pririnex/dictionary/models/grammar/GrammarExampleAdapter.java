/*
 * Persists GrammarExample objects in the `grammar_example` table by reusing the inherited counters
 * as columns. total maps to `_id`, which is the primary key, learned maps to `word_id`, and
 * reviewed maps to `ex_id`. All three are int values, so no method here checks for null; only a
 * Cursor column that is absent or NULL falls back to 0. The key condition from b(GrammarExample)
 * uses total and is reused by a(GrammarExample).
 */
package com.pririnex.dictionary.models.grammar;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;

public final class GrammarExampleAdapter extends b.e.a.a.g.i<GrammarExample> {
    public GrammarExampleAdapter(com.raizlabs.android.dbflow.config.b_2 databaseHolder) {
    }

    @Override
    public final Class<GrammarExample> e() {
        return GrammarExample.class;
    }

    public final void b(ContentValues contentValues, GrammarExample grammarExample) {
        // Keeps the same mapping as the statement writer and the Cursor reader: total to `_id`,
        // learned to `word_id`, reviewed to `ex_id`.
        contentValues.put("`_id`", grammarExample.getTotal());
        contentValues.put("`word_id`", grammarExample.getLearned());
        contentValues.put("`ex_id`", grammarExample.getReviewed());
    }

    @Override
    public final GrammarExample g() {
        return new GrammarExample();
    }

    @Override
    public final void a(ContentValues contentValues, GrammarExample grammarExample) {
        this.b(contentValues, grammarExample);
    }

    @Override
    public final b.e.a.a.f.d.d_2 b(GrammarExample grammarExample) {
        b.e.a.a.f.d.d_2 conditionQueryBuilder = b.e.a.a.f.d.d_2.u();
        // The key is getTotal(), because that value is written into the `_id` primary-key column.
        conditionQueryBuilder.a(GrammarExampleTable.ID.a(grammarExample.getTotal()));
        return conditionQueryBuilder;
    }

    @Override
    public final void a(b.e.a.a.g.n.d_2 databaseStatement, GrammarExample grammarExample, int start) {
        // Offsets start+1 to start+3 follow the column order of q(), so start 0 puts reviewed at
        // offset 3.
        databaseStatement.a(start + 1, grammarExample.getTotal());
        databaseStatement.a(start + 2, grammarExample.getLearned());
        databaseStatement.a(start + 3, grammarExample.getReviewed());
    }

    @Override
    public final void a(Cursor cursor, GrammarExample grammarExample) {
        // A missing or NULL column sets the counter to 0, so a row whose `ex_id` is NULL reads
        // back as reviewed 0.
        int idIndex = cursor.getColumnIndex("_id");
        if (idIndex != -1 && !cursor.isNull(idIndex)) {
            grammarExample.setTotal(cursor.getInt(idIndex));
        } else {
            grammarExample.setTotal(0);
        }

        int wordIdIndex = cursor.getColumnIndex("word_id");
        if (wordIdIndex != -1 && !cursor.isNull(wordIdIndex)) {
            grammarExample.setLearned(cursor.getInt(wordIdIndex));
        } else {
            grammarExample.setLearned(0);
        }

        int exIdIndex = cursor.getColumnIndex("ex_id");
        if (exIdIndex != -1 && !cursor.isNull(exIdIndex)) {
            grammarExample.setReviewed(cursor.getInt(exIdIndex));
        } else {
            grammarExample.setReviewed(0);
        }

    }

    @Override
    public final boolean a(GrammarExample grammarExample) {
        // Yields true only when the returned long is above zero for a chain narrowed by
        // b(grammarExample).
        return (new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])))
                .a(GrammarExample.class).a(this.b(grammarExample))
                .d() > 0L;
    }

    @Override
    public final String a() {
        return "`grammar_example`";
    }

    @Override
    public final String o() {
        return "CREATE TABLE IF NOT EXISTS `grammar_example`(`_id` INTEGER,`word_id` INTEGER,`ex_id` INTEGER, PRIMARY KEY(`_id`));";
    }

    @Override
    public final String q() {
        return "INSERT INTO `grammar_example`(`_id`,`word_id`,`ex_id`) VALUES (?,?,?)";
    }
}
