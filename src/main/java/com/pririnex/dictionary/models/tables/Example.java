/*
 * SavedWord subclass mapped to the examples table by ExampleAdapter.
 */
package com.pririnex.dictionary.models.tables;

import com.pririnex.dictionary.models.SavedWord;

public class Example extends SavedWord {
}
