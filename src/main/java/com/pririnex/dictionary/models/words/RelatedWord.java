/*
 * A QuizStats subclass with no members of its own; RelatedWordTable stores its counters.
 */
package com.pririnex.dictionary.models.words;

import com.pririnex.dictionary.models.QuizStats;

public class RelatedWord extends QuizStats {}
