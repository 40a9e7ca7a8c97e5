/*
 * WordExample adds nothing to ReviewStats; WordExampleAdapter stores its three inherited values.
 */
package com.pririnex.dictionary.models.entity;

import com.pririnex.dictionary.models.ReviewStats;

public class WordExample extends ReviewStats {}
