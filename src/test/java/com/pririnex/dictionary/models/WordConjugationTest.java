/*
 * Checks the tag a Japanese-Vietnamese entry derives from its raw definition and the forms
 * Labels.conjugate builds from that tag. forms builds an entry from a headword and a raw
 * definition and returns only the row of forms, so each test can pick a single form by index.
 */
package com.pririnex.dictionary.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.pririnex.dictionary.util.Labels;

import org.junit.Test;

/**
 * The word screen conjugates a Japanese-Vietnamese entry by the tag its definition carries:
 * Labels.conjugate(word.getWord(), word.getTag()), form labels in row 0 and forms in row 1.
 */
public class WordConjugationTest {

    private static String[] forms(String word, String rawMeaning) {
        // The setters return the entry, so it is built in one chained expression; getTag is then
        // read from the raw meaning.
        Word entry = new Word().setWord(word).setRawMeaning(rawMeaning);
        return Labels.conjugate(entry.getWord(), entry.getTag())[1];
    }

    @Test
    public void aGodanVerbConjugatesByItsEnding() {
        // The definition's first line starts with * and comma-separated labels, and "v5k" is
        // reported as the tag "v5".
        assertEquals("v5", new Word().setWord("書く").setRawMeaning("*v5k, vt\n-viết").getTag());
        // Eleven forms with the dictionary form first; the godan ending く turns into き, か, い, け
        // and こ.
        assertArrayEquals(new String[]{"書く", "書きます", "書かない", "書いた", "書いて", "書ける", "書かれる",
                "書かせる", "書け", "書こう", "書けば"}, forms("書く", "*v5k, vt\n-viết"));
    }

    @Test
    public void theTagThatContainsAnotherIsFoundFirst() {
        // "adj-na" contains "adj", "v5k-s" contains "v5"
        assertEquals("静かな", forms("静か", "*adj-na, n\n-yên tĩnh")[7]);
        // By the plain godan rule 行く would give 行いて, so 行って shows that the v5k-s tag was matched.
        assertEquals("行って", forms("行く", "*v5k-s, vi\n-đi")[4]);
    }

    @Test
    public void irregularVerbsAndIAdjectives() {
        // A noun tagged vs conjugates through します, くる gives the negative こない, and いい gives よくない
        // rather than いくない.
        assertEquals("勉強します", forms("勉強", "*n, vs\n-học")[1]);
        assertEquals("こない", forms("くる", "*vk\n-đến")[2]);
        assertEquals("よくない", forms("いい", "*adj\n-tốt")[2]);
    }

    @Test
    public void aNounHasNoConjugations() {
        // A noun alone yields a null tag, so there is nothing to conjugate.
        assertEquals(null, new Word().setWord("本").setRawMeaning("*n\n-sách").getTag());
    }
}
