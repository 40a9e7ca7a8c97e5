/*
 * Column properties for Example's _id and example columns, used by the adapter's id clause and by
 * loadExamples.
 */
package com.pririnex.dictionary.models.tables;

public final class ExampleProperties {
  public static final b.e.a.a.f.d.s.c_2 idColumn = new b.e.a.a.f.d.s.c_2(Example.class, "_id");

  public static final b.e.a.a.f.d.s.d_2<String> exampleColumn = new b.e.a.a.f.d.s.d_2<>(Example.class, "example");

}
