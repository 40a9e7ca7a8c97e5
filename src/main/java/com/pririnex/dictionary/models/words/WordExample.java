/*
 * A ReviewStats subclass with no members; WordExampleTable stores its counters as word_ex columns.
 */
package com.pririnex.dictionary.models.words;

import com.pririnex.dictionary.models.ReviewStats;

public class WordExample extends ReviewStats {
}
