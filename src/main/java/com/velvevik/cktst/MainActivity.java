/*
 * Hosts every screen in one frame and keeps the state needed to rebuild the current one. At start
 * it copies a new month's categories and their content from the bundled bank into the app's own
 * database, then shows the months. Fragments report what they show through the setters. The font
 * menu item flips the font and rebuilds the recorded screen from those stored values. The
 * bookmarks item opens the bookmark list.
 */
package com.velvevik.cktst;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.velvevik.cktst.database.DBAdapter;
import com.velvevik.cktst.database.MyDBAdapter;
import com.velvevik.cktst.modals.CategoryModal;
import com.velvevik.cktst.modals.SubCatContentModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    // how many new categories of the bundled bank each month gets
    private static final String NUM = "3";

    private Toolbar toolbar;
    // the screen shown ("0" months, "1" categories, "2" MCQ sets, "3" topic pager, "4" item) and what rebuilds it
    private String frag_counter = "0", font = "font1";
    /**
     * Ids, names, image and bookmark flag of the current screen, set by its fragment. They are
     * read only to rebuild that screen when the font changes, and any left unset go into the
     * bundle as null.
     */
    private String month_id, id, inner_id, cat_name, cat_des, bookmark_id = "0";
    private int images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Runs before the months fragment is committed, so a month added now is already in the
        // list that fragment loads.
        fillMonth();
        Bundle b = new Bundle();
        b.putString("font", "font1");
        MonthFragment cf = new MonthFragment();
        cf.setArguments(b);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, cf).commit();
    }

    // a new month gets NUM categories of the bank not handed out before, with their content
    private void fillMonth() {
        DBAdapter dbadapter = new DBAdapter(this);
        dbadapter.open();
        Date now = new Date();
        String month_name = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(now);
        // With no data the second test is skipped. Otherwise a month is added only when the latest
        // stored month name, compared ignoring case, differs from the current English month name
        // and year, so repeated starts within the same month add nothing.
        if (!dbadapter.has_data() || !dbadapter.getMonthLatest().equalsIgnoreCase(month_name)) {
            // The id is the four-digit year followed by the two-digit month, so the ids sort in
            // time order as strings.
            String month_id = new SimpleDateFormat("yyyyMM", Locale.ENGLISH).format(now);
            dbadapter.insertMonth(month_id, month_name);
            MyDBAdapter myDBAdapter = new MyDBAdapter(this);
            myDBAdapter.open();
            // Categories are stamped with the new month id. Their content rows are copied with
            // their own category id, which links them to it.
            for (CategoryModal category : myDBAdapter.getAllCategoryItems(this, NUM)) {
                dbadapter.insertCategory(category.getCatId(), category.getCatName(), category.getCatImage(),
                        category.getIs_mcq(), month_id);
                for (SubCatContentModel content : myDBAdapter.getAllSubCatContentItems(category.getCatId(), this)) {
                    dbadapter.insertSubCategoryContent(content.getSubCatId(), content.getCatId(),
                            content.getSubCatName(), content.getImage(), content.getDescription(),
                            content.getIs_bookmarked(), content.getLatest_id());
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle b = new Bundle();
        Fragment cf;
        if (item.getItemId() == R.id.action_bookmarks) {
            cf = new BookmarkFragment();
        } else if (item.getItemId() == R.id.action_font) {
            // Only "font1" (ignoring case) flips to "font2"; any other value becomes "font1".
            font = font.equalsIgnoreCase("font1") ? "font2" : "font1";
            // Every rebuilt screen gets month_id. A counter of "0", or any value without a case,
            // falls to the months list, which does not read it.
            b.putString("month_id", month_id);
            switch (frag_counter) {
                case "1":
                    cf = new MainCategoryFragment();
                    break;
                case "2":
                    b.putString("cat_id", id);
                    cf = new McqFragment();
                    break;
                case "3":
                    b.putString("cat_id", id);
                    b.putString("cat_name", cat_name);
                    cf = new ContentPagerFragment();
                    break;
                case "4":
                    b.putString("id", inner_id);
                    b.putString("cat_id", id);
                    b.putString("cat_name", cat_name);
                    b.putString("cat_des", cat_des);
                    b.putInt("image", images);
                    b.putString("is_bookmark", bookmark_id);
                    cf = new CategoryFragment();
                    break;
                default:
                    cf = new MonthFragment();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        // The bookmarks screen also gets the current font, so both menu paths keep the same
        // typeface.
        b.putString("font", font);
        cf.setArguments(b);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, cf).commit();
        return true;
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * Screens record their kind here, and the font switch reads it to pick which fragment to
     * rebuild.
     */
    public void setFrag_counter(String frag_counter) {
        this.frag_counter = frag_counter;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setMonth_id(String month_id) {
        this.month_id = month_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInner_id(String inner_id) {
        this.inner_id = inner_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCat_des(String cat_des) {
        this.cat_des = cat_des;
    }

    public void setImages(int images) {
        this.images = images;
    }

    public void setBookmark_id(String bookmark_id) {
        this.bookmark_id = bookmark_id;
    }
}
