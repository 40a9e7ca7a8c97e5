package com.pririnex.dictionary.models.words;

/**
 * Id column handle for the `main` table.
 */
public final class WordEntryColumns {

    public static final b.e.a.a.f.d.s.c_2 idColumn;

    static {
        // only the id column is kept; the others are created without being stored
        new b.e.a.a.f.d.s.c_2(WordEntry.class, "priority");
        idColumn = new b.e.a.a.f.d.s.c_2(WordEntry.class, "_id");
        new b.e.a.a.f.d.s.d_2<>(WordEntry.class, "origin");
        new b.e.a.a.f.d.s.d_2<>(WordEntry.class, "kana");
        new b.e.a.a.f.d.s.d_2<>(WordEntry.class, "definition");
    }
}
