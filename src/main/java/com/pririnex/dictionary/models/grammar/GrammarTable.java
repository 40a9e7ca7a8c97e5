/*
 * Column properties of the `grammar` table: ID for key lookups, ORIGIN for text matching, and
 * DEFINITION for the level and phrase patterns in GrammarRepository.
 */
package com.pririnex.dictionary.models.grammar;

import b.e.a.a.f.d.s.c_2;
import b.e.a.a.f.d.s.d_2;

public final class GrammarTable {

    public static final c_2 ID = new c_2(Grammar.class, "_id");

    public static final d_2<String> ORIGIN = new d_2<String>(Grammar.class, "origin");

    public static final d_2<String> DEFINITION;

    static {
        // The kana column property is built but not kept.
        new d_2<String>(Grammar.class, "kana");
        DEFINITION = new d_2<String>(Grammar.class, "definition");
    }
}
