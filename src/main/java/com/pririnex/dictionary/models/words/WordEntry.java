/*
 * A Word with an integer priority and a bulleted meaning: raw meaning "eat;drink" formats as "-
 * eat\n-drink". The result is cached after the first call.
 */
package com.pririnex.dictionary.models.words;

import com.pririnex.dictionary.models.Word;

public class WordEntry extends Word {

    private int priority;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String getFormattedMeaning(){
        if(formattedMeaning == null)
            formattedMeaning = "- " + getRawMeaning().replace(";","\n-");

        return formattedMeaning;
    }

    public int getPriority() {
        return priority;
    }
}
