/*
 * Drives the reading screens of "Law of Contract", whose pager holds "Offer and Acceptance" and
 * then "Consideration", and of "Law of Torts", whose pages are "Negligence" and then "Defamation".
 * Helpers read a topic's bookmark flag and the list of bookmarked titles from the database, and
 * the resource id of the bookmark icon. The tests check that bookmark clicks act on the page shown
 * and keep the bookmark table, the flag and the icon in step. They also check that shares carry
 * that page's text or an image file, and that back returns to the expected fragment.
 */
package com.velvevik.cktst;

import android.content.Intent;
import android.net.Uri;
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
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends AppTest {

    private String flag(String name) {
        // Only items under id "1" are searched, so a title from another category gives null.
        for (SubCatContentModel item : new DBAdapter(activity).open().getAllSubCatContentItems("1")) {
            if (item.getSubCatName().equals(name)) return item.getIs_bookmarked();
        }
        return null;
    }

    private ArrayList<String> bookmarks() {
        ArrayList<String> names = new ArrayList<>();
        for (BookmarkBean bookmark : new DBAdapter(activity).open().getAllBookmarkItems()) {
            // For reading topics the bookmark keeps the topic title in its question field, so the
            // list holds titles.
            names.add(bookmark.getQuestion());
        }
        return names;
    }

    private int icon() {
        ImageView bookmark = find(R.id.bookmark);
        // The icon's resource id tells whether the page shows the filled or the outlined bookmark.
        return shadowOf(bookmark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagerBookmarksAndSharesThePageShown() {
        openMonth();
        tap("Law of Contract");
        assertTrue(shown() instanceof ContentPagerFragment);
        ViewPager pager = find(R.id.viewpager);
        // Each pager page is laid out as a PageCurl.
        assertTrue(pager.getChildAt(0) instanceof PageCurl);
        click(find(R.id.whatsapp_share));
        Intent picture = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", picture.getPackage());
        assertEquals("image/*", picture.getType());
        assertTrue(picture.getStringExtra(Intent.EXTRA_TEXT).startsWith("Under Section 2(a)"));
        Uri stream = picture.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/dbproject/myimage.png"));

        // Moving without animation and then idling lets the page change finish before the next
        // click reads the current page.
        pager.setCurrentItem(1, false);
        idle();

        // One click shows the "BookMarked" toast, adds the title, sets the flag to "1" and
        // switches to the filled icon; the next click undoes all three.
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
        // The share button sends the text of the page shown, here "Consideration".
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Section 2(d) defines consideration"));

        // unbookmarking a page removes its own bookmark, not the one made last
        click(find(R.id.bookmark));
        // Trace: Consideration is bookmarked, then Offer and Acceptance on page 0, then a click
        // back on page 1 removes Consideration, leaving only Offer and Acceptance.
        pager.setCurrentItem(0, false);
        idle();
        click(find(R.id.bookmark));
        pager.setCurrentItem(1, false);
        idle();
        click(find(R.id.bookmark));
        assertEquals(Arrays.asList("Offer and Acceptance"), bookmarks());

        back();
        assertTrue(shown() instanceof MainCategoryFragment);
    }

    // bookmark ids pass 9 and each bookmark still gets its own row
    @Test
    public void bookmarksPastTheNinthIdAreAllKept() {
        openMonth();
        tap("Law of Contract");
        // Trace: page 0 is bookmarked once, then fifteen clicks on page 1 toggle Consideration an
        // odd number of times, leaving it bookmarked.
        click(find(R.id.bookmark));
        ((ViewPager) find(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        for (int i = 0; i < 15; i++) {
            click(find(R.id.bookmark));
        }
        back();
        tap("Law of Torts");
        click(find(R.id.bookmark));
        ((ViewPager) find(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        click(find(R.id.bookmark));
        // Law of Torts adds its two pages, so four rows remain, in the order they were made.
        assertEquals(Arrays.asList("Offer and Acceptance", "Consideration", "Negligence", "Defamation"), bookmarks());
    }

    // the topic list is reached by switching the font on an item opened from the bookmarks
    @Test
    public void theTopicListOpensAnItemToBookmarkAndShare() {
        openMonth();
        tap("Law of Contract");
        click(find(R.id.bookmark));
        // Opens the bookmarks list and picks the topic just bookmarked.
        menu(R.id.action_bookmarks);
        tap("Offer and Acceptance");
        menu(R.id.action_font);
        assertTrue(shown() instanceof ContentFragment);
        assertEquals("Offer and Acceptance", ((TextView) find(R.id.cat_name)).getText().toString());
        click(find(R.id.share));
        // Sharing from ContentFragment also sends an image through a file URI.
        Intent picture = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("file", ((Uri) picture.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Back leads to CategoryFragment, which lists the category's two topics in pager order.
        back();
        assertTrue(shown() instanceof CategoryFragment);
        assertEquals(Arrays.asList("Offer and Acceptance", "Consideration"), names());
        tap("Consideration");
        assertTrue(shown() instanceof ContentFragment);
        assertEquals("Consideration", ((TextView) find(R.id.cat_name)).getText().toString());
        assertTrue(((TextView) find(R.id.content_text)).getText().toString().startsWith("Section 2(d)"));

        // The same toggle works from ContentFragment: the bookmark row and the flag are added and
        // then removed, while Offer and Acceptance's earlier bookmark is kept.
        click(find(R.id.bookmark));
        assertTrue(bookmarks().contains("Consideration"));
        assertEquals("1", flag("Consideration"));
        click(find(R.id.bookmark));
        assertEquals(Arrays.asList("Offer and Acceptance"), bookmarks());
        assertEquals("0", flag("Consideration"));

        click(find(R.id.share));
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Section 2(d) defines consideration"));

        back();
        assertTrue(shown() instanceof CategoryFragment);
        // an item bookmarked before it opened: unbookmark, bookmark again, unbookmark again
        tap("Consideration");
        click(find(R.id.bookmark));
        back();
        tap("Offer and Acceptance");
        click(find(R.id.bookmark));
        click(find(R.id.bookmark));
        click(find(R.id.bookmark));
        // Only Consideration remains, so the third click removed Offer and Acceptance's row again.
        assertEquals(Arrays.asList("Consideration"), bookmarks());
        back();
        // Two backs return to the three-category list.
        back();
        assertTrue(shown() instanceof MainCategoryFragment);
        assertEquals(3, names().size());
    }
}
