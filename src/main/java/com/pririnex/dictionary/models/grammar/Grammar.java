/*
 * Grammar is a Word subtype with no members, persisted by GrammarAdapter.
 */
package com.pririnex.dictionary.models.grammar;

import com.pririnex.dictionary.models.Word;

public class Grammar extends Word {

}
