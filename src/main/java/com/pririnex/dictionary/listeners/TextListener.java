/*
 * Single-method callback handed the query string when text is submitted.
 */
package com.pririnex.dictionary.listeners;

public interface TextListener {
    void onTextSubmit(String query);
}
