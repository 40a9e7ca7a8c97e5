/*
 * Column properties for `grammar_example`. GrammarRepository.loadExamples filters on WORD_ID and
 * pairs EX_ID with ExampleTable.ID.
 */
package com.pririnex.dictionary.models.grammar;

import b.e.a.a.f.d.s.c_2;

public final class GrammarExampleTable {

    public static final c_2 ID = new c_2(GrammarExample.class, "_id");

    public static final c_2 WORD_ID = new c_2(GrammarExample.class, "word_id");

    public static final c_2 EX_ID = new c_2(GrammarExample.class, "ex_id");

}
