/*
 * Carries one bookmark of either kind through the bookmark list: a question with four options and
 * its right answer, or a reading item with an image and a description. The list shows the question
 * field as the row name for both kinds, and the delete callback hands this object back.
 */
package com.velvevik.cktst.modals;

public class BookmarkBean {
    private String id;
    private String ismcq;
    /**
     * Shown as the row name for every bookmark, including reading items, whose names appear in the
     * list this way.
     */
    private String question;
    private String optiona;
    private String optionb;
    private String optionc;
    private String optiond;
    private String right_answer;
    private int image;
    private String description;
    private String bookmarked;
    private String updation_id;
    private String cat_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsmcq() {
        return ismcq;
    }

    public void setIsmcq(String ismcq) {
        this.ismcq = ismcq;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptiona() {
        return optiona;
    }

    public void setOptiona(String optiona) {
        this.optiona = optiona;
    }

    public String getOptionb() {
        return optionb;
    }

    public void setOptionb(String optionb) {
        this.optionb = optionb;
    }

    public String getOptionc() {
        return optionc;
    }

    public void setOptionc(String optionc) {
        this.optionc = optionc;
    }

    public String getOptiond() {
        return optiond;
    }

    public void setOptiond(String optiond) {
        this.optiond = optiond;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBookmarked(String bookmarked) {
        this.bookmarked = bookmarked;
    }

    public String getUpdation_id() {
        return updation_id;
    }

    public void setUpdation_id(String updation_id) {
        this.updation_id = updation_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }
}
