/*
 * Mutable record of one multiple-choice question: its text, four options, the right answer, the
 * user's answer, and bookmark, selection and id fields, each read and written through a plain
 * getter and setter pair. Implementing Serializable lets Java serialization write and read the
 * whole object, so every field must stay a serializable type; today all are Strings, ints or a
 * boolean.
 */
package com.velvevik.cktst.modals;

import java.io.Serializable;

public class MCQModel implements Serializable {

    private String mcqId;
    private String categoryId;
    private String mcqName;
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    /**
     * Kept as a plain String with no check against the four options; nothing in this class
     * compares it with user_answer.
     */
    private String rightAnswer;
    /**
     * Stays null until setUser_answer is called, so readers must handle a question that has not
     * been answered yet.
     */
    private String user_answer;
    /**
     * Like image, this int defaults to 0 when no setter has run, so 0 cannot be told apart from an
     * unset value.
     */
    private int rowId;
    private int image;
    private String questinId;
    /**
     * Defaults to false, and its accessors follow the isSelected and setSelected naming instead of
     * the get_ and set_ style used for the other fields.
     */
    private boolean isSelected;
    /**
     * Bookmark state is a String rather than a boolean, so callers decide which values mean
     * bookmarked, and null is possible when the setter was never called.
     */
    private String is_bookmarked;
    /**
     * Like every String field here, this is null until set, and it is copied in and out without
     * any validation.
     */
    private String latest_id;

    public String getLatest_id() {
        return latest_id;
    }

    public void setLatest_id(String latest_id) {
        this.latest_id = latest_id;
    }

    public String getIs_bookmarked() {
        return is_bookmarked;
    }

    public void setIs_bookmarked(String is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getMcqId() {
        return mcqId;
    }

    public void setMcqId(String mcqId) {
        this.mcqId = mcqId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getMcqName() {
        return mcqName;
    }

    public void setMcqName(String mcqName) {
        this.mcqName = mcqName;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getQuestinId() {
        return questinId;
    }

    public void setQuestinId(String questinId) {
        this.questinId = questinId;
    }


}
