/*
 * Receives a search query; SearchPagerAdapter delivers queries to its page fragments through it.
 */
package com.pririnex.dictionary.listeners;

public interface QueryCallback {
    void onQuery(String query);
}
