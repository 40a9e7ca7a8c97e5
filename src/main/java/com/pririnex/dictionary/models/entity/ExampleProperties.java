/*
 * Column references for the `examples` table, used by ExampleAdapter's key clause and by the
 * example lookup in WordQueries.
 */
package com.pririnex.dictionary.models.entity;

public final class ExampleProperties {
  public static final b.e.a.a.f.d.s.c_2 ID = new b.e.a.a.f.d.s.c_2(Example.class,
      "_id");

  public static final b.e.a.a.f.d.s.d_2<String> EXAMPLE = new b.e.a.a.f.d.s.d_2<>(Example.class,
      "example");
}
