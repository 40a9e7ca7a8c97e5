/*
 * Single-method callback handed the current query string when it changes.
 */
package com.pririnex.dictionary.listeners;

public interface QueryChangeListener {
    void onQueryChanged(String query);
}
