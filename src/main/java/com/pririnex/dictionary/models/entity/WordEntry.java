/*
 * WordEntry is a Word with an int priority that WordEntryAdapter stores in the `priority` column.
 */
package com.pririnex.dictionary.models.entity;

import com.pririnex.dictionary.models.Word;

public class WordEntry extends Word {
	private int priority;
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public int getPriority() {
		return priority;
	}
}
