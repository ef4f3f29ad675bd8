package com.velvevik.cktst;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevik.cktst.database.DBAdapter;
import com.velvevik.cktst.modals.BookmarkBean;
import com.velvevik.cktst.modals.SubCatContentModel;
import com.velvevik.cktst.Utils.PageCurl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends AppTest {

    private String flag(String name) {
        for (SubCatContentModel item : new DBAdapter(activity).open().getAllSubCatContentItems("1")) {
            if (item.getSubCatName().equals(name)) return item.getIs_bookmarked();
        }
        return null;
    }

    private ArrayList<String> bookmarks() {
        ArrayList<String> names = new ArrayList<>();
        for (BookmarkBean bookmark : new DBAdapter(activity).open().getAllBookmarkItems()) {
            names.add(bookmark.getQuestion());
        }
        return names;
    }

    private int icon() {
        ImageView bookmark = find(R.id.bookmark);
        return shadowOf(bookmark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagerBookmarksAndSharesThePageShown() {
        openMonth();
        tap("Law of Contract");
        assertTrue(shown() instanceof ContentPagerFragment);
        ViewPager pager = find(R.id.viewpager);
        assertTrue(pager.getChildAt(0) instanceof PageCurl);
        pager.setCurrentItem(1, false);
        idle();

        click(find(R.id.bookmark));
        assertEquals("BookMarked", ShadowToast.getTextOfLatestToast());
        assertTrue(bookmarks().contains("Consideration"));
        assertEquals("1", flag("Consideration"));
        assertEquals(R.drawable.ic_bookmark_yellow_24dp, icon());

        click(find(R.id.bookmark));
        assertTrue(bookmarks().isEmpty());
        assertEquals("0", flag("Consideration"));
        assertEquals(R.drawable.ic_bookmark_border_yellow_24dp, icon());

        click(find(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Section 2(d) defines consideration"));

        back();
        assertTrue(shown() instanceof MainCategoryFragment);
    }
}
