/*
 * Column handles for the kanji_base table, built over the Kanji class, whose key column is `_id`.
 * Only id, level and kanji are kept in fields, for use in conditions.
 */
package com.pririnex.dictionary.models.kanji;

public final class KanjiBaseProperties {
    public static final b.e.a.a.f.d.s.c_2 idColumn = new b.e.a.a.f.d.s.c_2(Kanji.class, "_id");
    public static final b.e.a.a.f.d.s.c_2 levelColumn;
    public static final b.e.a.a.f.d.s.d_2<String> kanjiColumn;

    static {
        // The remaining columns are built but not kept.
        new b.e.a.a.f.d.s.c_2(Kanji.class, "stroke");
        levelColumn = new b.e.a.a.f.d.s.c_2(Kanji.class, "level");
        kanjiColumn = new b.e.a.a.f.d.s.d_2<>(Kanji.class, "kanji");
        new b.e.a.a.f.d.s.d_2<>(Kanji.class, "onyomi");
        new b.e.a.a.f.d.s.d_2<>(Kanji.class, "kunyomi");
        new b.e.a.a.f.d.s.d_2<>(Kanji.class, "hanviet");
        new b.e.a.a.f.d.s.d_2<>(Kanji.class, "radical");
        new b.e.a.a.f.d.s.d_2<>(Kanji.class, "meaning");
        new b.e.a.a.f.d.s.c_2(Kanji.class, "freq");
    }
}
