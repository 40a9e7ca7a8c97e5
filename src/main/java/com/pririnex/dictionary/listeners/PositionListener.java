/*
 * Single-method callback handed an integer position when it changes.
 */
package com.pririnex.dictionary.listeners;

public interface PositionListener {
    void onPositionChanged(int position);
}
