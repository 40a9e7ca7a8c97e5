/*
 * Static lookups over the word, example and link tables, built from the Properties column objects.
 * searchWords and loadExamples hand results to a callback; findEntry returns one Word.
 */
package com.pririnex.dictionary.models.tables;

import b.e.a.a.f.d.n;
import b.e.a.a.f.d.q;

import com.pririnex.dictionary.models.Word;
import com.pririnex.dictionary.util.JapaneseText;

import java.util.List;

public class DictionaryQueries {

    public static void searchWords(
            String word, b.e.a.a.e.f.d_2<List<WordEntry>> callback) {
        // Null, empty or Japanese input returns before the callback is reached, so the caller
        // receives no result at all in those cases.
        if (word == null || word.isEmpty())
            return;

        if (JapaneseText.containsJapanese(word))
            return;

        // Appending % turns "neko" into "neko%", and the same pattern is given to both the origin
        // and kana properties.
        String wildcardQuery = word + "%";
        q query =
                n.a()
                        .a(WordEntry.class)
                        .a(WordEntryProperties.originColumn.a(wildcardQuery));
        query.b(WordEntryProperties.kanaColumn.a(wildcardQuery));
        query.a(50);
        query.a(WordEntryProperties.kanaColumn, true);

        query.b().a(callback);
    }

    public static Word findEntry(int id) {
        return n.a()
                .a(WordEntry.class)
                .a(WordEntryProperties.idColumn.a(id))
                .c();
    }

    public static void loadExamples(int id, b.e.a.a.e.f.d_2<List<Example>> callback) {
        n.a(ExampleProperties.exampleColumn)
                .a(Example.class)
                .a(WordExampleLink.class)
                .a(WordExampleLinkProperties.exIdColumn.a(ExampleProperties.idColumn.b()))
                .a(WordExampleLinkProperties.wordIdColumn.a(id))
                .b().a(callback);
    }
}
