/*
 * ReviewStats subclass mapped to the word_ex table by WordExampleLinkAdapter.
 */
package com.pririnex.dictionary.models.tables;

import com.pririnex.dictionary.models.ReviewStats;

public class WordExampleLink extends ReviewStats {
}
