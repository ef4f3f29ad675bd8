/*
 * Checks what starting MainActivity stores. On a fresh start there is one month row named for the
 * current month in English, with three categories and two content items under "1". Starting again
 * adds no month or category rows. When the stored month is renamed to an older one, a restart adds
 * a row for the current month with no categories, because all three stay with the older month.
 */
package com.velvevik.cktst;

import android.database.sqlite.SQLiteDatabase;

import com.velvevik.cktst.database.DBAdapter;
import com.velvevik.cktst.database.MonthBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /**
     * The full month name and four-digit year of the clock when the test object is made, matching
     * the stored month name.
     */
    private final String month = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new Date());

    @Test
    public void startListsTheCurrentMonthWithItsCategoriesOnce() {
        assertTrue(shown() instanceof MonthFragment);
        assertEquals(Arrays.asList(month), names());
        DBAdapter dbadapter = new DBAdapter(activity).open();
        String month_id = dbadapter.getAllMONTH().get(0).getMonth_id();
        assertEquals(3, dbadapter.getAllCategoryItems(month_id).size());
        assertEquals(2, dbadapter.getAllSubCatContentItems("1").size());

        // Setting up a second MainActivity runs start-up again; the counts must not change.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, dbadapter.getAllMONTH().size());
        assertEquals(3, dbadapter.getAllCategoryItems(month_id).size());
    }

    @Test
    public void aNewMonthGetsOnlyCategoriesNotHandedOutBefore() {
        // Opens the database file directly by name and moves the month and all its categories to
        // '201001', so start-up finds only an older month.
        SQLiteDatabase db = activity.openOrCreateDatabase(DBAdapter.DATABASE_NAME, 0, null);
        db.execSQL("UPDATE month SET month_id = '201001', month_name = 'January 2010'");
        db.execSQL("UPDATE category SET month_id = '201001'");

        Robolectric.buildActivity(MainActivity.class).setup();
        DBAdapter dbadapter = new DBAdapter(activity).open();
        ArrayList<MonthBean> months = dbadapter.getAllMONTH();
        assertEquals(2, months.size());
        assertEquals(month, months.get(1).getMonth_name());
        assertEquals(3, dbadapter.getAllCategoryItems("201001").size());
        // The new month gets none of the three categories, since they were already given to the
        // older month.
        assertEquals(0, dbadapter.getAllCategoryItems(months.get(1).getMonth_id()).size());
    }
}
