/*
 * Word subclass for the main table; getHiragana always returns an empty string.
 */
package com.pririnex.dictionary.models.tables;

import com.pririnex.dictionary.models.Word;

public class WordEntry extends Word {

    @Override
    public String getHiragana() {
        return "";
    }

}
