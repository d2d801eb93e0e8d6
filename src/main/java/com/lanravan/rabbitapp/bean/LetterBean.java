/*
 * Pairs an option letter with its score, both held as text.
 */
package com.lanravan.rabbitapp.bean;

/**
 * The chosen option of one question, sent with actSaveTestResult.
 */
public class LetterBean {

    private String letter;
    private String score;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Joins the two with a colon, so letter "A" and score "5" give "A:5". An unset field prints as
     * null, as in "null:5".
     */
    @Override
    public String toString() {
        return letter + ":" + score;
    }
}
