/*
 * Converts Grammar objects to and from rows of the `grammar` table. Field and column names differ:
 * wordId maps to `_id` (the primary key), word to `origin`, hiragana to `kana`, and rawMeaning to
 * `definition`. The ContentValues writer, the offset-based statement writer and the Cursor reader
 * all use this same mapping. b(Grammar) builds the condition on wordId alone, which a(Grammar)
 * reuses when it compares a returned long with zero.
 */
package com.pririnex.dictionary.models.grammar;

import android.content.ContentValues;
import android.database.Cursor;

import b.e.a.a.f.d.o;

public final class GrammarAdapter extends b.e.a.a.g.i<Grammar> {
    public GrammarAdapter(com.raizlabs.android.dbflow.config.b_2 databaseHolder) {
    }

    @Override
    public final Class<Grammar> e() {
        return Grammar.class;
    }

    public final void b(ContentValues contentValues, Grammar grammar) {
        // Only the three string columns are null-checked; a null string is stored as an explicit
        // NULL instead of being left out.
        contentValues.put("`_id`", grammar.getWordId());
        if (grammar.getWord() != null) {
            contentValues.put("`origin`", grammar.getWord());
        } else {
            contentValues.putNull("`origin`");
        }

        if (grammar.getHiragana() != null) {
            contentValues.put("`kana`", grammar.getHiragana());
        } else {
            contentValues.putNull("`kana`");
        }

        if (grammar.getRawMeaning() != null) {
            contentValues.put("`definition`", grammar.getRawMeaning());
        } else {
            contentValues.putNull("`definition`");
        }

    }

    @Override
    public final Grammar g() {
        return new Grammar();
    }

    @Override
    public final void a(ContentValues contentValues, Grammar grammar) {
        this.b(contentValues, grammar);
    }

    @Override
    public final void a(b.e.a.a.g.n.d_2 databaseStatement, Grammar grammar, int start) {
        // Offsets start+1 through start+4 must stay in the `_id`, `origin`, `kana`, `definition`
        // order of the INSERT from q(). With start 0, for example, `definition` goes to offset 4.
        databaseStatement.a(start + 1, grammar.getWordId());
        if (grammar.getWord() != null) {
            databaseStatement.a(start + 2, grammar.getWord());
        } else {
            databaseStatement.a(start + 2);
        }

        if (grammar.getHiragana() != null) {
            databaseStatement.a(start + 3, grammar.getHiragana());
        } else {
            databaseStatement.a(start + 3);
        }

        if (grammar.getRawMeaning() != null) {
            databaseStatement.a(start + 4, grammar.getRawMeaning());
        } else {
            databaseStatement.a(start + 4);
        }

    }

    @Override
    public final b.e.a.a.f.d.d_2 b(Grammar grammar) {
        b.e.a.a.f.d.d_2 conditionQueryBuilder = b.e.a.a.f.d.d_2.u();
        // Only wordId identifies a row, so two Grammar objects with equal wordId resolve to the
        // same key condition.
        conditionQueryBuilder.a(GrammarTable.ID.a(grammar.getWordId()));
        return conditionQueryBuilder;
    }

    @Override
    public final void a(Cursor cursor, Grammar grammar) {
        // Cursor columns are found by unquoted name. A missing column (-1) or NULL resets wordId
        // to 0 and each string to null, so cursors that select only some columns still leave every
        // field defined.
        int idIndex = cursor.getColumnIndex("_id");
        if (idIndex != -1 && !cursor.isNull(idIndex)) {
            grammar.setWordId(cursor.getInt(idIndex));
        } else {
            grammar.setWordId(0);
        }

        int originIndex = cursor.getColumnIndex("origin");
        if (originIndex != -1 && !cursor.isNull(originIndex)) {
            grammar.setWord(cursor.getString(originIndex));
        } else {
            grammar.setWord(null);
        }

        int kanaIndex = cursor.getColumnIndex("kana");
        if (kanaIndex != -1 && !cursor.isNull(kanaIndex)) {
            grammar.setHiragana(cursor.getString(kanaIndex));
        } else {
            grammar.setHiragana(null);
        }

        int definitionIndex = cursor.getColumnIndex("definition");
        if (definitionIndex != -1 && !cursor.isNull(definitionIndex)) {
            grammar.setRawMeaning(cursor.getString(definitionIndex));
        } else {
            grammar.setRawMeaning(null);
        }

    }

    @Override
    public final boolean a(Grammar grammar) {
        // True only when the returned long exceeds zero for the Grammar.class chain narrowed by
        // b(grammar).
        return (new o(b.e.a.a.f.d.j.a(new b.e.a.a.f.d.s.b_2[0]))).a(Grammar.class).a(this.b(grammar)).d() > 0L;
    }

    @Override
    public final String a() {
        return "`grammar`";
    }

    @Override
    public final String o() {
        // IF NOT EXISTS lets this statement run again against an existing table without failing.
        return "CREATE TABLE IF NOT EXISTS `grammar`(`_id` INTEGER,`origin` TEXT,`kana` TEXT,`definition` TEXT, PRIMARY KEY(`_id`));";
    }

    @Override
    public final String q() {
        return "INSERT INTO `grammar`(`_id`,`origin`,`kana`,`definition`) VALUES (?,?,?,?)";
    }

}
