/*
 * Describes one category as read from the question bank and copied into a month: id, name, picture
 * resource id and MCQ flag, which fillMonth passes on unchanged.
 */
package com.velvevik.cktst.modals;

public class CategoryModal {
    private String catId;
    private int rowId;
    private String catName;
    /**
     * A drawable resource id, passed straight to setImageResource by the category list.
     */
    private int catImage;
    private String is_mcq;
    private String month_id;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getCatImage() {
        return catImage;
    }

    public void setCatImage(int catImage) {
        this.catImage = catImage;
    }

    public String getIs_mcq() {
        return is_mcq;
    }

    public void setIs_mcq(String is_mcq) {
        this.is_mcq = is_mcq;
    }

    public void setMonth_id(String month_id) {
        this.month_id = month_id;
    }
}
