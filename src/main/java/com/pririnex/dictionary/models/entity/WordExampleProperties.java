/*
 * Column references for `word_ex`: WordQueries joins on WORD_ID and EX_ID, and the adapter builds
 * its key from ID.
 */
package com.pririnex.dictionary.models.entity;

public final class WordExampleProperties {
  public static final b.e.a.a.f.d.s.c_2 ID = new b.e.a.a.f.d.s.c_2(WordExample.class, "_id");

  public static final b.e.a.a.f.d.s.c_2 WORD_ID = new b.e.a.a.f.d.s.c_2(WordExample.class, "word_id");

  public static final b.e.a.a.f.d.s.c_2 EX_ID = new b.e.a.a.f.d.s.c_2(WordExample.class, "ex_id");
}
