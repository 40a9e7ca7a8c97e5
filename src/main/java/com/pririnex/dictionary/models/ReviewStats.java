/*
 * Holds counts of reviewed, learned and total items through plain setters and getters.
 */
package com.pririnex.dictionary.models;

public class ReviewStats extends b.e.a.a.g.b_2 {
    /**
     * The three counts start at 0 and are set separately, and nothing keeps them consistent with
     * each other.
     */
    private int reviewed;
    private int learned;
    private int total;

    public void setReviewed(int reviewed) {
        this.reviewed = reviewed;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLearned(int learned) {
        this.learned = learned;
    }

    public int getReviewed() {
        return reviewed;
    }

    public int getTotal() {
        return total;
    }

    public int getLearned() {
        return learned;
    }
}
