/*
 * Holds three column handles on ExampleSentence for translation, _id and example;
 * WordRepository.loadExamples uses all three to select and join examples.
 */
package com.pririnex.dictionary.models.words;

public final class ExampleColumns {

    public static final b.e.a.a.f.d.s.d_2<String> translationColumn = new b.e.a.a.f.d.s.d_2<>(ExampleSentence.class, "translation");

    public static final b.e.a.a.f.d.s.c_2 idColumn = new b.e.a.a.f.d.s.c_2(ExampleSentence.class, "_id");

    public static final b.e.a.a.f.d.s.d_2<String> exampleColumn = new b.e.a.a.f.d.s.d_2<>(ExampleSentence.class, "example");
}
