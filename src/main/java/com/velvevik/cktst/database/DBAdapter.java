/*
 * Keeps a local SQLite catalogue of months, categories, content items, MCQ sets with their
 * questions, bookmarks and saved quiz results, each in its own table. The nested helper creates
 * all eight tables on first use and, when the version changes, drops and recreates them. Callers
 * build the adapter, call open() to fill the shared writable handle db, then use the insert
 * methods and the getAll list methods. Each insert method first queries by an id column, then
 * either inserts a new row or keeps the existing one, sometimes passing it to an update method,
 * and returns 0. The getAll methods reopen db themselves when it is null or closed; apart from
 * getBookmarkid and getResultid, every other method uses db directly and needs open() first.
 */
package com.velvevik.cktst.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.velvevik.cktst.modals.BookmarkBean;
import com.velvevik.cktst.modals.CategoryModal;
import com.velvevik.cktst.modals.MCQModel;
import com.velvevik.cktst.modals.ResultBean;
import com.velvevik.cktst.modals.SubCatContentModel;

import java.util.ArrayList;

/**
 * One instance owns one helper and one database handle; instances built from the same Context open
 * the same database file, named by DATABASE_NAME.
 */
public class DBAdapter {

    /**
     * Tag for the warning logged when onUpgrade wipes the tables.
     */
    private static final String TAG = "DBAdapter";

    /**
     * File name handed to the helper; changing it makes the app open a new, empty database instead
     * of the existing one.
     */
    public static final String DATABASE_NAME = "DBPROJECT_DBZ";

    // table name
    private static final String TABLE_CATEGORY = "category";

    /**
     * The table-name constants are used in queries and in onUpgrade's drops, but the CREATE
     * statements below spell the names out literally, so renaming a table means changing both
     * places.
     */
    private static final String TABLE_SUB_CAT_CONTENT = "sub_cat_content";

    private static final String TABLE_SUB_CAT_MCQ = "sub_cat_mcq";

    private static final String TABLE_MCQ_QUESTION = "sub_mcq_question";

    private static final String TABLE_BOOKMARK = "table_bookmark";

    private static final String TABLE_RESULT = "table_result";

    private static final String TABLE_MONTH = "month";

    private static final String TABLE_ALREADY_ID = "already";

    /**
     * Autoincrement primary key present in every table; the insert methods never set it, SQLite
     * assigns it and db.insert returns it, starting at 1.
     */
    private static final String KEY_ROW_ID = "id";

    /**
     * Raising this makes the helper call onUpgrade on devices holding an older version, which
     * deletes every table's rows, bookmarks and results included.
     */
    private static final int DATABASE_VERSION = 3;

    /**
     * Null until open(); after close() it still refers to the closed database, which is why the
     * list methods test isOpen() as well as null.
     */
    private SQLiteDatabase db;

    /**
     * Built in the constructor; building it does not open the file, the first getWritableDatabase
     * call does, and runs onCreate if the file is new.
     */
    private DatabaseHelper DBHelper;

    /**
     * Kept only to build the helper.
     */
    private Context context;

    // Field name used in the New table

    // Primary here the first catgory and submcq category
    private static final String NAME = "name";

    /**
     * Declared INTEGER in the schemas; the Context overload of getAllCategoryItems reads it as
     * text and resolves it as a drawable name.
     */
    private static final String IMAGE = "image";

    /**
     * Text flag stored per category and copied into CategoryModal unchanged; nothing here
     * interprets it.
     */
    private static final String IS_MCQ = "is_mcq";

    // for catogories
    private static final String CATEGORY_ID = "category_id";

    /**
     * Column names must match the literal column names inside the CREATE strings, since queries
     * use these constants and the schema does not.
     */
    private static final String SUB_CAT_NAME = "sub_cat_name";

    private static final String DESCRIPTION = "content_des";

    private static final String IS_BOOKMARKED = "is_bookmarked";

    /**
     * Lookup key for insertSubCategoryContent and update_content_bookmark.
     */
    private static final String SUB_CONTENT_ID = "sub_contentid";

    /**
     * Identifies an MCQ set; question rows carry it too, which is how getAllSubMcqQuestionItems
     * picks a set's questions.
     */
    private static final String SUB_MCQ_ID = "sub_mcq_id";

    /**
     * Lookup key for questions and for update_mcq_bookmark; the bookmark table also has this
     * column, filled only when a bookmark is first inserted.
     */
    private static final String QUESTION_ID = "question_id";

    private static final String QUESTION = "question";

    private static final String OPTIONA = "optiona";

    private static final String OPTIONB = "optionb";

    private static final String OPTIONC = "optionc";

    private static final String OPTIOND = "optiond";

    private static final String RIGHT_ANSWER = "right_answer";

    /**
     * Written at insert and again each time update_content_bookmark or update_mcq_bookmark toggles
     * a row.
     */
    private static final String LATEST_ID = "latest_id";

    /**
     * Same column name as NAME; both refer to the name column of their own table.
     */
    private static final String MCQ_NAME = "name";

    /**
     * Free text stored with each bookmark and returned as BookmarkBean's ismcq value.
     */
    private static final String MCQ_OR_SUB_CONTENT = "mcq_or_sub_content";

    /**
     * Lookup key for every bookmark method; getBookmarkid compares its values as integers.
     */
    private static final String BOOKMARK_QUESTION_ID = "bookmark_question_id";

    private static final String BOOKMARK_QUESTION = "bookmark_question";

    private static final String BOOKMARK_OPTIONA = "bookmark_optiona";

    private static final String BOOKMARK_OPTIONB = "bookmark_optionb";

    private static final String BOOKMARK_OPTIONC = "bookmark_optionc";

    private static final String BOOKMARK_OPTIOND = "bookmark_optiond";

    private static final String BOOKMARK_RIGHT_ANSWER = "bookmark_answ";

