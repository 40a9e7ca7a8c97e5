/*
 * Maps RelatedWord to the `relate_word` table by reusing the inherited QuizStats counters as
 * column values: correct goes to id, wrong to kanji_id and total to word_id. Writes, reads and the
 * key condition all follow this mapping. As a result, the row's primary key is whatever getCorrect
 * returns.
 */
package com.pririnex.dictionary.models.words;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public final class RelatedWordTable extends b.e.a.a.g.i<RelatedWord> {

    public RelatedWordTable(DatabaseDefinition database){ }

    @Override
    public final Class<RelatedWord> e() {
        return RelatedWord.class;
    }

    @Override
    public final String a() {
        return "`relate_word`";
    }

    @Override
    public final RelatedWord g() {
        return new RelatedWord();
    }

    @Override
    public final void a(ContentValues contentValues, RelatedWord relatedWord) {
        putValues(contentValues, relatedWord);
    }

    @Override
    public final void a(b.e.a.a.g.n.d_2 statement, RelatedWord relatedWord, int start) {
        // With start 0, correct, wrong and total fill placeholders 1 to 3, matching the id,
        // kanji_id, word_id order of the INSERT text.
        statement.a(start + 1, relatedWord.getCorrect());
        statement.a(start + 2, relatedWord.getWrong());
        statement.a(start + 3, relatedWord.getTotal());
    }

    public final void putValues(ContentValues values, RelatedWord model) {
        values.put("`id`", model.getCorrect());
        values.put("`kanji_id`", model.getWrong());
        values.put("`word_id`", model.getTotal());
    }

    @Override
    public final b.e.a.a.f.d.d_2 b(RelatedWord relatedWord) {
        b.e.a.a.f.d.d_2 condition = b.e.a.a.f.d.d_2.u();
        // The key is built from getCorrect, so two models with equal correct values address the
        // same row.
        condition.a(RelatedWordColumns.idColumn.a(relatedWord.getCorrect()));
        return condition;
    }

    @Override
    public final void a(Cursor cursor, RelatedWord relatedWord) {
        // A missing or NULL column resets its counter to 0 rather than keeping the object's
        // earlier value, so a reused object carries over no old numbers.
        int idIndex = cursor.getColumnIndex("id");
        if (idIndex != -1 && !cursor.isNull(idIndex)) {
            relatedWord.setCorrect(cursor.getInt(idIndex));
        } else {
            relatedWord.setCorrect(0);
        }
        int kanjiIdIndex = cursor.getColumnIndex("kanji_id");
        if (kanjiIdIndex != -1 && !cursor.isNull(kanjiIdIndex)) {
            relatedWord.setWrong(cursor.getInt(kanjiIdIndex));
        } else {
            relatedWord.setWrong(0);
        }
        int wordIdIndex = cursor.getColumnIndex("word_id");
        if (wordIdIndex != -1 && !cursor.isNull(wordIdIndex)) {
            relatedWord.setTotal(cursor.getInt(wordIdIndex));
        } else {
            relatedWord.setTotal(0);
        }
    }

    @Override
    public final boolean a(RelatedWord relatedWord) {
        return new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(RelatedWord.class).a(b(relatedWord)).d() > 0;
    }

    @Override
    public final String o() {
        // id is the primary key, so storing two models with the same correct value as new rows
        // fails.
        return "CREATE TABLE IF NOT EXISTS `relate_word`(`id` INTEGER,`kanji_id` INTEGER,`word_id` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final String q() {
        return "INSERT INTO `relate_word`(`id`,`kanji_id`,`word_id`) VALUES (?,?,?)";
    }
}
