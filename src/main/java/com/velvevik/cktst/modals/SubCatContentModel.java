/*
 * Describes one reading item of a category, copied field by field from the bank into the app
 * database when a month is added.
 */
package com.velvevik.cktst.modals;

public class SubCatContentModel {
    /**
     * The parent category's id, which fillMonth stores with the item to link the copy to its
     * category.
     */
    private String catId;
    private int rowId;
    private String subCatId;
    private String subCatName;
    private int image;
    private String description;
    /**
     * Holds "1" when the item is bookmarked and "0" when it is not, as the bookmark tests read it.
     */
    private String is_bookmarked;
    private String latest_id;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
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

    public String getIs_bookmarked() {
        return is_bookmarked;
    }

    public void setIs_bookmarked(String is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    public String getLatest_id() {
        return latest_id;
    }

    public void setLatest_id(String latest_id) {
        this.latest_id = latest_id;
    }
}
