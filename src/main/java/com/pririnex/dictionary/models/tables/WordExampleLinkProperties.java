/*
 * Column properties for word_ex: idColumn feeds the adapter's _id clause, while wordIdColumn and
 * exIdColumn are used by loadExamples in DictionaryQueries.
 */
package com.pririnex.dictionary.models.tables;

public final class WordExampleLinkProperties {
  public static final b.e.a.a.f.d.s.c_2 idColumn = new b.e.a.a.f.d.s.c_2(WordExampleLink.class, "_id");

  public static final b.e.a.a.f.d.s.c_2 wordIdColumn = new b.e.a.a.f.d.s.c_2(WordExampleLink.class, "word_id");

  public static final b.e.a.a.f.d.s.c_2 exIdColumn = new b.e.a.a.f.d.s.c_2(WordExampleLink.class, "ex_id");
}
