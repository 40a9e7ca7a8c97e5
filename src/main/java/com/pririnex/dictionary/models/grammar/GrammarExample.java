/*
 * A ReviewStats subtype with no members, persisted by GrammarExampleAdapter.
 */
package com.pririnex.dictionary.models.grammar;

import com.pririnex.dictionary.models.ReviewStats;

public class GrammarExample extends ReviewStats {
}
