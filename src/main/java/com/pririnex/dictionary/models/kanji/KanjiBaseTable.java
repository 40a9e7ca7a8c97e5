/*
 * Maps Kanji objects to the `kanji_base` table. The write path (fillContentValues), the statement
 * binder and the cursor reader all pair each getter and setter with the same column, so values
 * round-trip even where column and field names differ. Unlike the history and learned tables, the
 * insert and the ContentValues both carry the `_id` column, so the caller supplies each row's id.
 * exists matches rows on `_id` through the condition from b(model).
 */
package com.pririnex.dictionary.models.kanji;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;

public final class KanjiBaseTable extends b.e.a.a.g.i<Kanji> {
    public KanjiBaseTable(com.raizlabs.android.dbflow.config.b_2 databaseHolder) {}

    @Override
    public final Class<Kanji> e() {
        return Kanji.class;
    }

    /**
     * Field-to-column pairs: frequency to stroke, strokeCount to level, hanviet to onyomi, reading
     * to kunyomi, meaning to hanviet, kunReading to meaning and grade to freq. The reader uses the
     * same pairs, so frequency 5 is written to stroke and read from stroke back into setFrequency
     * as 5. Changing one side alone would move the values into the wrong fields.
     */
    public final void fillContentValues(ContentValues contentValues, Kanji model) {
        contentValues.put("`_id`", model.getId());
        contentValues.put("`stroke`", model.getFrequency());
        contentValues.put("`level`", model.getStrokeCount());
        if (model.getKanji() != null) {
            contentValues.put("`kanji`", model.getKanji());
        } else {
            contentValues.putNull("`kanji`");
        }
        if (model.getHanviet() != null) {
            contentValues.put("`onyomi`", model.getHanviet());
        } else {
            contentValues.putNull("`onyomi`");
        }
        if (model.getReading() != null) {
            contentValues.put("`kunyomi`", model.getReading());
        } else {
            contentValues.putNull("`kunyomi`");
        }
        if (model.getMeaning() != null) {
            contentValues.put("`hanviet`", model.getMeaning());
        } else {
            contentValues.putNull("`hanviet`");
        }
        if (model.getRadical() != null) {
            contentValues.put("`radical`", model.getRadical());
        } else {
            contentValues.putNull("`radical`");
        }
        if (model.getKunReading() != null) {
            contentValues.put("`meaning`", model.getKunReading());
        } else {
            contentValues.putNull("`meaning`");
        }
        contentValues.put("`freq`", model.getGrade());
    }

    @Override
    public final Kanji g() {
        return new Kanji();
    }

    @Override
    public final void a(ContentValues contentValues, Kanji model) {
        // fillContentValues already writes `_id`, so nothing is added here.
        fillContentValues(contentValues, model);
    }

    @Override
    public final void a(b.e.a.a.g.n.d_2 statement, Kanji model, int offset) {
        // Ten values bind at offset+1 to offset+10 in q()'s column order, with the same field
        // pairs as fillContentValues; with offset 0, `_id` binds at 1 and freq at 10.
        statement.a(offset + 1, model.getId());
        statement.a(offset + 2, model.getFrequency());
        statement.a(offset + 3, model.getStrokeCount());
        if (model.getKanji() != null) {
            statement.a(offset + 4, model.getKanji());
        } else {
            statement.a(offset + 4);
        }
        if (model.getHanviet() != null) {
            statement.a(offset + 5, model.getHanviet());
        } else {
            statement.a(offset + 5);
        }
        if (model.getReading() != null) {
            statement.a(offset + 6, model.getReading());
        } else {
            statement.a(offset + 6);
        }
        if (model.getMeaning() != null) {
            statement.a(offset + 7, model.getMeaning());
        } else {
            statement.a(offset + 7);
        }
        if (model.getRadical() != null) {
            statement.a(offset + 8, model.getRadical());
        } else {
            statement.a(offset + 8);
        }
        if (model.getKunReading() != null) {
            statement.a(offset + 9, model.getKunReading());
        } else {
            statement.a(offset + 9);
        }
        statement.a(offset + 10, model.getGrade());
    }

