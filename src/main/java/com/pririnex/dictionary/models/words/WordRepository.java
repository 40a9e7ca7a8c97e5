/*
 * Runs dictionary lookups against fts_main and the example tables. searchWords builds a prefix
 * match from the input text and hands the results to a callback. findWord fetches one entry by id.
 * loadExamples joins examples to a word through word_ex. Every call builds its own query and
 * clause, and the class keeps no fields.
 */
package com.pririnex.dictionary.models.words;

import b.e.a.a.f.d.n;
import b.e.a.a.f.d.q;
import com.pririnex.dictionary.models.literal.NamedModelQuery;
import com.pririnex.dictionary.models.literal.TextValue;
import com.pririnex.dictionary.util.JapaneseText;

import java.util.List;

/**
 * Builds fts_main queries by writing the match clause into a TextValue of each query's own.
 */
public class WordRepository {

    // doubles single quotes so the text stays inside the quoted match expression
    private static String escape(String text) {
        // For example, "don't" becomes "don''t".
        return text.replace("'", "''");
    }

    public static void searchWords(String word, b.e.a.a.e.f.d_2<List<WordEntry>> taskCallback) {
        // Null or empty input returns before any query is built, so the callback is never invoked
        // for it.
        if(word == null || word.isEmpty())
            return;
        TextValue clause = new TextValue();

        // Non-kana input is converted first. If the hiragana form passes isKana, the romaji and
        // kana prefixes are both tried; otherwise the raw input is matched as a phrase.
        if(!JapaneseText.isKana(word)) {
            String kana = JapaneseText.toHiragana(word);
            String romaji = JapaneseText.toRomaji(JapaneseText.toHiragana(JapaneseText.normalize(word)));

            //kana search
            if(JapaneseText.isKana(kana)) {
                // match either converted form by prefix
                clause.setText("fts_main match '^" + escape(romaji) + "* OR ^" + escape(kana) + "*' order by abs(length(kana) - " + kana.length() + "), length(kana), length(origin) ");
            } else {
                // match the input as a phrase prefix
                clause.setText("fts_main match '\"" + escape(word) + "*\"' order by length(origin)");
            }
        } else {
            // Ordering puts readings closest in length to the input first: for three-character
            // input, kana of length 3 come first, then length 2 before 4, and then shorter
            // origins.
            clause.setText("fts_main match '^" + escape(word) + "*' order by abs(length(kana) - " + word.length() + "), length(kana), length(origin) ");
        }

        q query = new NamedModelQuery<>(WordEntry.class, "SELECT docid as _id, origin, kana, definition, priority FROM fts_main ").a(clause);
        query.a(50);

        query.b().a(taskCallback);
    }

    /**
     * Runs synchronously and returns the first matching row.
     */
    public static WordEntry findWord(int id) {
        TextValue clause = new TextValue();
        // The id is an int, so concatenating it cannot break the clause's quoting; docid = _id
        // ties the aliased id back to the FTS row.
        clause.setText("_id = " + id + " and docid = _id");
        return new NamedModelQuery<>(WordEntry.class,
                "SELECT docid as _id, origin, kana, definition, priority FROM fts_main ")
                .a(clause).c();
    }

    public static void loadExamples(int wordId, b.e.a.a.e.f.d_2<List<ExampleSentence>> taskCallback) {
        // Selects the example and translation columns from ExampleSentence with WordExample. The
        // conditions tie exIdColumn to ExampleColumns.idColumn and wordIdColumn to the given
        // wordId.
        q query = n.a(
            ExampleColumns.exampleColumn, ExampleColumns.translationColumn)
                .a(ExampleSentence.class)
                .a(WordExample.class)
                .a(WordExampleColumns.exIdColumn.a(ExampleColumns.idColumn.b()))
                .a(WordExampleColumns.wordIdColumn.a(wordId));
        query.a(15);

        query.b().a(taskCallback);
    }
}
