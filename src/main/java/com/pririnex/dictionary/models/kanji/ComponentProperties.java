/*
 * Declares one column handle per `components` column. The int columns (id and stroke_count) use
 * c_2, and the text columns use d_2<String>. Each handle is keyed by its SQL column name, so
 * strokeCount refers to stroke_count.
 */
package com.pririnex.dictionary.models.kanji;

/**
 * This is generated code. Please do not modify
 */
public final class ComponentProperties {
  public static final b.e.a.a.f.d.s.c_2 id = new b.e.a.a.f.d.s.c_2(Component.class, "id");

  public static final b.e.a.a.f.d.s.d_2<String> radical = new b.e.a.a.f.d.s.d_2<String>(Component.class, "radical");

  public static final b.e.a.a.f.d.s.d_2<String> hanviet = new b.e.a.a.f.d.s.d_2<String>(Component.class, "hanviet");

  public static final b.e.a.a.f.d.s.c_2 strokeCount = new b.e.a.a.f.d.s.c_2(Component.class, "stroke_count");

  public static final b.e.a.a.f.d.s.d_2<String> reading = new b.e.a.a.f.d.s.d_2<String>(Component.class, "reading");
}
