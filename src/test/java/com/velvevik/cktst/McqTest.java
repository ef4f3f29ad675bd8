/*
 * Exercises the MCQ test dialog for the first set of the month's MCQ category under Robolectric.
 * Each test starts on that category's set list, and startTest opens the set, which adds a
 * SlideshowDialogFragment under the tag "slideshow". Helpers find views inside that dialog, find
 * the pager page that shows a given question, read the drawable resource behind an option's mark,
 * and read a question's bookmark flag from the database. The tests move through the pager with
 * next and back and check the counter, the option marks, the stored user answer, the result
 * dialog, the saved result rows and the bookmark rows.
 */
package com.velvevik.cktst;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevik.cktst.database.DBAdapter;
import com.velvevik.cktst.database.MyDBAdapter;
import com.velvevik.cktst.modals.BookmarkBean;
import com.velvevik.cktst.modals.MCQModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class McqTest extends AppTest {
    /**
     * Order matters: index 0 is the page shown first and index 1 the page after one next click,
     * and the bookmark and share assertions depend on that.
     */
    private static final String[] QUESTIONS = {
            "Which section of the Indian Contract Act, 1872 defines consideration?",
            "The neighbour principle of the law of negligence was laid down in",
            "Defamation in a permanent form, such as writing, is called"};

    /**
     * Set only by startTest, so it stays null until then and inTest or page must not be called
     * before it.
     */
    private SlideshowDialogFragment test;

    @Before
    public void openTheSet() {
        // Runs before every test, so each test begins on the MCQ category's set list with the set
        // not yet opened.
        openMonth();
        tap("Contract and Torts MCQ");
    }

    private void startTest() {
        tap("Contract and Torts: Set 1");
        // The cast assumes that tapping the set added the dialog under "slideshow"; if no fragment
        // has that tag, test is left null.
        test = (SlideshowDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("slideshow");
    }

    private <T extends View> T inTest(int id) {
        // Searches only the dialog's own view tree, and the unchecked cast lets callers assign the
        // result straight to a ViewPager, TextView or View.
        return (T) test.getView().findViewById(id);
    }

    // the page of the pager that shows the question
    private View page(String question) {
        ViewPager pager = inTest(R.id.viewpager);
        // Only pages the pager has built are its children, so the question must be on the current
        // page or on one the pager keeps next to it; otherwise the AssertionError below is thrown.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.quest_set)).getText().toString().equals(question)) return page;
        }
        throw new AssertionError(question + " not shown");
    }

    private int mark(View page, int id) {
        // Robolectric's shadow reports the resource id the drawable was created from, so callers
        // compare it with R.drawable ids.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String flag(String question) {
        // Reads the questions of set "1" from the database on each call, so the result reflects
        // what the last bookmark click wrote; null means no question has that text.
        for (MCQModel item : new MyDBAdapter(activity).getAllSubMcqQuestionItems("1", activity)) {
            if (item.getQuestion().equals(question)) return item.getIs_bookmarked();
        }
        return null;
    }

    @Test
    public void aSetOpensItsQuestionsAndAnEmptySetSaysSo() {
        startTest();
        assertEquals("Contract and Torts: Set 1", ((TextView) inTest(R.id.main_set)).getText().toString());
        assertEquals("1 of 3", ((TextView) inTest(R.id.lbl_count)).getText().toString());
        assertEquals("yes", test.getArguments().getString("from_mcq"));
        ((ViewPager) inTest(R.id.viewpager)).setCurrentItem(1, false);
        // The pager was moved to index 1 just above, so next goes to index 2, which the label
        // shows as "3 of 3": the current index plus one, out of the question count.
        click(inTest(R.id.next));
        assertEquals("3 of 3", ((TextView) inTest(R.id.lbl_count)).getText().toString());
        click(inTest(R.id.back));
        assertEquals("2 of 3", ((TextView) inTest(R.id.lbl_count)).getText().toString());
        // Dismissing and idling removes the first dialog, so the assertNull below can only pass if
        // the second tap opened nothing.
        test.dismiss();
        idle();

        // With every sub_mcq_question row gone the set has no questions, so tapping it shows a
        // toast instead of opening the dialog.
        new MyDBAdapter(activity).getWritableDatabase().execSQL("DELETE FROM sub_mcq_question");
        tap("Contract and Torts: Set 1");
        assertEquals("No Questions Available", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("slideshow"));
    }

    @Test
    public void answeringMarksTheOptionsAndSubmitSavesTheResult() {
        startTest();
        View first = page(QUESTIONS[0]);
        // Choosing option two of question 0 puts the tick on option two and the cross on option
        // one; together with the results below, this makes question 0 the one counted correct.
        click(first.findViewById(R.id.radioButton2));
        assertEquals(R.drawable.ic_done_green_24dp, mark(first, R.id.second_option));
        assertEquals(R.drawable.ic_clear_red_24dp, mark(first, R.id.first_option));

        click(inTest(R.id.next));
        assertEquals("2 of 3", ((TextView) inTest(R.id.lbl_count)).getText().toString());
        // Submit is hidden on page 2 of 3 and is clicked only after the last page is reached.
        assertEquals(View.INVISIBLE, inTest(R.id.submit).getVisibility());
        View second = page(QUESTIONS[1]);
        click(second.findViewById(R.id.radioButton));
        // The chosen answer is written into the "questions" list in the dialog's arguments, so
        // reading it back gives the text of option one of question 1.
        ArrayList<MCQModel> questions = (ArrayList<MCQModel>) test.getArguments().getSerializable("questions");
        assertEquals("Rylands v Fletcher", questions.get(1).getUser_answer());
        assertEquals(R.drawable.ic_clear_red_24dp, mark(second, R.id.first_option));
        assertEquals(R.drawable.ic_done_green_24dp, mark(second, R.id.third_option));

        click(inTest(R.id.next));
        assertEquals("3 of 3", ((TextView) inTest(R.id.lbl_count)).getText().toString());
        // Question 0 is right, question 1 is wrong and question 2 is unanswered, so the dialog
        // shows correct 1, incorrect 1, total 3: an unanswered question counts in neither.
        click(inTest(R.id.submit));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) result.findViewById(R.id.correct)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.incorrect)).getText().toString());
        assertEquals("3", ((TextView) result.findViewById(R.id.total)).getText().toString());

        // Finish opens the results list; its single row is this set, with the dialog's counts in
        // one line of text.
        click(result.findViewById(R.id.finish));
        assertTrue(shown() instanceof ResultFragment);
        assertEquals(Arrays.asList("Contract and Torts: Set 1"), names());
        TextView score = (TextView) row("Contract and Torts: Set 1").findViewById(R.id.score);
        assertEquals("Correct 1, Incorrect 1, Total 3", score.getText().toString());
        // Back from the results list goes straight to MonthFragment, not to the set list.
        back();
        assertTrue(shown() instanceof MonthFragment);
    }

    @Test
    public void aQuestionIsBookmarkedUnbookmarkedAndShared() {
        startTest();
        // Bookmarking adds a bookmark row with ismcq "1" and the question text and sets the
        // question's flag to "1"; a second click clears both.
        click(inTest(R.id.bookmark));
        ArrayList<BookmarkBean> bookmarks = new DBAdapter(activity).open().getAllBookmarkItems();
        assertEquals(1, bookmarks.size());
        assertEquals("1", bookmarks.get(0).getIsmcq());
        assertEquals(QUESTIONS[0], bookmarks.get(0).getQuestion());
        assertEquals("1", flag(QUESTIONS[0]));

        click(inTest(R.id.bookmark));
        assertTrue(new DBAdapter(activity).open().getAllBookmarkItems().isEmpty());
        assertEquals("0", flag(QUESTIONS[0]));

        // each question's own bookmark is removed, not the latest one
        click(inTest(R.id.bookmark));
        // Trace: question 0 is bookmarked, next bookmarks question 1, then back and a click on
        // question 0 removes only question 0's row.
        click(inTest(R.id.next));
        click(inTest(R.id.bookmark));
        click(inTest(R.id.back));
        click(inTest(R.id.bookmark));
        bookmarks = new DBAdapter(activity).open().getAllBookmarkItems();
        assertEquals(1, bookmarks.size());
        assertEquals(QUESTIONS[1], bookmarks.get(0).getQuestion());

        // The shared text is wrapped in a chooser and holds a fixed prefix, the question shown
        // (question 0, after the back above) and its four options joined by ", ".
        click(inTest(R.id.share));
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Please Help me in this Question " + QUESTIONS[0]
                        + " Here are the options Section 2(a), Section 2(d), Section 10, Section 25",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachQuestionCountsOnceInAnyOrderAndEachSubmitSavesAResult() {
        startTest();
        click(inTest(R.id.next));
        click(page(QUESTIONS[1]).findViewById(R.id.radioButton3));
        click(inTest(R.id.back));
        View first = page(QUESTIONS[0]);
        // Question 0 is answered twice, with option one and then option three, and both are wrong;
        // with question 1's right option three, the dialog must show 1 correct and 1 incorrect, so
        // each question counts once.
        click(first.findViewById(R.id.radioButton));
        click(first.findViewById(R.id.radioButton3));
        // Two next clicks from page 1 reach page 3, where submit can be pressed.
        click(inTest(R.id.next));
        click(inTest(R.id.next));
        // result ids pass 9 and each submit still adds its own row
        for (int submit = 0; submit < 11; submit++) {
            click(inTest(R.id.submit));
            Dialog result = ShadowDialog.getLatestDialog();
            assertEquals("1", ((TextView) result.findViewById(R.id.correct)).getText().toString());
            assertEquals("1", ((TextView) result.findViewById(R.id.incorrect)).getText().toString());
            // Cancelling and idling close each result dialog, so the next submit's dialog is the
            // latest one.
            result.cancel();
            idle();
        }
        // Eleven submits must leave eleven result rows.
        assertEquals(11, new DBAdapter(activity).open().getAllResultItems().size());
    }
}
