/*
 * Immutable pair of an id and a bookmarked string, set once in the constructor and afterwards only
 * read.
 */
package com.velvevik.cktst.modals;

public class BookmarkDisplayBean {
    private final String id;
    private final String bookmarked;

    public BookmarkDisplayBean(String id, String bookmarked) {
        this.id = id;
        this.bookmarked = bookmarked;
    }

    public String getBookmarked() {
        return bookmarked;
    }

    public String getId() {
        return id;
    }
}