    private static final String BOOKMARK_IMAGE = "bookmark_image";

    private static final String BOOKMARK_DESCRIPTION = "bookmark_description";

    // result table fields

    private static final String QUESTION_NAME = "question_name";

    /**
     * Stored as TEXT, so result counts travel as strings in and out of this table.
     */
    private static final String CORRECT_ANSWERS = "correct_answers";

    private static final String INCORRECT_ANSWERS = "incorrect_answers";

    private static final String TOTAL_QUESTIONS = "total_question";

    /**
     * Lookup key for results; getResultid compares its values as integers.
     */
    private static final String RESULT_ID = "result_id";

    // month table details

    private static final String MONTH_ID = "month_id";

    /**
     * Replaced by insertMonth when a month_id is inserted again.
     */
    private static final String MONTH_NAME = "month_name";

    private static final String ALREADY_ID = "already_id";

    // Field name used in the New table Ends here

    private static final String CREATE_CATEGORY_TABLE = "CREATE TABLE category ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "category_id TEXT," + "name TEXT," + "image INTEGER,"
            + "is_mcq TEXT," + "month_id TEXT)";

    /**
     * Apart from the id keys and image columns, every column in these tables is TEXT, so ids and
     * counts compare as strings unless a query casts them.
     */
    private static final String CREATE_SUB_CAT_CONTENT_TABLE = "CREATE TABLE sub_cat_content ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "sub_contentid TEXT," + "category_id TEXT,"
            + "sub_cat_name TEXT," + "image INTEGER," + "content_des TEXT," + "is_bookmarked TEXT,"
            + "latest_id TEXT)";

    private static final String CREATE_SUB_CAT_MCQ_TABLE = "CREATE TABLE sub_cat_mcq ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "sub_mcq_id TEXT," + "category_id TEXT," + "name TEXT,"
            + "image INTEGER)";

    /**
     * Questions link to their set through sub_mcq_id, not through category_id.
     */
    private static final String CREATE_MCQ_QUESTION = "CREATE TABLE sub_mcq_question ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "question_id TEXT," + "sub_mcq_id TEXT," + "question TEXT,"
            + "optiona TEXT," + "optionb TEXT," + "optionc TEXT," + "optiond TEXT," + "right_answer TEXT,"
            + "is_bookmarked TEXT," + "latest_id TEXT)";

    private static final String CREATE_MONTH_TABLE = "CREATE TABLE month (" + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "month_id TEXT," + "month_name TEXT)";

    /**
     * A bookmark copies the question text, options, answer, image and description, so
     * getAllBookmarkItems can list bookmarks without reading the question or content tables.
     */
    private static final String CREATE_BOOKMARK_TABLE = "CREATE TABLE table_bookmark ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "bookmark_question_id TEXT," + "mcq_or_sub_content TEXT,"
            + "bookmark_question TEXT," + "bookmark_optiona TEXT," + "bookmark_optionb TEXT,"
            + "bookmark_optionc TEXT," + "bookmark_optiond TEXT," + "bookmark_answ TEXT," + "bookmark_image INTEGER,"
            + "is_bookmarked TEXT," + "bookmark_description TEXT," + "question_id TEXT," + "category_id TEXT)";

    /**
     * Counts are TEXT columns; any arithmetic on them has to convert the strings first.
     */
    private static final String CREATE_RESULT_TABLE = "CREATE TABLE table_result ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "result_id TEXT," + "question_name TEXT,"
            + "correct_answers TEXT," + "total_question TEXT," + "incorrect_answers TEXT)";

    private static final String CREATE_ALREADY_TABLE = "CREATE TABLE already ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT," + "already_id TEXT)";

