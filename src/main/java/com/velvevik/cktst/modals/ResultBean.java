/*
 * Holds a result's id, correct, incorrect, total and question values, all as Strings, built either
 * empty for the setters to fill or complete through the five-argument constructor.
 */
package com.velvevik.cktst.modals;

public class ResultBean {
    private String id, correct,incorrect,total,question;

    /**
     * Leaves every field null until the setters run.
     */
    public ResultBean() {
    }

    /**
     * Arguments are taken in id, correct, incorrect, total, question order; swapping two of the
     * Strings still compiles.
     */
    public ResultBean(String id, String correct, String incorrect, String total, String question) {
        this.id = id;
        this.correct = correct;
        this.incorrect = incorrect;
        this.total = total;
        this.question = question;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncorrect(String incorrect) {
        this.incorrect = incorrect;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCorrect() {
        return correct;
    }

    public String getId() {
        return id;
    }

    public String getIncorrect() {
        return incorrect;
    }

    public String getQuestion() {
        return question;
    }

    public String getTotal() {
        return total;
    }
}
