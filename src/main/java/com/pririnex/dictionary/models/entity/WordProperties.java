/*
 * Column references for the WordEntry columns: PRIORITY is passed when listing words by kanji and
 * ID forms the adapter's key clause. The three text column references are only constructed in a
 * static block.
 */
package com.pririnex.dictionary.models.entity;

public final class WordProperties {
  public static final b.e.a.a.f.d.s.c_2 PRIORITY = new b.e.a.a.f.d.s.c_2(WordEntry.class,
      "priority");

  public static final b.e.a.a.f.d.s.c_2 ID = new b.e.a.a.f.d.s.c_2(WordEntry.class,
      "_id");

  static {
    new b.e.a.a.f.d.s.d_2<>(WordEntry.class,
        "origin");

    new b.e.a.a.f.d.s.d_2<>(WordEntry.class,
        "kana");

    new b.e.a.a.f.d.s.d_2<>(WordEntry.class,
        "definition");
  }
}
