package com.pririnex.dictionary.handwriting.Matching;

/**
 * A character of the stroke data with its score against the drawn strokes; sorts best first.
 */
public class RecognitionResult implements Comparable<RecognitionResult> {
    private final Algorithms character;
    private final float score;

    RecognitionResult(Algorithms character, float score) {
        this.character = character;
        this.score = score;
    }

    public Algorithms getCharacter() {
        return character;
    }

    @Override
    public int compareTo(RecognitionResult other) {
        return Float.compare(other.score, score);
    }
}
