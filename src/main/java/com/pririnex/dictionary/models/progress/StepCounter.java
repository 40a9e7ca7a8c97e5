package com.pririnex.dictionary.models.progress;

/**
 * Counter exposing a level and a score setter.
 */
public class StepCounter {

    public void setLevel(int level) {
    }

    public void setScore(int score) {
    }
}
