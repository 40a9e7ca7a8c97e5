package com.pririnex.dictionary.models.progress;

/**
 * Counter exposing a width and a height setter.
 */
public class StepCounter {

    public void setHeight(int height) {
    }

    public void setWidth(int width) {
    }
}
