/*
 * Column properties for `examples`: ID builds key conditions, and EXAMPLE is used by
 * GrammarRepository.loadExamples.
 */
package com.pririnex.dictionary.models.grammar;

import b.e.a.a.f.d.s.c_2;
import b.e.a.a.f.d.s.d_2;

public final class ExampleTable {

    public static final c_2 ID = new c_2(Example.class, "_id");

    public static final d_2<String> EXAMPLE = new d_2<String>(Example.class, "example");

}
