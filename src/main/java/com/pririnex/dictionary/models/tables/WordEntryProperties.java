package com.pririnex.dictionary.models.tables;

/**
 * Column properties for the main table. Queries use originColumn and kanaColumn for prefix search.
 */
public final class WordEntryProperties {
  public static final b.e.a.a.f.d.s.c_2 idColumn = new b.e.a.a.f.d.s.c_2(WordEntry.class, "_id");

  public static final b.e.a.a.f.d.s.d_2<String> originColumn = new b.e.a.a.f.d.s.d_2<>(WordEntry.class, "origin");

  public static final b.e.a.a.f.d.s.d_2<String> kanaColumn = new b.e.a.a.f.d.s.d_2<>(WordEntry.class, "kana");

  static {
    // Property for the definition column; it is not kept in a field
    new b.e.a.a.f.d.s.d_2<>(WordEntry.class, "definition");
  }
}
