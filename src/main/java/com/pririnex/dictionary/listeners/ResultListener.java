/*
 * Callbacks for result actions: selecting a word with an action string or a kanji, removing or
 * acting on a position, and refreshing.
 */
package com.pririnex.dictionary.listeners;

import com.pririnex.dictionary.models.Word;
import com.pririnex.dictionary.models.kanji.Kanji;

public interface ResultListener {
    void onWordSelected(Word word, String action);
    void onRemove(int position);
    void onRefresh();
    void onItemAction(int position, String action);
    void onKanjiSelected(Kanji kanji);
}
