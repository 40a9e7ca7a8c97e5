/*
 * Creates handles for the id, kanji_id and word_id columns of RelatedWord; RelatedWordTable uses
 * only id, for its key condition.
 */
package com.pririnex.dictionary.models.words;

public final class RelatedWordColumns {

    public static final b.e.a.a.f.d.s.c_2 idColumn = new b.e.a.a.f.d.s.c_2(RelatedWord.class, "id");

    static {
        // these columns are created without being stored
        new b.e.a.a.f.d.s.c_2(RelatedWord.class, "kanji_id");
        new b.e.a.a.f.d.s.c_2(RelatedWord.class, "word_id");
    }
}
