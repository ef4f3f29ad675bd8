/*
 * Walks a view tree depth first and applies one operation to each TextView it meets. The typeface
 * version loads its font from the app assets, and subclasses override replaceFont to change
 * something else.
 */
package com.velvevik.cktst.Utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// Sets the typeface of every TextView under a view
public class FontChangeCrawler {
    private Typeface typeface;

    /**
     * Leaves the typeface null, for subclasses that override replaceFont and never use it.
     */
    protected FontChangeCrawler() {
    }

    public FontChangeCrawler(AssetManager assets, String fontFile) {
        typeface = Typeface.createFromAsset(assets, fontFile);
    }

    public void replaceFonts(ViewGroup viewTree) {
        for (int i = 0; i < viewTree.getChildCount(); i++) {
            View child = viewTree.getChildAt(i);
            if (child instanceof ViewGroup) {
                replaceFonts((ViewGroup) child);
            } else if (child instanceof TextView) {
                replaceFont((TextView) child);
            }
        }
    }

    protected void replaceFont(TextView textView) {
        textView.setTypeface(typeface);
    }
}
