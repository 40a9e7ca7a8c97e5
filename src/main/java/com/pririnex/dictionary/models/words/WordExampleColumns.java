package com.pririnex.dictionary.models.words;

/**
 * Column handles for `word_ex`, including the join columns used by loadExamples.
 */
public final class WordExampleColumns {

    public static final b.e.a.a.f.d.s.c_2 idColumn = new b.e.a.a.f.d.s.c_2(WordExample.class, "_id");

    public static final b.e.a.a.f.d.s.c_2 wordIdColumn = new b.e.a.a.f.d.s.c_2(WordExample.class, "word_id");

    public static final b.e.a.a.f.d.s.c_2 exIdColumn = new b.e.a.a.f.d.s.c_2(WordExample.class, "ex_id");
}
