package com.pririnex.dictionary.models.kanji;

/**
 * This is generated code. Please do not modify
 */
public final class KanjiVgProperties {
  /**
   * The id property maps to the _id column.
   */
  public static final b.e.a.a.f.d.s.c_2 id = new b.e.a.a.f.d.s.c_2(KanjiVg.class, "_id");

  public static final b.e.a.a.f.d.s.c_2 kanji = new b.e.a.a.f.d.s.c_2(KanjiVg.class, "kanji");

  static {
    // The path property is built here but kept in no field.
    new b.e.a.a.f.d.s.d_2<String>(KanjiVg.class, "path");
  }
}
