/*
 * Checks the bookmark screen end to end. Before each test, one reading item and one MCQ question
 * are bookmarked through the UI and the bookmark list is opened. The tests then delete bookmarks
 * from the list, open them from it, and switch the font, checking what is shown and the bookmark
 * flag stored for each item.
 */
package com.velvevik.cktst;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.TextView;

import com.velvevik.cktst.database.DBAdapter;
import com.velvevik.cktst.database.MyDBAdapter;
import com.velvevik.cktst.modals.MCQModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest extends AppTest {
    /**
     * The first question of the first set, whose text is also its row name in the bookmark list.
     */
    private static final String QUESTION = "Which section of the Indian Contract Act, 1872 defines consideration?";

    // bookmarks the first page of Law of Contract and the first question of the MCQ set
    @Before
    public void bookmarkAPageAndAQuestion() {
        openMonth();
        tap("Law of Contract");
        // Bookmarks the first page shown, before back returns to the categories.
        click(find(R.id.bookmark));
        back();
        tap("Contract and Torts MCQ");
        tap("Contract and Torts: Set 1");
        // The set opens as a dialog found by its tag, not in the main frame.
        SlideshowDialogFragment test = (SlideshowDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        click(test.getView().findViewById(R.id.bookmark));
        // Dismiss is followed by idle so the dialog is gone before the menu item runs.
        test.dismiss();
        idle();
        menu(R.id.action_bookmarks);
    }

    private String contentFlag() {
        // The flag of the first item of category "1" as copied into the app database.
        return new DBAdapter(activity).open().getAllSubCatContentItems("1").get(0).getIs_bookmarked();
    }

    private String questionFlag() {
        // The flag of the first question of set "1", read from the bundled bank.
        MCQModel question = new MyDBAdapter(activity).getAllSubMcqQuestionItems("1", activity).get(0);
        return question.getIs_bookmarked();
    }

    @Test
    public void bothKindsAreListedAndDeletingOneClearsItsFlag() {
        assertTrue(shown() instanceof BookmarkFragment);
        // Compared as sets, since the order of the two kinds in the list is not checked.
        assertEquals(new HashSet<>(Arrays.asList("Offer and Acceptance", QUESTION)), new HashSet<>(names()));
        assertEquals("1", questionFlag());

        click(row(QUESTION).findViewById(R.id.delete));
        assertEquals(Arrays.asList("Offer and Acceptance"), names());
        assertEquals("0", questionFlag());
        // Deleting the question leaves the reading item's flag at "1".
        assertEquals("1", contentFlag());

        click(row("Offer and Acceptance").findViewById(R.id.delete));
        assertTrue(names().isEmpty());
        // After both deletes the stored bookmark list is empty too, not only the screen.
        assertTrue(new DBAdapter(activity).open().getAllBookmarkItems().isEmpty());
        assertEquals("0", contentFlag());

        back();
        assertTrue(shown() instanceof MonthFragment);
    }

    @Test
    public void aBookmarkOpensItsItemOrQuestion() {
        tap(QUESTION);
        SlideshowDialogFragment test = (SlideshowDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        // A bookmarked question opens alone, so the counter reads one of one.
        assertEquals("1 of 1", ((TextView) test.getView().findViewById(R.id.lbl_count)).getText().toString());
        test.dismiss();
        idle();

        tap("Offer and Acceptance");
        assertTrue(shown() instanceof ContentFragment);
        assertEquals("Offer and Acceptance", ((TextView) find(R.id.cat_name)).getText().toString());
        click(find(R.id.bookmark));
        // Removing the bookmark from an item opened out of the list returns to the bookmark list,
        // which no longer shows that item.
        assertTrue(shown() instanceof BookmarkFragment);
        assertEquals(Arrays.asList(QUESTION), names());
        assertEquals("0", contentFlag());

        tap(QUESTION);
        test = (SlideshowDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        click(test.getView().findViewById(R.id.bookmark));
        // Unbookmarking in the dialog updates the list underneath at once.
        assertTrue(names().isEmpty());
        assertEquals("0", questionFlag());
    }

    @Test
    public void theFontSwitchReopensThePagerInTheLargerSize() {
        // Back from the bookmarks lands on the months, as the first test checks.
        back();
        openMonth();
        tap("Law of Contract");
        // The pager is rebuilt with "font2", the fragment the activity's font switch creates for
        // its "3" case.
        menu(R.id.action_font);
        assertTrue(shown() instanceof ContentPagerFragment);
        assertEquals("font2", shown().getArguments().getString("font"));
        ViewPager pager = find(R.id.viewpager);
        TextView text = (TextView) pager.getChildAt(0).findViewById(R.id.content_text);
        // 20 sp converted to pixels with the display density, since getTextSize returns pixels.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, activity.getResources().getDisplayMetrics());
        assertEquals(size, text.getTextSize(), 0.01);
        // The page text and the main_set view both take the larger size.
        assertEquals(size, ((TextView) find(R.id.main_set)).getTextSize(), 0.01);
    }
}
