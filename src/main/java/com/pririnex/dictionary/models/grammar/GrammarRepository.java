/*
 * Builds Grammar and Example queries from user input. Search and example loading hand results to a
 * callback, while loadGrammar returns its value directly.
 */
package com.pririnex.dictionary.models.grammar;

import com.pririnex.dictionary.util.JapaneseText;

import b.e.a.a.f.d.n;
import b.e.a.a.f.d.q;

import java.util.List;

public class GrammarRepository {

    public static void search(String query, b.e.a.a.e.f.d_2<List<Grammar>> callback) {
        q where;
        // For "n1" to "n5" in any case, the definition is matched against a level pattern. The
        // pattern keeps the original case, so "N3" becomes "%Cấp độ: N3".
        if (isJlptLevel(query)) {
            where = n.a(new b.e.a.a.f.d.s.b_2[0]).a(Grammar.class)
                    .a(GrammarTable.DEFINITION.a("%Cấp độ: "+query));
        } else {
            String phrase = null;
            if (!JapaneseText.isJapanese(query)) {
                // For non-Japanese input, spaces become wildcards, so "go to" gives phrase
                // "go%to". The query then passes through JapaneseText.toHiragana before the origin
                // match.
                phrase = query.replace(' ', '%');
                query = JapaneseText.toHiragana(query);
            }
            where = n.a(new b.e.a.a.f.d.s.b_2[0]).a(Grammar.class)
                    .a(GrammarTable.ORIGIN.a("%"+query+"%"));
            // The definition phrase condition and the 50 argument apply only to non-Japanese
            // input.
            if (phrase != null) {
                where.b(GrammarTable.DEFINITION.a("%Nghĩa%"+phrase+"%Giải thích%"));
                where.a(50);
            }
        }
        where.b().a(callback);
    }

    private static boolean isJlptLevel(String query) {
        // Lowercasing changes only the local copy, so the caller's query keeps its case.
        query = query.toLowerCase();
        switch (query) {
            case "n1":
            case "n2":
            case "n3":
            case "n4":
            case "n5":
                return true;
            default:
                return false;
        }
    }

    public static void loadExamples(int wordId, b.e.a.a.e.f.d_2<List<com.pririnex.dictionary.models.grammar.Example>> callback) {
        q where = n.a(ExampleTable.EXAMPLE)
                .a(com.pririnex.dictionary.models.grammar.Example.class)
                .a(GrammarExample.class)
                .a(GrammarExampleTable.EX_ID.a(ExampleTable.ID.b()))
                .a(GrammarExampleTable.WORD_ID.a(wordId));
        where.a(ExampleTable.EXAMPLE.a());
        where.b().a(callback);
    }

    /**
     * Returns the single result of the ID condition on wordId, without a callback.
     */
    public static Grammar loadGrammar(int wordId) {
        return n.a(new b.e.a.a.f.d.s.b_2[0]).a(Grammar.class)
                .a(GrammarTable.ID.c(wordId))
                .c();
    }
}
