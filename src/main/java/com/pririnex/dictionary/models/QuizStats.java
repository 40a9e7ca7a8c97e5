/*
 * Holds a quiz's wrong, correct and total counts through plain setters and getters.
 */
package com.pririnex.dictionary.models;

public class QuizStats extends b.e.a.a.g.b_2 {
    /**
     * Nothing ties total to correct plus wrong. All three start at 0 and are set separately.
     */
    private int wrong;
    private int correct;
    private int total;

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public int getTotal() {
        return total;
    }
}
