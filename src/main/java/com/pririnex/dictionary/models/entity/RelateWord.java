/*
 * RelateWord adds nothing to QuizStats; RelateWordAdapter stores its three inherited values.
 */
package com.pririnex.dictionary.models.entity;

import com.pririnex.dictionary.models.QuizStats;

public class RelateWord extends QuizStats {

}