    /**
     * Opens nothing; call open() before using the insert, update, delete or reset methods.
     */
    public DBAdapter(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * Supplies the schema and upgrade policy; SQLiteOpenHelper calls onCreate or onUpgrade itself
     * when the database is first opened.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // No cursor factory; the version passed here decides whether onCreate or onUpgrade
            // runs.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs once, when the file does not exist yet; if any statement throws, the later ones
            // are skipped and the error is only printed, leaving a partial schema.
            try {
                db.execSQL(CREATE_CATEGORY_TABLE);
                db.execSQL(CREATE_SUB_CAT_CONTENT_TABLE);
                db.execSQL(CREATE_SUB_CAT_MCQ_TABLE);
                db.execSQL(CREATE_MCQ_QUESTION);
                db.execSQL(CREATE_BOOKMARK_TABLE);
                db.execSQL(CREATE_RESULT_TABLE);
                db.execSQL(CREATE_MONTH_TABLE);
                db.execSQL(CREATE_ALREADY_TABLE);
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Ignores oldVersion: every upgrade drops all eight tables and rebuilds them empty;
            // the drops must come before onCreate because CREATE TABLE fails when the table
            // already exists, and IF EXISTS keeps a missing table from aborting.
            Log.w(TAG, oldVersion + " to " + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUB_CAT_CONTENT);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUB_CAT_MCQ);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MCQ_QUESTION);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESULT);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MONTH);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALREADY_ID);
            onCreate(db);
        }
    }

    // ---opens the database---
    public DBAdapter open() throws SQLException {
        // Returns this so construction and opening can be chained; getWritableDatabase throws if
        // the file cannot be opened.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    // ---closes the database---
    public void close() {
        // Closes the helper's database; db keeps pointing at it, so methods that use db directly
        // fail until open() is called again.
        DBHelper.close();
    }

    // ---insert a category into the database---
    public long insertCategory(String category_id, String catName, int image, String is_mcq, String month_id) {
        // Matches on month and category id together, so one category_id can be stored once per
        // month; for example ("5", "Maths", img, "1", "2") then the same with month "3" inserts
        // two rows, while repeating month "2" returns 0 and ignores the new name and image.
        Cursor mCursor;
        long id;
        String where = MONTH_ID + "= ? AND " + CATEGORY_ID + "= ?";
        mCursor = db.query(TABLE_CATEGORY,
                new String[]{KEY_ROW_ID, CATEGORY_ID, NAME, IMAGE, IS_MCQ, MONTH_ID}, where,
                new String[]{month_id, category_id}, null, null, null);
        // Only an exact single match counts as existing; if two or more rows match, the else
        // branch inserts one more.
        if (mCursor != null && mCursor.getCount() == 1) {
            mCursor.moveToFirst();
            id = 0;
        } else {
            ContentValues initialValues = new ContentValues();
            initialValues.put(CATEGORY_ID, category_id);
            initialValues.put(NAME, catName);
            initialValues.put(IMAGE, image);
            initialValues.put(IS_MCQ, is_mcq);
            initialValues.put(MONTH_ID, month_id);

            // db.insert returns the new row id, or -1 on failure, so callers can tell 0 (already
            // present), -1 (failed) and a positive new id apart.
            id = db.insert(TABLE_CATEGORY, null, initialValues);
        }
        mCursor.close();

        return id;
    }

    /**
     * Upsert on month_id: an existing month gets the new name and 0 is returned, otherwise a new
     * row is inserted and its id returned.
     */
    public long insertMonth(String month_id, String month_name) {
        Cursor mCursor;
        long id;
        String where = MONTH_ID + "= ?";
        mCursor = db.query(TABLE_MONTH, new String[]{KEY_ROW_ID, MONTH_ID, MONTH_NAME}, where,
                new String[]{month_id}, null, null, null);
        if (mCursor != null && mCursor.getCount() == 1) {
            mCursor.moveToFirst();
            // The month_id read back equals the argument, so updateMonth rewrites exactly the row
            // that was found.
            updateMonth(mCursor.getString(mCursor.getColumnIndexOrThrow(MONTH_ID)), month_name);
            id = 0;
        } else {
            ContentValues initialValues = new ContentValues();
            initialValues.put(MONTH_ID, month_id);
            initialValues.put(MONTH_NAME, month_name);
            id = db.insert(TABLE_MONTH, null, initialValues);
        }
        mCursor.close();
        return id;
    }

    /**
     * Upsert on result_id: a stored result is overwritten with the new name and counts, otherwise
     * a new row is inserted.
     */
    public long insertResult(String result_id, String question_name, String incorrect_ans, String correct_ans,
                             String totalquestion) {
        Cursor mCursor;
        long id;
        String where = RESULT_ID + "= ?";
        mCursor = db.query(TABLE_RESULT, new String[]{KEY_ROW_ID, RESULT_ID, QUESTION_NAME, INCORRECT_ANSWERS,
                        TOTAL_QUESTIONS, CORRECT_ANSWERS}, where,
                new String[]{result_id}, null, null, null);
        if (mCursor != null && mCursor.getCount() == 1) {
            mCursor.moveToFirst();
            // The five-String overload of updateItem is the result update; Java picks it from the
            // parameter list.
            updateItem(mCursor.getString(mCursor.getColumnIndexOrThrow(RESULT_ID)), question_name, incorrect_ans,
                    correct_ans, totalquestion);
            id = 0;
        } else {
            ContentValues initialValues = new ContentValues();
            initialValues.put(RESULT_ID, result_id);
            initialValues.put(QUESTION_NAME, question_name);
            initialValues.put(INCORRECT_ANSWERS, incorrect_ans);
            initialValues.put(TOTAL_QUESTIONS, totalquestion);
            initialValues.put(CORRECT_ANSWERS, correct_ans);
            id = db.insert(TABLE_RESULT, null, initialValues);
        }
        mCursor.close();

        return id;
    }

    /**
     * Removes only month rows; category rows carrying this month_id stay in the category table.
     */
    public void deletemonthitems(String month_id) {
        String query = "DELETE FROM month WHERE month_id = ?";
        db.execSQL(query, new Object[]{month_id});
    }

    /**
     * Returns the month_id of the most recently inserted month row, by highest row id, or "" when
     * the table is empty.
     */
    public String getLastMonthid() {
        String month_id = "";
        String selectQuery = "SELECT  * FROM " + TABLE_MONTH + " order by " + KEY_ROW_ID + " DESC limit 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            month_id = cursor.getString(cursor.getColumnIndexOrThrow(MONTH_ID));
        }
        cursor.close();
        return month_id;
    }

    /**
     * Orders by month_id, which is TEXT, so the comparison is by characters: "10" sorts before
     * "9", and "" is returned when the table is empty.
     */
    public String getFirstMonthid() {
        String month_id = "";
        String selectQuery = "SELECT  * FROM " + TABLE_MONTH + " order by " + MONTH_ID + " ASC limit 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            month_id = cursor.getString(cursor.getColumnIndexOrThrow(MONTH_ID));
        }
        cursor.close();
        return month_id;
    }

    /**
     * Upsert on bookmarkid: an existing bookmark has its copied fields rewritten and 0 is
     * returned; otherwise every argument, including question_id and category_id, is inserted.
     */
    public long insertbookmark(String bookmarkid, String mcq_or_sub, String bookmark_question, String optiona,
                               String optionb, String optionc, String optiond, String ansnwer, int image, String description,
                               String is_bookmark, String question_id, String category_id) {

        Cursor mCursor;
        long id;
        String where = BOOKMARK_QUESTION_ID + "= ?";
        mCursor = db.query(TABLE_BOOKMARK,
                new String[]{KEY_ROW_ID, BOOKMARK_QUESTION_ID, MCQ_OR_SUB_CONTENT, BOOKMARK_QUESTION, BOOKMARK_OPTIONA,
                        BOOKMARK_OPTIONB, BOOKMARK_OPTIONC, BOOKMARK_OPTIOND, BOOKMARK_RIGHT_ANSWER, BOOKMARK_IMAGE,
                        BOOKMARK_DESCRIPTION, IS_BOOKMARKED, QUESTION_ID, CATEGORY_ID},
                where, new String[]{bookmarkid}, null, null, null);
        if (mCursor != null && mCursor.getCount() == 1) {
            mCursor.moveToFirst();
            // The eleven-argument overload of updateItem is the bookmark update; question_id and
            // category_id are not among its arguments and stay as first inserted.
            updateItem(mCursor.getString(mCursor.getColumnIndexOrThrow(BOOKMARK_QUESTION_ID)), mcq_or_sub,
                    bookmark_question, optiona, optionb, optionc, optiond, ansnwer, image, description, is_bookmark);
            id = 0;
        } else {
            ContentValues initialValues = new ContentValues();
            initialValues.put(BOOKMARK_QUESTION_ID, bookmarkid);
            initialValues.put(MCQ_OR_SUB_CONTENT, mcq_or_sub);
            initialValues.put(BOOKMARK_QUESTION, bookmark_question);
            initialValues.put(BOOKMARK_OPTIONA, optiona);
            initialValues.put(BOOKMARK_OPTIONB, optionb);
            initialValues.put(BOOKMARK_OPTIONC, optionc);
            initialValues.put(BOOKMARK_OPTIOND, optiond);
            initialValues.put(BOOKMARK_RIGHT_ANSWER, ansnwer);
            initialValues.put(BOOKMARK_IMAGE, image);
            initialValues.put(BOOKMARK_DESCRIPTION, description);
            initialValues.put(IS_BOOKMARKED, is_bookmark);
            initialValues.put(QUESTION_ID, question_id);
            initialValues.put(CATEGORY_ID, category_id);
            id = db.insert(TABLE_BOOKMARK, null, initialValues);
        }
        mCursor.close();

        return id;
    }

    // Bookmark update

    private void updateItem(String bookmark_question_id, String mcq_or_sub, String bookmark_question, String optiona,
                            String optionb, String optionc, String optiond, String ansnwer, int image, String description,
                            String is_bookmark) {
        // Rewrites every row with this bookmark_question_id; setting that column to its own value
        // leaves the key unchanged.
        String where = BOOKMARK_QUESTION_ID + "= ?";
        ContentValues newValue = new ContentValues();
        newValue.put(BOOKMARK_QUESTION_ID, bookmark_question_id);
        newValue.put(MCQ_OR_SUB_CONTENT, mcq_or_sub);
        newValue.put(BOOKMARK_QUESTION, bookmark_question);
        newValue.put(BOOKMARK_OPTIONA, optiona);
        newValue.put(BOOKMARK_OPTIONB, optionb);
        newValue.put(BOOKMARK_OPTIONC, optionc);
        newValue.put(BOOKMARK_OPTIOND, optiond);
        newValue.put(BOOKMARK_RIGHT_ANSWER, ansnwer);
        newValue.put(BOOKMARK_IMAGE, image);
        newValue.put(BOOKMARK_DESCRIPTION, description);
        newValue.put(IS_BOOKMARKED, is_bookmark);
        db.update(TABLE_BOOKMARK, newValue, where, new String[]{bookmark_question_id});
    }

    // ---insert an item into the sub category content table---
    public long insertSubCategoryContent(String sub_contentid, String catId, String name, int image,
                                         String description, String is_bookmark, String latest_id) {
        // When exactly one row has this sub_contentid, its stored values, not the arguments, go to
        // updateContentItem and 0 is returned; otherwise a new row is inserted from all the
        // arguments.
        Cursor mCursor;
        long id;
        String where = SUB_CONTENT_ID + "= ?";
        mCursor = db
                .query(TABLE_SUB_CAT_CONTENT,
                        new String[]{KEY_ROW_ID, CATEGORY_ID, SUB_CONTENT_ID, SUB_CAT_NAME, IMAGE, DESCRIPTION,
                                IS_BOOKMARKED, LATEST_ID},
                        where,
                        new String[]{sub_contentid}, null, null, null);
        if (mCursor != null && mCursor.getCount() == 1) {
            mCursor.moveToFirst();
            updateContentItem(mCursor.getString(mCursor.getColumnIndexOrThrow(SUB_CONTENT_ID)),
                    mCursor.getString(mCursor.getColumnIndexOrThrow(CATEGORY_ID)),
                    mCursor.getString(mCursor.getColumnIndexOrThrow(SUB_CAT_NAME)),
                    mCursor.getInt(mCursor.getColumnIndexOrThrow(IMAGE)),
                    mCursor.getString(mCursor.getColumnIndexOrThrow(DESCRIPTION)));
            id = 0;
        } else {
            ContentValues initialValues = new ContentValues();
            initialValues.put(SUB_CONTENT_ID, sub_contentid);
            initialValues.put(CATEGORY_ID, catId);
            initialValues.put(SUB_CAT_NAME, name);
            initialValues.put(IMAGE, image);
            initialValues.put(DESCRIPTION, description);
            initialValues.put(IS_BOOKMARKED, is_bookmark);
            initialValues.put(LATEST_ID, latest_id);
            id = db.insert(TABLE_SUB_CAT_CONTENT, null, initialValues);

        }
        mCursor.close();
        return id;
    }

    /**
     * Same flow keyed on sub_mcq_id: one match passes the stored row's values to
     * updateContentItemMCQ and returns 0, anything else inserts a row.
     */
    public long insertSubCategoryMcq(String sub_mcq_id, String catId, String name, int image) {
        Cursor mCursor;
        long id;
        String where = SUB_MCQ_ID + "= ?";
        mCursor = db.query(TABLE_SUB_CAT_MCQ,
                new String[]{KEY_ROW_ID, CATEGORY_ID, SUB_MCQ_ID, MCQ_NAME, IMAGE}, where, new String[]{sub_mcq_id},
                null, null, null);
        if (mCursor != null && mCursor.getCount() == 1) {
            mCursor.moveToFirst();
            updateContentItemMCQ(mCursor.getString(mCursor.getColumnIndexOrThrow(SUB_MCQ_ID)),
                    mCursor.getString(mCursor.getColumnIndexOrThrow(CATEGORY_ID)),
                    mCursor.getString(mCursor.getColumnIndexOrThrow(MCQ_NAME)),
                    mCursor.getInt(mCursor.getColumnIndexOrThrow(IMAGE)));
            id = 0;
        } else {
            ContentValues initialValues = new ContentValues();
            initialValues.put(SUB_MCQ_ID, sub_mcq_id);
            initialValues.put(CATEGORY_ID, catId);
            initialValues.put(MCQ_NAME, name);
            initialValues.put(IMAGE, image);
            initialValues.put(MCQ_NAME, name);
            id = db.insert(TABLE_SUB_CAT_MCQ, null, initialValues);
        }
        mCursor.close();
        return id;
    }

    /**
     * Keyed on question_id alone, so the same question_id under another sub_mcq_id is treated as
     * already present and not inserted again.
     */
    public long insertMcqQuestion(String sub_mcq_id, String question_id, String question, String optiona,
                                  String optionb, String optionc, String optiond, String right_answer, String is_bookmark, String latest_id) {
        Cursor mCursor;
        long id;
        String where = QUESTION_ID + "= ?";
        mCursor = db.query(TABLE_MCQ_QUESTION,
                new String[]{KEY_ROW_ID, SUB_MCQ_ID, QUESTION_ID, QUESTION, OPTIONA, OPTIONB, OPTIONC, OPTIOND,
                        RIGHT_ANSWER, IS_BOOKMARKED, LATEST_ID},
                where, new String[]{question_id}, null, null, null);
        if (mCursor != null && mCursor.getCount() == 1) {
            mCursor.moveToFirst();
            updateMCQQuestion(mCursor.getString(mCursor.getColumnIndexOrThrow(SUB_MCQ_ID)),
                    mCursor.getString(mCursor.getColumnIndexOrThrow(QUESTION)),
                    mCursor.getString(mCursor.getColumnIndexOrThrow(OPTIONA)),
                    mCursor.getString(mCursor.getColumnIndexOrThrow(OPTIONB)),
                    mCursor.getString(mCursor.getColumnIndexOrThrow(OPTIONC)),
                    mCursor.getString(mCursor.getColumnIndexOrThrow(OPTIOND)),
                    mCursor.getString(mCursor.getColumnIndexOrThrow(RIGHT_ANSWER)));
            id = 0;
        } else {
            ContentValues initialValues = new ContentValues();
            initialValues.put(SUB_MCQ_ID, sub_mcq_id);
            initialValues.put(QUESTION_ID, question_id);
            initialValues.put(QUESTION, question);
            initialValues.put(OPTIONA, optiona);
            initialValues.put(OPTIONB, optionb);
            initialValues.put(OPTIONC, optionc);
            initialValues.put(OPTIOND, optiond);
            initialValues.put(RIGHT_ANSWER, right_answer);
            initialValues.put(IS_BOOKMARKED, is_bookmark);
            initialValues.put(LATEST_ID, latest_id);
            id = db.insert(TABLE_MCQ_QUESTION, null, initialValues);
        }
        mCursor.close();
        return id;
    }

    private void updateMCQQuestion(String rowIndexId, String question, String optiona, String optionb, String optionc,
                                   String optiond, String right_answer) {

    }

    private void updateContentItemMCQ(String rowIndexId, String catId, String title, int image) {

    }

    private void updateContentItem(String rowIndexId, String catId, String title, int image, String description) {

    }

    private void updateItem(String rowIndexId, String title, int image, String is_mcq) {

    }

    // Result update

    private void updateItem(String result_id, String question_name, String incorrect_ans, String correct_ans,
                            String totalquestion) {

        // Overwrites every row with this result_id; the key column is written back with its own
        // value.
        String where = RESULT_ID + "= ?";
        ContentValues newValue = new ContentValues();
        newValue.put(RESULT_ID, result_id);
        newValue.put(QUESTION_NAME, question_name);
        newValue.put(INCORRECT_ANSWERS, incorrect_ans);
        newValue.put(TOTAL_QUESTIONS, totalquestion);
        newValue.put(CORRECT_ANSWERS, correct_ans);
        db.update(TABLE_RESULT, newValue, where, new String[]{result_id});
    }

    // MONTH update

    private void updateMonth(String month_id, String month_name) {
        // Changes only the name; month_id is written back with the same value it matched on.
        String where = MONTH_ID + "= ?";
        ContentValues newValue = new ContentValues();
        newValue.put(MONTH_ID, month_id);
        newValue.put(MONTH_NAME, month_name);
        db.update(TABLE_MONTH, newValue, where, new String[]{month_id});
    }

    // ---retrieves all the categories---
    public ArrayList<CategoryModal> getAllCategoryItems(Context context) {
        // Returns every category of every month, in the order SQLite yields them; month_id is not
        // selected, so the models' month id stays unset here.
        Cursor c = null;
        int image;
        ArrayList<CategoryModal> catList = new ArrayList<CategoryModal>();
        if (db == null || !db.isOpen())
            this.open();
        // No selection arguments: the whole category table is read.
        c = db.query(TABLE_CATEGORY, new String[]{KEY_ROW_ID, CATEGORY_ID, NAME, IMAGE, IS_MCQ}, null, null, null, null, null);

        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {

                    // The image column's text is treated as a drawable resource name in the app's
                    // own package.
                    Resources res = context.getResources();
                    Log.e("image", c.getString(c.getColumnIndexOrThrow(IMAGE)));
                    // getIdentifier returns 0 when no drawable has that name.
                    image = res.getIdentifier(c.getString(c.getColumnIndexOrThrow(IMAGE)), "drawable",
                            context.getPackageName());
                    // On 0 an exception is built, printed and caught straight away, so the loop
                    // carries on and the category is still added with image 0.
                    if (image == 0) {
                        try {
                            throw new Exception("drawable resource not found");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    CategoryModal list = new CategoryModal();
                    list.setCatId(c.getString(c.getColumnIndexOrThrow(CATEGORY_ID)));
                    list.setRowId(c.getInt(c.getColumnIndexOrThrow(KEY_ROW_ID)));
                    list.setCatName(c.getString(c.getColumnIndexOrThrow(NAME)));
                    list.setCatImage(image);
                    list.setIs_mcq(c.getString(c.getColumnIndexOrThrow(IS_MCQ)));
                    catList.add(list);
                } while (c.moveToNext());
            }
        }
        // Closed after the loop so the cursor is released on both the empty and non-empty paths.
        c.close();

        return catList;
    }

    /**
     * Returns only the given month's categories and, unlike the Context overload, passes the
     * stored image integer through without any resource lookup; an unknown month gives an empty
     * list.
     */
    public ArrayList<CategoryModal> getAllCategoryItems(String month_id) {
        Cursor c = null;
        ArrayList<CategoryModal> catList = new ArrayList<CategoryModal>();
        if (db == null || !db.isOpen())
            this.open();
        String where = MONTH_ID + "= ?";
        c = db.query(TABLE_CATEGORY, new String[]{KEY_ROW_ID, CATEGORY_ID, NAME, IMAGE, IS_MCQ, MONTH_ID}, where,
                new String[]{month_id}, null, null, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    CategoryModal list = new CategoryModal();
                    list.setCatId(c.getString(c.getColumnIndexOrThrow(CATEGORY_ID)));
                    list.setRowId(c.getInt(c.getColumnIndexOrThrow(KEY_ROW_ID)));
                    list.setCatName(c.getString(c.getColumnIndexOrThrow(NAME)));
                    // Reads the INTEGER column as stored, so the value is whatever insertCategory
                    // was given.
                    list.setCatImage(c.getInt(c.getColumnIndexOrThrow(IMAGE)));
                    list.setIs_mcq(c.getString(c.getColumnIndexOrThrow(IS_MCQ)));
                    list.setMonth_id(c.getString(c.getColumnIndexOrThrow(MONTH_ID)));
                    catList.add(list);
                } while (c.moveToNext());
            }
        }
        c.close();

        return catList;
    }

    /**
     * Returns every stored result in the order SQLite yields them, with no ORDER BY; counts stay
     * strings.
     */
    public ArrayList<ResultBean> getAllResultItems() {
        Cursor c = null;
        ArrayList<ResultBean> catList = new ArrayList<ResultBean>();
        if (db == null || !db.isOpen())
            this.open();
        c = db.query(TABLE_RESULT, new String[]{KEY_ROW_ID, RESULT_ID, QUESTION_NAME, CORRECT_ANSWERS, INCORRECT_ANSWERS,
                TOTAL_QUESTIONS}, null, null, null, null, null);

        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    ResultBean list = new ResultBean();
                    list.setId(c.getString(c.getColumnIndexOrThrow(RESULT_ID)));
                    list.setQuestion(c.getString(c.getColumnIndexOrThrow(QUESTION_NAME)));
                    list.setCorrect(c.getString(c.getColumnIndexOrThrow(CORRECT_ANSWERS)));
                    list.setIncorrect(c.getString(c.getColumnIndexOrThrow(INCORRECT_ANSWERS)));
                    list.setTotal(c.getString(c.getColumnIndexOrThrow(TOTAL_QUESTIONS)));
                    catList.add(list);
                } while (c.moveToNext());
            }
        }
        c.close();

        return catList;
    }

    /**
     * Return all list of sub category(Title) from the database
     *
     * @param catId
     * @return list of sub category
     */
    // sub category content
    public ArrayList<SubCatContentModel> getAllSubCatContentItems(String catId) {
        // Returns the content items of one category, matched on category_id as text; an unknown id
        // gives an empty list.
        Cursor c = null;
        ArrayList<SubCatContentModel> catlist = new ArrayList<SubCatContentModel>();
        if (db == null || !db.isOpen())
            this.open();
        String where = CATEGORY_ID + "= ?";
        c = db.query(TABLE_SUB_CAT_CONTENT,
                new String[]{KEY_ROW_ID, CATEGORY_ID, SUB_CONTENT_ID, SUB_CAT_NAME, IMAGE, DESCRIPTION, IS_BOOKMARKED,
                        LATEST_ID},
                where, new String[]{catId}, null, null, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    SubCatContentModel list = new SubCatContentModel();
                    list.setCatId(c.getString(c.getColumnIndexOrThrow(CATEGORY_ID)));
                    list.setRowId(c.getInt(c.getColumnIndexOrThrow(KEY_ROW_ID)));
                    list.setSubCatId(c.getString(c.getColumnIndexOrThrow(SUB_CONTENT_ID)));
                    list.setSubCatName(c.getString(c.getColumnIndexOrThrow(SUB_CAT_NAME)));
                    list.setImage(c.getInt(c.getColumnIndexOrThrow(IMAGE)));
                    list.setDescription(c.getString(c.getColumnIndexOrThrow(DESCRIPTION)));
                    list.setIs_bookmarked(c.getString(c.getColumnIndexOrThrow(IS_BOOKMARKED)));
                    list.setLatest_id(c.getString(c.getColumnIndexOrThrow(LATEST_ID)));
                    catlist.add(list);
                } while (c.moveToNext());
            }
        }
        c.close();
        return catlist;
    }

    // return the row id of the bookmark with the highest bookmark_question_id, compared as a number

    public String getBookmarkid() {
        // An empty table makes MAX return NULL, the comparison then matches nothing, and "" is
        // returned; if several rows share the top value, the first one the cursor yields wins.
        String bookmarkid = "";
        String selectQuery = "SELECT  * FROM " + TABLE_BOOKMARK + " WHERE CAST(bookmark_question_id AS INTEGER)=(SELECT MAX(CAST("
                + BOOKMARK_QUESTION_ID + " AS INTEGER))  FROM " + TABLE_BOOKMARK + ")";
        // Goes through the helper instead of db, so it works even when open() was never called.
        Cursor cursor = DBHelper.getWritableDatabase().rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {

            bookmarkid = cursor.getString(0);
        }
        cursor.close();
        return bookmarkid;
    }

    /**
     * Same pattern as getBookmarkid on the result table: column 0 under SELECT * is the id column,
     * so the row id is returned, or "" when the table is empty.
     */
    public String getResultid() {
        String resultid = "";
        String selectQuery = "SELECT  * FROM " + TABLE_RESULT + " WHERE CAST(result_id AS INTEGER)=(SELECT MAX(CAST(" + RESULT_ID
                + " AS INTEGER))  FROM " + TABLE_RESULT + ")";
        Cursor cursor = DBHelper.getWritableDatabase().rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {

            resultid = cursor.getString(0);
        }
        cursor.close();
        return resultid;
    }

    // Retrieves all the Bookmark items

    public ArrayList<BookmarkBean> getAllBookmarkItems() {
        // Returns every bookmark; the model's id comes from bookmark_question_id and its updation
        // id from question_id.
        Cursor c = null;
        ArrayList<BookmarkBean> catlist = new ArrayList<BookmarkBean>();
        if (db == null || !db.isOpen())
            this.open();

        c = db.query(TABLE_BOOKMARK,
                new String[]{KEY_ROW_ID, BOOKMARK_QUESTION_ID, MCQ_OR_SUB_CONTENT, BOOKMARK_QUESTION, BOOKMARK_OPTIONA,
                        BOOKMARK_OPTIONB, BOOKMARK_OPTIONC, BOOKMARK_OPTIOND, BOOKMARK_RIGHT_ANSWER, BOOKMARK_IMAGE,
                        BOOKMARK_DESCRIPTION, IS_BOOKMARKED, QUESTION_ID, CATEGORY_ID},
                null, null, null, null, null);

        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    BookmarkBean list = new BookmarkBean();
                    list.setId(c.getString(c.getColumnIndexOrThrow(BOOKMARK_QUESTION_ID)));
                    list.setIsmcq(c.getString(c.getColumnIndexOrThrow(MCQ_OR_SUB_CONTENT)));
                    list.setQuestion(c.getString(c.getColumnIndexOrThrow(BOOKMARK_QUESTION)));
                    list.setOptiona(c.getString(c.getColumnIndexOrThrow(BOOKMARK_OPTIONA)));
                    list.setOptionb(c.getString(c.getColumnIndexOrThrow(BOOKMARK_OPTIONB)));
                    list.setOptionc(c.getString(c.getColumnIndexOrThrow(BOOKMARK_OPTIONC)));
                    list.setOptiond(c.getString(c.getColumnIndexOrThrow(BOOKMARK_OPTIOND)));
                    list.setRight_answer(c.getString(c.getColumnIndexOrThrow(BOOKMARK_RIGHT_ANSWER)));
                    list.setImage(c.getInt(c.getColumnIndexOrThrow(BOOKMARK_IMAGE)));
                    list.setDescription(c.getString(c.getColumnIndexOrThrow(BOOKMARK_DESCRIPTION)));
                    list.setBookmarked(c.getString(c.getColumnIndexOrThrow(IS_BOOKMARKED)));
                    list.setUpdation_id(c.getString(c.getColumnIndexOrThrow(QUESTION_ID)));
                    list.setCat_id(c.getString(c.getColumnIndexOrThrow(CATEGORY_ID)));
                    catlist.add(list);
                } while (c.moveToNext());
            }
        }
        c.close();

        return catlist;
    }

    // MCQ sub category content
    public ArrayList<MCQModel> getAllSubMcqItems(String catId) {
        // Returns the MCQ sets of one category; their questions are fetched separately by
        // sub_mcq_id.
        Cursor c = null;
        ArrayList<MCQModel> catlist = new ArrayList<MCQModel>();
        if (db == null || !db.isOpen())
            this.open();
        String where = CATEGORY_ID + "= ?";
        c = db.query(TABLE_SUB_CAT_MCQ, new String[]{KEY_ROW_ID, CATEGORY_ID, SUB_MCQ_ID, MCQ_NAME, IMAGE}, where,
                new String[]{catId}, null, null, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    MCQModel list = new MCQModel();
                    list.setCategoryId(c.getString(c.getColumnIndexOrThrow(CATEGORY_ID)));
                    list.setRowId(c.getInt(c.getColumnIndexOrThrow(KEY_ROW_ID)));
                    list.setMcqId(c.getString(c.getColumnIndexOrThrow(SUB_MCQ_ID)));
                    list.setMcqName(c.getString(c.getColumnIndexOrThrow(MCQ_NAME)));
                    list.setImage(c.getInt(c.getColumnIndexOrThrow(IMAGE)));
                    catlist.add(list);
                } while (c.moveToNext());
            }
        }
        c.close();
        return catlist;
    }

    // MCQ Questions
    public ArrayList<MCQModel> getAllSubMcqQuestionItems(String catId) {
        // The argument, named catId, is compared with sub_mcq_id, so callers pass an MCQ set id
        // here, not a category id.
        Cursor c = null;
        ArrayList<MCQModel> catlist = new ArrayList<MCQModel>();
        if (db == null || !db.isOpen())
            this.open();
        String where = SUB_MCQ_ID + "= ?";
        c = db.query(TABLE_MCQ_QUESTION,
                new String[]{KEY_ROW_ID, SUB_MCQ_ID, QUESTION_ID, QUESTION, OPTIONA, OPTIONB, OPTIONC, OPTIOND,
                        RIGHT_ANSWER, IS_BOOKMARKED, LATEST_ID},
                where, new String[]{catId}, null, null, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    MCQModel list = new MCQModel();
                    list.setRowId(c.getInt(c.getColumnIndexOrThrow(KEY_ROW_ID)));
                    list.setQuestinId(c.getString(c.getColumnIndexOrThrow(QUESTION_ID)));
                    list.setMcqId(c.getString(c.getColumnIndexOrThrow(SUB_MCQ_ID)));
                    list.setQuestion(c.getString(c.getColumnIndexOrThrow(QUESTION)));
                    list.setOptionA(c.getString(c.getColumnIndexOrThrow(OPTIONA)));
                    list.setOptionB(c.getString(c.getColumnIndexOrThrow(OPTIONB)));
                    list.setOptionC(c.getString(c.getColumnIndexOrThrow(OPTIONC)));
                    list.setOptionD(c.getString(c.getColumnIndexOrThrow(OPTIOND)));
                    list.setRightAnswer(c.getString(c.getColumnIndexOrThrow(RIGHT_ANSWER)));
                    list.setIs_bookmarked(c.getString(c.getColumnIndexOrThrow(IS_BOOKMARKED)));
                    list.setLatest_id(c.getString(c.getColumnIndexOrThrow(LATEST_ID)));
                    catlist.add(list);
                } while (c.moveToNext());
            }
        }
        c.close();
        return catlist;
    }

    /**
     * Deletes every category row and returns how many were removed; the other tables are
     * untouched.
     */
    public int resetCategory() {
        return db.delete(TABLE_CATEGORY, null, null);
    }

    /**
     * Deletes every content row and returns the count; bookmarks copied from these rows remain.
     */
    public int resetSubCatContent() {
        return db.delete(TABLE_SUB_CAT_CONTENT, null, null);
    }

    /**
     * Deletes every MCQ set row and returns the count; their question rows remain in
     * sub_mcq_question.
     */
    public int resetSubCatMcq() {
        return db.delete(TABLE_SUB_CAT_MCQ, null, null);
    }

    /**
     * The argument, named rowId, is matched against bookmark_question_id, not the id key; no row
     * matching means nothing is deleted.
     */
    public void deleteBookMark(String rowId) {
        String where = BOOKMARK_QUESTION_ID + "= ?";
        db.delete(TABLE_BOOKMARK, where, new String[]{rowId});
    }

    // update bookmark
    public void update_bookmark(String rowId, String item_bookmark) {
        // Changes only is_bookmarked on rows with this bookmark_question_id; the copied question
        // fields stay as they are.
        String where = BOOKMARK_QUESTION_ID + "= ?";
        ContentValues newValues = new ContentValues();
        newValues.put(IS_BOOKMARKED, item_bookmark);
        db.update(TABLE_BOOKMARK, newValues, where, new String[]{rowId});
    }

    // update bookmark on content
    public void update_content_bookmark(String rowId, String item_bookmark, String latest_id) {
        // Matches on sub_contentid and sets both the bookmark flag and latest_id; if no row
        // matches, nothing changes.
        String where = SUB_CONTENT_ID + "= ?";
        ContentValues newValues = new ContentValues();
        newValues.put(IS_BOOKMARKED, item_bookmark);
        newValues.put(LATEST_ID, latest_id);
        db.update(TABLE_SUB_CAT_CONTENT, newValues, where, new String[]{rowId});
    }

    // update bookmark on Mcq Question
    public void update_mcq_bookmark(String rowId, String item_bookmark, String latest_id) {
        // Matches on question_id, so the same id in different sets is updated in all of them.
        String where = QUESTION_ID + "= ?";
        ContentValues newValues = new ContentValues();
        newValues.put(IS_BOOKMARKED, item_bookmark);
        newValues.put(LATEST_ID, latest_id);
        db.update(TABLE_MCQ_QUESTION, newValues, where, new String[]{rowId});
    }

    /**
     * Returns every month as a MonthBean built from its id and name, in the order SQLite yields
     * them.
     */
    public ArrayList<MonthBean> getAllMONTH() {
        Cursor c = null;
        ArrayList<MonthBean> catlist = new ArrayList<MonthBean>();
        if (db == null || !db.isOpen())
            this.open();
        c = db.query(TABLE_MONTH, new String[]{KEY_ROW_ID, MONTH_ID, MONTH_NAME}, null, null, null, null,
                null);

        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    MonthBean list = new MonthBean(c.getString(c.getColumnIndexOrThrow(MONTH_ID)),
                            c.getString(c.getColumnIndexOrThrow(MONTH_NAME)));
                    catlist.add(list);
                } while (c.moveToNext());
            }
        }
        c.close();

        return catlist;
    }

    /**
     * count(*) always returns one row, so moveToFirst succeeds and getInt(0) is the number of
     * stored months; true means at least one.
     */
    public boolean has_data() {
        String count = "SELECT count(*) FROM month";
        Cursor mcursor = db.rawQuery(count, null);
        mcursor.moveToFirst();
        int icount = mcursor.getInt(0);
        mcursor.close();
        if (icount > 0)
            return true;
        else
            return false;
    }

    /**
     * Returns the name of the most recently inserted month, by highest row id, or "" when there is
     * none; this pairs with getLastMonthid, which returns the same row's month_id.
     */
    public String getMonthLatest() {
        String month_name = "";
        String selectQuery = "SELECT " + MONTH_NAME + " FROM " + TABLE_MONTH + " order by id DESC limit 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            month_name = cursor.getString(0);
        }
        cursor.close();
        return month_name;
    }
}
