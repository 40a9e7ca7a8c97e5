package com.pririnex.dictionary.handwriting.Matching;

/**
 * One stroke as the recognizer sees it: where it started and where it ended, in any units.
 */
public class InkStroke {
    final float startX, startY, endX, endY;

    public InkStroke(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
