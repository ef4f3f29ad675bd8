/*
 * Holds an id with correct and incorrect counts as ints, fixed at construction; there are no
 * setters, so each instance keeps the values it was built with.
 */
package com.velvevik.cktst.modals;

public class CorrectIncorrectBean {
    private String id;
    private final int correct, incorrect;

    public CorrectIncorrectBean(String id, int correct, int incorrect) {
        this.id=id;
        this.correct = correct;
        this.incorrect = incorrect;
    }

    public String getId() {
        return id;
    }

    public int getCorrect() {
        return correct;
    }

    public int getIncorrect() {
        return incorrect;
    }
}
