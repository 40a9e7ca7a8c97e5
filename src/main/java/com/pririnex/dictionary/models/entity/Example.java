/*
 * Example adds no members; it is a SavedWord stored by ExampleAdapter.
 */
package com.pririnex.dictionary.models.entity;

import com.pririnex.dictionary.models.SavedWord;

public class Example extends SavedWord {

}
