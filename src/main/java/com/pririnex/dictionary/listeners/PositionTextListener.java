/*
 * Callback reporting a selection by adapter position, list position and word text.
 */
package com.pririnex.dictionary.listeners;

public interface PositionTextListener {
    void onItemSelected(int adapterPosition, int listPosition, String word);
}
