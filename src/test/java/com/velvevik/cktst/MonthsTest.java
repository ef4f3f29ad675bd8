/*
 * Checks the category screen of a month and how it is left. Opening a month shows
 * MainCategoryFragment with font "font1", three categories in a two-column grid, and each row's
 * typeface and image. Tapping a reading category opens a ContentPagerFragment and tapping the MCQ
 * one opens McqFragment. Back steps return through the categories to MonthFragment.
 */
package com.velvevik.cktst;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonthsTest extends AppTest {

    @Test
    public void aMonthOpensItsCategories() {
        openMonth();
        assertTrue(shown() instanceof MainCategoryFragment);
        assertEquals("font1", shown().getArguments().getString("font"));
        // Compared as sets, so only membership is checked, not order.
        assertEquals(new HashSet<>(Arrays.asList("Law of Contract", "Law of Torts", "Contract and Torts MCQ")),
                new HashSet<>(names()));
        TextView name = (TextView) row("Law of Contract").findViewById(R.id.name);
        // The typeface is checked by the end of the family name that the shadow reports.
        assertTrue(shadowOf(name.getTypeface()).getFontDescription().getFamilyName().endsWith("fabiololight.ttf"));
        ImageView image = (ImageView) row("Law of Contract").findViewById(R.id.image);
        assertEquals(R.drawable.law_topic, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) find(R.id.recycler_view)).getLayoutManager()).getSpanCount());
    }

    @Test
    public void aCategoryOpensByItsKindAndBackReturnsToTheMonthsInItsFont() {
        openMonth();
        // The font is switched from the menu before navigating; after the back steps, the month
        // screen's arguments must read "font2".
        menu(R.id.action_font);
        tap("Law of Torts");
        assertTrue(shown() instanceof ContentPagerFragment);
        back();
        tap("Contract and Torts MCQ");
        assertTrue(shown() instanceof McqFragment);
        assertEquals(Arrays.asList("Contract and Torts: Set 1"), names());
        back();
        assertTrue(shown() instanceof MainCategoryFragment);
        back();
        assertTrue(shown() instanceof MonthFragment);
        assertEquals("font2", shown().getArguments().getString("font"));
    }
}
