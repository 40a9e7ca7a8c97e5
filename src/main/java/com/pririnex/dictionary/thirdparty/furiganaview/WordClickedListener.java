package com.pririnex.dictionary.thirdparty.furiganaview;

/**
 * Told which word of a FuriganaView was tapped.
 */
public interface WordClickedListener {
    void onWordClicked(String word);
}