    @Override
    public final b.e.a.a.f.d.d_2 b(Kanji model) {
        // Matches on `_id`, the table's primary key.
        b.e.a.a.f.d.d_2 condition = b.e.a.a.f.d.d_2.u();
        condition.a(KanjiBaseProperties.idColumn.a(model.getId()));
        return condition;
    }

    @Override
    public final void a(Cursor cursor, Kanji model) {
        // A missing or NULL column gives 0 for the integer fields and null for the string fields.
        int id = cursor.getColumnIndex("_id");
        if (id == -1 || cursor.isNull(id)) {
            model.setId(0);
        } else {
            model.setId(cursor.getInt(id));
        }
        int frequency = cursor.getColumnIndex("stroke");
        if (frequency == -1 || cursor.isNull(frequency)) {
            model.setFrequency(0);
        } else {
            model.setFrequency(cursor.getInt(frequency));
        }
        int strokeCount = cursor.getColumnIndex("level");
        if (strokeCount == -1 || cursor.isNull(strokeCount)) {
            model.setStrokeCount(0);
        } else {
            model.setStrokeCount(cursor.getInt(strokeCount));
        }
        int kanji = cursor.getColumnIndex("kanji");
        if (kanji == -1 || cursor.isNull(kanji)) {
            model.setKanji(null);
        } else {
            model.setKanji(cursor.getString(kanji));
        }
        int hanviet = cursor.getColumnIndex("onyomi");
        if (hanviet == -1 || cursor.isNull(hanviet)) {
            model.setHanviet(null);
        } else {
            model.setHanviet(cursor.getString(hanviet));
        }
        int reading = cursor.getColumnIndex("kunyomi");
        if (reading == -1 || cursor.isNull(reading)) {
            model.setReading(null);
        } else {
            model.setReading(cursor.getString(reading));
        }
        int meaning = cursor.getColumnIndex("hanviet");
        if (meaning == -1 || cursor.isNull(meaning)) {
            model.setMeaning(null);
        } else {
            model.setMeaning(cursor.getString(meaning));
        }
        int radical = cursor.getColumnIndex("radical");
        if (radical == -1 || cursor.isNull(radical)) {
            model.setRadical(null);
        } else {
            model.setRadical(cursor.getString(radical));
        }
        int kunReading = cursor.getColumnIndex("meaning");
        if (kunReading == -1 || cursor.isNull(kunReading)) {
            model.setKunReading(null);
        } else {
            model.setKunReading(cursor.getString(kunReading));
        }
        int grade = cursor.getColumnIndex("freq");
        if (grade == -1 || cursor.isNull(grade)) {
            model.setGrade(0);
        } else {
            model.setGrade(cursor.getInt(grade));
        }
    }

    @Override
    public final boolean a(Kanji model) {
        // Runs the query for every model, including one with id 0, since there is no positive-id
        // shortcut.
        return new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(Kanji.class).a(b(model)).d() > 0;
    }

    @Override
    public final String a() {
        return "`kanji_base`";
    }

    @Override
    public final String o() {
        // `_id` is an INTEGER PRIMARY KEY, so it is SQLite's rowid; the insert supplies it
        // explicitly, and a duplicate `_id` breaks the primary key constraint.
        return "CREATE TABLE IF NOT EXISTS `kanji_base`(`_id` INTEGER,`stroke` INTEGER,`level` INTEGER,`kanji` TEXT,`onyomi` TEXT,`kunyomi` TEXT,`hanviet` TEXT,`radical` TEXT,`meaning` TEXT,`freq` INTEGER, PRIMARY KEY(`_id`));";
    }

    @Override
    public final String q() {
        return "INSERT INTO `kanji_base`(`_id`,`stroke`,`level`,`kanji`,`onyomi`,`kunyomi`,`hanviet`,`radical`,`meaning`,`freq`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
