/*
 * Declares one column handle per `component_lookup` column, keyed by the SQL name, so kanjiId
 * refers to kanji_id and radicalId to radical_id wherever queries use them.
 */
package com.pririnex.dictionary.models.kanji;

/**
 * This is generated code. Please do not modify
 */
public final class ComponentLookupProperties {
  public static final b.e.a.a.f.d.s.c_2 id = new b.e.a.a.f.d.s.c_2(ComponentLookup.class, "id");

  public static final b.e.a.a.f.d.s.c_2 kanjiId = new b.e.a.a.f.d.s.c_2(ComponentLookup.class, "kanji_id");

  public static final b.e.a.a.f.d.s.c_2 radicalId = new b.e.a.a.f.d.s.c_2(ComponentLookup.class, "radical_id");
}
