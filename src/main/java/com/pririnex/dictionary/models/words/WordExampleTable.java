package com.pririnex.dictionary.models.words;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Maps WordExample to `word_ex`: total is _id, learned is word_id, reviewed is ex_id.
 */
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
    public final void a(ContentValues contentValues, WordExample word_example) {
        putValues(contentValues, word_example);
    }

    @Override
    public final void a(b.e.a.a.g.n.d_2 statement, WordExample word_example, int start) {
        statement.a(start + 1, word_example.getTotal());
        statement.a(start + 2, word_example.getLearned());
        statement.a(start + 3, word_example.getReviewed());
    }

    public final void putValues(ContentValues values, WordExample model) {
        values.put("`_id`", model.getTotal());
        values.put("`word_id`", model.getLearned());
        values.put("`ex_id`", model.getReviewed());
    }

    @Override
    public final Object[] a(Object[] objArr, Cursor cursor) {
        objArr[0] = cursor.getInt(cursor.getColumnIndex("_id"));
        return objArr;
    }

    @Override
    public final Object[] a(Object[] objArr, WordExample word_example) {
        // Cache key from a model is its total, the value stored in _id.
        objArr[0] = word_example.getTotal();
        return objArr;
    }

    @Override
    public final void a(WordExample word_example, Cursor cursor) {
    }

    // models of this table are cached
    @Override
    public final boolean h() {
        return true;
    }

    @Override
    public final b.e.a.a.f.d.d_2 b(WordExample word_example) {
        b.e.a.a.f.d.d_2 condition = b.e.a.a.f.d.d_2.u();
        condition.a(WordExampleColumns.idColumn.a(word_example.getTotal()));
        return condition;
    }

    @Override
    public final void a(Cursor cursor, WordExample word_example) {
        int columnIndex = cursor.getColumnIndex("_id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            word_example.setTotal(cursor.getInt(columnIndex));
        } else {
            word_example.setTotal(0);
        }
        int columnIndex2 = cursor.getColumnIndex("word_id");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            word_example.setLearned(cursor.getInt(columnIndex2));
        } else {
            word_example.setLearned(0);
        }
        int columnIndex3 = cursor.getColumnIndex("ex_id");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            word_example.setReviewed(cursor.getInt(columnIndex3));
        } else {
            word_example.setReviewed(0);
        }
    }

    @Override
    public final boolean a(WordExample word_example) {
        return new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(WordExample.class).a(b(word_example)).d() > 0;
    }

    @Override
    public final void c(WordExample word_example) {
        // Removes the cached entry before deleting the row.
        r().b(d(word_example));
        super.c(word_example);
    }

    @Override
    public final void e(WordExample word_example) {
        // Caches the model after it has been saved.
        super.e(word_example);
        r().a(d(word_example), word_example);
    }

    @Override
    public final b.e.a.a.f.f.d_2 b() {
        return new b.e.a.a.f.f.b_2<>(e());
    }

    @Override
    public final b.e.a.a.f.f.h c() {
        return new b.e.a.a.f.f.c_2<>(e());
    }

    @Override
    public final String[] i() {
        // Cache key columns; keep in step with the two key methods above.
        return new String[]{"`_id`"};
    }

    @Override
    public final String o() {
        // _id is the primary key; word_id and ex_id may repeat.
        return "CREATE TABLE IF NOT EXISTS `word_ex`(`_id` INTEGER,`word_id` INTEGER,`ex_id` INTEGER, PRIMARY KEY(`_id`));";
    }

    @Override
    public final String q() {
        return "INSERT INTO `word_ex`(`_id`,`word_id`,`ex_id`) VALUES (?,?,?)";
    }
}
