/*
 * Column references for `relate_word`: ID and KANJI_ID are fields, while the word_id reference is
 * only constructed in a static block.
 */
package com.pririnex.dictionary.models.entity;

public final class RelateWordProperties {
  public static final b.e.a.a.f.d.s.c_2 ID = new b.e.a.a.f.d.s.c_2(RelateWord.class,
      "id");

  public static final b.e.a.a.f.d.s.c_2 KANJI_ID = new b.e.a.a.f.d.s.c_2(RelateWord.class,
      "kanji_id");

  static {
    new b.e.a.a.f.d.s.c_2(RelateWord.class,
        "word_id");
  }
}
