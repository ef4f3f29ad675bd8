package com.velvevik.cktst.Utils;

import android.widget.TextView;

// Sets the text size (sp) of every TextView under a view
public class FontSizeChangeCrawler extends FontChangeCrawler {
    private final float size;

    /**
     * Uses the no-typeface constructor, so no font asset is loaded.
     */
    public FontSizeChangeCrawler(float size) {
        this.size = size;
    }

    @Override
    protected void replaceFont(TextView textView) {
        // One value for every TextView, e.g. 20 gives each one 20sp.
        textView.setTextSize(size);
    }
}
