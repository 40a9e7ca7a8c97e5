/*
 * A saved word with a translation that is mirrored into the inherited reading field;
 * setTranslation and setRaw both rewrite reading from the current translation.
 */
package com.pririnex.dictionary.models.words;

import com.pririnex.dictionary.models.SavedWord;

public class ExampleSentence extends SavedWord {

    private String translation;

    @Override
    public void setRaw(String raw) {
        super.setRaw(raw);
        reading = translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
        reading = translation;
    }

    public String getTranslation() {
        return this.translation;
    }
}
