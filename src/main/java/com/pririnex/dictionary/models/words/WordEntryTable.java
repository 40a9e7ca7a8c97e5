/*
 * Maps WordEntry to the `main` table and renames fields to columns: wordId is _id, word is origin,
 * hiragana is kana and rawMeaning is definition, with priority alongside. The bind method,
 * putValues and the INSERT text list the columns in the same order, priority first. The cursor
 * reader fills each field from its column or from a default. _id is the primary key and is the
 * only column used by the key condition and the existence check.
 */
package com.pririnex.dictionary.models.words;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public final class WordEntryTable extends b.e.a.a.g.i<WordEntry> {

    public WordEntryTable(DatabaseDefinition databaseHolder){ }

    @Override
    public final Class<WordEntry> e() {
        return WordEntry.class;
    }

    @Override
    public final String a() {
        return "`main`";
    }

    @Override
    public final WordEntry g() {
        return new WordEntry();
    }

    @Override
    public final void a(ContentValues contentValues, WordEntry wordEntry) {
        putValues(contentValues, wordEntry);
    }

    @Override
    public final void a(b.e.a.a.g.n.d_2 statement, WordEntry wordEntry, int start) {
        // Priority and wordId are always written, while a null text field takes the one-argument
        // call. With start 0 the order is priority 1, _id 2, origin 3, kana 4, definition 5.
        statement.a(start + 1, wordEntry.getPriority());
        statement.a(start + 2, wordEntry.getWordId());
        if (wordEntry.getWord() != null) {
            statement.a(start + 3, wordEntry.getWord());
        } else {
            statement.a(start + 3);
        }
        if (wordEntry.getHiragana() != null) {
            statement.a(start + 4, wordEntry.getHiragana());
        } else {
            statement.a(start + 4);
        }
        if (wordEntry.getRawMeaning() != null) {
            statement.a(start + 5, wordEntry.getRawMeaning());
        } else {
            statement.a(start + 5);
        }
    }

    /**
     * Mirrors the bind order using quoted column names; the three text columns get an explicit
     * NULL when their field is null.
     */
    public final void putValues(ContentValues values, WordEntry model) {
        values.put("`priority`", model.getPriority());
        values.put("`_id`", model.getWordId());
        if (model.getWord() != null) {
            values.put("`origin`", model.getWord());
        } else {
            values.putNull("`origin`");
        }
        if (model.getHiragana() != null) {
            values.put("`kana`", model.getHiragana());
        } else {
            values.putNull("`kana`");
        }
        if (model.getRawMeaning() != null) {
            values.put("`definition`", model.getRawMeaning());
        } else {
            values.putNull("`definition`");
        }
    }

    @Override
    public final b.e.a.a.f.d.d_2 b(WordEntry wordEntry) {
        b.e.a.a.f.d.d_2 condition = b.e.a.a.f.d.d_2.u();
        // Rows are identified by wordId alone, so entries with equal ids overwrite or match each
        // other regardless of their text.
        condition.a(WordEntryColumns.idColumn.a(wordEntry.getWordId()));
        return condition;
    }

    @Override
    public final void a(Cursor cursor, WordEntry wordEntry) {
        // Columns are looked up by name, so this reader also fits WordRepository's fts_main
        // projection, which aliases docid as _id and selects these five names. A missing or NULL
        // value gives 0 for numbers and null for text.
        int priorityIndex = cursor.getColumnIndex("priority");
        if (priorityIndex != -1 && !cursor.isNull(priorityIndex)) {
            wordEntry.setPriority(cursor.getInt(priorityIndex));
        } else {
            wordEntry.setPriority(0);
        }
        int idIndex = cursor.getColumnIndex("_id");
        if (idIndex != -1 && !cursor.isNull(idIndex)) {
            wordEntry.setWordId(cursor.getInt(idIndex));
        } else {
            wordEntry.setWordId(0);
        }
        int originIndex = cursor.getColumnIndex("origin");
        if (originIndex != -1 && !cursor.isNull(originIndex)) {
            wordEntry.setWord(cursor.getString(originIndex));
        } else {
            wordEntry.setWord(null);
        }
        int kanaIndex = cursor.getColumnIndex("kana");
        if (kanaIndex != -1 && !cursor.isNull(kanaIndex)) {
            wordEntry.setHiragana(cursor.getString(kanaIndex));
        } else {
            wordEntry.setHiragana(null);
        }
        int definitionIndex = cursor.getColumnIndex("definition");
        if (definitionIndex != -1 && !cursor.isNull(definitionIndex)) {
            wordEntry.setRawMeaning(cursor.getString(definitionIndex));
        } else {
            wordEntry.setRawMeaning(null);
        }
    }

    @Override
    public final boolean a(WordEntry wordEntry) {
        return new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0])).a(WordEntry.class).a(b(wordEntry)).d() > 0;
    }

    @Override
    public final String o() {
        // The column types and order here must agree with putValues and the INSERT text; _id as
        // primary key rejects a duplicate insert.
        return "CREATE TABLE IF NOT EXISTS `main`(`priority` INTEGER,`_id` INTEGER,`origin` TEXT,`kana` TEXT,`definition` TEXT, PRIMARY KEY(`_id`));";
    }

    @Override
    public final String q() {
        return "INSERT INTO `main`(`priority`,`_id`,`origin`,`kana`,`definition`) VALUES (?,?,?,?,?)";
    }
}
