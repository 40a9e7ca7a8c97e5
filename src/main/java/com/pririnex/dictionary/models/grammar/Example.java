/*
 * Example is a SavedWord subtype with no members of its own.
 */
package com.pririnex.dictionary.models.grammar;

import com.pririnex.dictionary.models.SavedWord;

public class Example extends SavedWord {

}
