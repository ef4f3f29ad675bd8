/*
 * Wraps a prepackaged SQLite database of quiz categories, MCQ sub-categories and questions,
 * content sub-categories, bookmarks and saved results, and maps its rows into model beans. All
 * methods share the single db field: the read methods open it lazily, but insertResult,
 * insertbookmark and the delete/update methods use it directly, so open() or one of the read
 * methods must run first. Image columns hold drawable names, which the read methods turn into
 * resource ids via Resources.getIdentifier, storing 0 when no drawable matches.
 * getAllCategoryItems flags every category it returns as entered, so repeated calls draw only from
 * the categories not yet handed out. getBookmarkid and getResultid fetch their own writable handle
 * instead of using the field.
 */
package com.velvevik.cktst.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velvevik.cktst.modals.BookmarkBean;
import com.velvevik.cktst.modals.CategoryModal;
import com.velvevik.cktst.modals.MCQModel;
import com.velvevik.cktst.modals.ResultBean;
import com.velvevik.cktst.modals.SubCatContentModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Extends SQLiteAssetHelper, so the database file named by DATABASE_NAME comes from the app's
 * assets rather than being built by CREATE statements here.
 */
public class MyDBAdapter extends SQLiteAssetHelper {
	/**
	 * Shared handle set by open(); it stays null until then, and the write methods do not check it
	 * before use.
	 */
	private SQLiteDatabase db;

	public static final String DATABASE_NAME = "dbproject_db";
	/**
	 * Passed to the helper together with the name; the helper compares it with the installed
	 * copy's version.
	 */
	private static final int DATABASE_VERSION = 2;

	// table category
	private static final String TABLE_CATEGORY = "category";
	/**
	 * Every table is read through this same "id" row-key column name.
	 */
	private static final String KEY_ROW_ID = "id";
	private static final String CATEGORY_ID = "category_id";
	private static final String NAME = "name";
	/**
	 * Read back as a string and passed unchanged into CategoryModal.setIs_mcq.
	 */
	private static final String IS_MCQ = "is_mcq";
	// set to 1 once the category has been handed out by getAllCategoryItems
	private static final String IS_ENTERED = "is_entered";

	/**
	 * Holds a drawable name rather than a resource id in the category, sub_cat_mcq, question and
	 * content tables; the bookmark table instead stores an int id under BOOKMARK_IMAGE.
	 */
	private static final String IMAGE = "image";

	// mcq sub categories table

	private static final String TABLE_SUB_CAT_MCQ = "sub_cat_mcq";
	private static final String SUB_MCQ_ID = "sub_mcq_id";
	/**
	 * Same column text as NAME, but used against the sub_cat_mcq table.
	 */
	private static final String MCQ_NAME = "name";
	/**
	 * Only queried in the bookmark table, where it records which kind of item a bookmark came from
	 * and is read back through BookmarkBean.setIsmcq.
	 */
	private static final String MCQ_OR_SUB_CONTENT = "mcq_or_sub_content";

	// mcq question and options
	private static final String TABLE_MCQ_QUESTION = "sub_mcq_question";
	/**
	 * Also stored in the bookmark table, holding the updation_id given to insertbookmark.
	 */
	private static final String QUESTION_ID = "question_id";
	private static final String QUESTION = "question";
	private static final String OPTIONA = "optiona";
	private static final String OPTIONB = "optionb";
	private static final String OPTIONC = "optionc";
	private static final String OPTIOND = "optiond";
	private static final String RIGHT_ANSWER = "right_answer";
	/**
	 * Present in the question, content and bookmark tables; each table has its own update method
	 * for it.
	 */
	private static final String IS_BOOKMARKED = "is_bookmarked";
	/**
	 * Written alongside IS_BOOKMARKED by update_content_bookmark and update_mcq_bookmark.
	 */
	private static final String LATEST_ID = "latest_id";

	// content sub categories

	private static final String TABLE_SUB_CAT_CONTENT = "sub_cat_content";
	private static final String SUB_CONTENT_ID = "sub_contentid";
	private static final String SUB_CAT_NAME = "sub_cat_name";
	private static final String DESCRIPTION = "content_des";

	// bookmark start
	private static final String TABLE_BOOKMARK = "table_bookmark";
	/**
	 * Key used by the bookmark insert, update, delete and max-id lookups; it is text, so numeric
	 * ordering needs a CAST.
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

	// for result
	private static final String TABLE_RESULT = "table_result";
	/**
	 * Result lookup key, text as well, compared numerically only in getResultid.
	 */
	private static final String RESULT_ID = "result_id";
	private static final String QUESTION_NAME = "question_name";
	private static final String CORRECT_ANSWERS = "correct_answers";
	private static final String INCORRECT_ANSWERS = "incorrect_answers";
	private static final String TOTAL_QUESTIONS = "total_question";

	private Context context;

	public MyDBAdapter(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * throws SQLException if the database could be neither opened or created
	 */
	public MyDBAdapter open() throws SQLException {
		// Open and read database
		db = getWritableDatabase();
		return this;
	}

	/**
	 * Inserts a result row only when no row with this resultid exists; when exactly one matches,
	 * nothing is written and 0 is returned, otherwise the insert's row id is returned (-1 if
	 * SQLite rejects it). All count values are stored as strings.
	 */
	public long insertResult(String resultid, String queName,
			String incorrectAns, String correctAns, String total) {
		long x = 0;
		String where = RESULT_ID + "= ?";

		String[] columns = new String[] { KEY_ROW_ID, RESULT_ID,
				QUESTION_NAME, INCORRECT_ANSWERS, TOTAL_QUESTIONS,
				CORRECT_ANSWERS };
		// Looks up the resultid first so a result already saved under that id is left unchanged.
		Cursor c = db.query(TABLE_RESULT, columns, where,
				new String[] { resultid }, null, null, null);
		if (c != null && c.getCount() == 1) {
			c.moveToFirst();
			String name = c.getString(c.getColumnIndexOrThrow(RESULT_ID));
		} else {
			ContentValues initialValues = new ContentValues();
			initialValues.put(RESULT_ID, resultid);
			initialValues.put(QUESTION_NAME, queName);
			initialValues.put(INCORRECT_ANSWERS, incorrectAns);
			initialValues.put(TOTAL_QUESTIONS, total);
			initialValues.put(CORRECT_ANSWERS, correctAns);
			x = db.insert(TABLE_RESULT, null, initialValues);

		}
		c.close();
		return x;

	}

	/**
	 * Upserts a bookmark keyed by bookmarkid: an existing single match is overwritten through
	 * updateItem and 0 is returned, otherwise a new row is inserted and its row id returned.
	 * updation_id is stored in QUESTION_ID only on insert; the update path leaves that column as
	 * it was.
	 */
	public long insertbookmark(String bookmarkid, String mcqorcontent,
			String question, String optiona, String optionb, String optionc,
			String optiond, String rightanswer, int image, String description,
			String isbookmarked, String updation_id) {
		long x = 0;
		String where = BOOKMARK_QUESTION_ID + "= ?";

		String[] columns = new String[] { KEY_ROW_ID, BOOKMARK_QUESTION_ID,
				MCQ_OR_SUB_CONTENT, BOOKMARK_QUESTION, BOOKMARK_OPTIONA,
				BOOKMARK_OPTIONB, BOOKMARK_OPTIONC, BOOKMARK_OPTIOND,
				BOOKMARK_RIGHT_ANSWER, BOOKMARK_IMAGE, BOOKMARK_DESCRIPTION,
				IS_BOOKMARKED, QUESTION_ID };
		Cursor c = db.query(TABLE_BOOKMARK, columns, where,
				new String[] { bookmarkid }, null, null, null);
		if (c != null && c.getCount() == 1) {
			c.moveToFirst();
			// The id read back equals bookmarkid, since the query matched on it, and is passed to
			// updateItem as the key.
			String name = c.getString(c
					.getColumnIndexOrThrow(BOOKMARK_QUESTION_ID));
			updateItem(name, mcqorcontent, question, optiona, optionb, optionc,
					optiond, rightanswer, image, description, isbookmarked);
		} else {
			ContentValues initialValues = new ContentValues();
			initialValues.put(BOOKMARK_QUESTION_ID, bookmarkid);
			initialValues.put(MCQ_OR_SUB_CONTENT, mcqorcontent);
			initialValues.put(BOOKMARK_QUESTION, question);
			initialValues.put(BOOKMARK_OPTIONA, optiona);
			initialValues.put(BOOKMARK_OPTIONB, optionb);
			initialValues.put(BOOKMARK_OPTIONC, optionc);
			initialValues.put(BOOKMARK_OPTIOND, optiond);
			initialValues.put(BOOKMARK_RIGHT_ANSWER, rightanswer);
			initialValues.put(BOOKMARK_IMAGE, image);
			initialValues.put(BOOKMARK_DESCRIPTION, description);
			initialValues.put(IS_BOOKMARKED, isbookmarked);
			initialValues.put(QUESTION_ID, updation_id);
			x = db.insert(TABLE_BOOKMARK, null, initialValues);

		}
		c.close();
		return x;

	}

	/**
	 * Rewrites every bookmark column except QUESTION_ID for rows whose bookmark_question_id equals
	 * bookmarkid, including rewriting the key to its own value.
	 */
	private void updateItem(String bookmarkid, String mcqorcontent,
			String question, String optiona, String optionb, String optionc,
			String optiond, String rightanswer, int image, String description,
			String isbookmarked) {
		String where = BOOKMARK_QUESTION_ID + "= ?";

		ContentValues cv = new ContentValues();
		cv.put(BOOKMARK_QUESTION_ID, bookmarkid);
		cv.put(MCQ_OR_SUB_CONTENT, mcqorcontent);
		cv.put(BOOKMARK_QUESTION, question);
		cv.put(BOOKMARK_OPTIONA, optiona);
		cv.put(BOOKMARK_OPTIONB, optionb);
		cv.put(BOOKMARK_OPTIONC, optionc);
		cv.put(BOOKMARK_OPTIOND, optiond);
		cv.put(BOOKMARK_RIGHT_ANSWER, rightanswer);
		cv.put(BOOKMARK_IMAGE, image);
		cv.put(BOOKMARK_DESCRIPTION, description);
		cv.put(IS_BOOKMARKED, isbookmarked);
		db.update(TABLE_BOOKMARK, cv, where, new String[] { bookmarkid });
	}

	/**
	 * Returns up to NUM random categories whose is_entered is 0 and sets is_entered to 1 on each
	 * one returned. With 10 fresh categories and NUM "3", three calls return 3 each, the fourth
	 * returns 1 and the fifth an empty list, until update_Category resets rows to "0".
	 */
	public ArrayList<CategoryModal> getAllCategoryItems(Context context,
			String NUM) {
		ArrayList<CategoryModal> catlist = new ArrayList<>();
		// Lazily opens the shared handle so this method works even if open() was never called.
		if (db == null || (!db.isOpen())) {
			this.open();
		}
		String where = IS_ENTERED + "=" + 0;
		String[] columns = { KEY_ROW_ID, CATEGORY_ID, NAME, IMAGE, IS_MCQ,
				IS_ENTERED };
		// WHERE, ORDER BY RANDOM() and LIMIT are appended to the table argument because query()
		// places that text right after FROM; NUM is spliced into the SQL as-is, so it must be a
		// plain number string such as "5".
		Cursor c = db.query(TABLE_CATEGORY + " WHERE " + where
				+ " ORDER BY RANDOM() LIMIT " + NUM, // Table Name
				columns, // Select columns
				null, // Where clause
				null, // Arguments for WHERE
				null, // Group the rows
				null, // Having
				null // order the rows
		);
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {
				// getIdentifier returns 0 when no drawable with that name exists in this package;
				// the 0 is still stored as the image.
				Resources res = context.getResources();
				Log.e("image", c.getString(c.getColumnIndexOrThrow(IMAGE)));
				int resourceId = res.getIdentifier(c.getString(c
						.getColumnIndexOrThrow(IMAGE)), "drawable", context
						.getPackageName());
				// The thrown exception is caught at once, so a missing drawable only prints a
				// stack trace and the row is still added.
				if (resourceId == 0)
					try {
						throw new Exception("drawable resource not found");
					} catch (Exception e) {
						e.printStackTrace();
					}

				CategoryModal list = new CategoryModal();
				list.setCatId(c.getString(c.getColumnIndexOrThrow(CATEGORY_ID)));
				list.setRowId(c.getInt(c.getColumnIndexOrThrow(KEY_ROW_ID)));
				list.setCatName(c.getString(c.getColumnIndexOrThrow(NAME)));
				list.setCatImage(resourceId);
				list.setIs_mcq(c.getString(c.getColumnIndexOrThrow(IS_MCQ)));
				catlist.add(list);
				// Flags the category by its category_id, so any other row sharing that id is also
				// excluded from later calls.
				update_Category(c.getString(c
						.getColumnIndexOrThrow(CATEGORY_ID)), 1 + "");

			} while (c.moveToNext());

		}
		c.close();

		return catlist;
	}

	/**
	 * Same mapping as getAllCategoryItems but over every category in table order, with no random
	 * pick, limit or is_entered change.
	 */
	public ArrayList<CategoryModal> getAllCategoryItemsAll(Context context) {
		ArrayList<CategoryModal> catlist = new ArrayList<>();
		if (db == null || (!db.isOpen())) {
			this.open();
		}
		String[] columns = { KEY_ROW_ID, CATEGORY_ID, NAME, IMAGE, IS_MCQ,
				IS_ENTERED };
		Cursor c = db.query(TABLE_CATEGORY, // Table Name
				columns, // Select columns
				null, // Where clause
				null, // Arguments for WHERE
				null, // Group the rows
				null, // Having
				null // order the rows
		);
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {
				Resources res = context.getResources();
				// Logs the raw image name at error level for every row.
				Log.e("image", c.getString(c.getColumnIndexOrThrow(IMAGE)));
				int resourceId = res.getIdentifier(c.getString(c
						.getColumnIndexOrThrow(IMAGE)), "drawable", context
						.getPackageName());
				if (resourceId == 0)
					try {
						throw new Exception("drawable resource not found");
					} catch (Exception e) {
						e.printStackTrace();
					}

				CategoryModal list = new CategoryModal();
				list.setCatId(c.getString(c.getColumnIndexOrThrow(CATEGORY_ID)));
				list.setRowId(c.getInt(c.getColumnIndexOrThrow(KEY_ROW_ID)));
				list.setCatName(c.getString(c.getColumnIndexOrThrow(NAME)));
				list.setCatImage(resourceId);
				list.setIs_mcq(c.getString(c.getColumnIndexOrThrow(IS_MCQ)));
				catlist.add(list);

			} while (c.moveToNext());

		}
		c.close();

		return catlist;
	}

	/**
	 * Returns every saved result with all counts as strings; an empty table gives an empty list.
	 */
	public ArrayList<ResultBean> getAllResultItems() {
		ArrayList<ResultBean> catlist = new ArrayList<>();
		if (db == null || (!db.isOpen())) {
			this.open();
		}
		String[] columns = { KEY_ROW_ID, RESULT_ID, QUESTION_NAME,
				CORRECT_ANSWERS, INCORRECT_ANSWERS, TOTAL_QUESTIONS };
		Cursor c = db.query(TABLE_RESULT, // Table Name
				columns, // Select columns
				null, // Where clause
				null, // Arguments for WHERE
				null, // Group the rows
				null, // Having
				null // order the rows
		);
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {

				ResultBean list = new ResultBean();
				list.setId(c.getString(c.getColumnIndexOrThrow(RESULT_ID)));
				list.setQuestion(c.getString(c
						.getColumnIndexOrThrow(QUESTION_NAME)));
				list.setCorrect(c.getString(c
						.getColumnIndexOrThrow(CORRECT_ANSWERS)));
				list.setIncorrect(c.getString(c
						.getColumnIndexOrThrow(INCORRECT_ANSWERS)));
				list.setTotal(c.getString(c
						.getColumnIndexOrThrow(TOTAL_QUESTIONS)));

				catlist.add(list);

			} while (c.moveToNext());

		}
		c.close();

		return catlist;
	}

	/**
	 * Returns the content sub-categories whose category_id equals id, resolving each image name to
	 * a drawable id, 0 when none matches.
	 */
	public ArrayList<SubCatContentModel> getAllSubCatContentItems(String id,
			Context context) {
		ArrayList<SubCatContentModel> catlist = new ArrayList<>();
		if (db == null || (!db.isOpen())) {
			this.open();
		}
		String where = CATEGORY_ID + "= ?";

		String[] columns = { KEY_ROW_ID, CATEGORY_ID, SUB_CONTENT_ID,
				SUB_CAT_NAME, IMAGE, DESCRIPTION, IS_BOOKMARKED, LATEST_ID };
		Cursor c = db.query(TABLE_SUB_CAT_CONTENT, // Table Name
				columns, // Select columns
				where, // Where clause
				new String[] { id }, // Arguments for WHERE
				null, // Group the rows
				null, // Having
				null // order the rows
		);
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {
				Resources res = context.getResources();
				int resourceId = res.getIdentifier(c.getString(c
						.getColumnIndexOrThrow(IMAGE)), "drawable", context
						.getPackageName());
				if (resourceId == 0)
					try {
						throw new Exception("drawable resource not found");
					} catch (Exception e) {
						e.printStackTrace();
					}

				SubCatContentModel list = new SubCatContentModel();
				list.setCatId(c.getString(c.getColumnIndexOrThrow(CATEGORY_ID)));
				list.setRowId(c.getInt(c.getColumnIndexOrThrow(KEY_ROW_ID)));
				list.setSubCatId(c.getString(c
						.getColumnIndexOrThrow(SUB_CONTENT_ID)));
				list.setSubCatName(c.getString(c
						.getColumnIndexOrThrow(SUB_CAT_NAME)));
				list.setImage(resourceId);
				list.setDescription(c.getString(c
						.getColumnIndexOrThrow(DESCRIPTION)));
				list.setIs_bookmarked(c.getString(c
						.getColumnIndexOrThrow(IS_BOOKMARKED)));
				list.setLatest_id(c.getString(c.getColumnIndexOrThrow(LATEST_ID)));
				catlist.add(list);

			} while (c.moveToNext());

		}
		c.close();

		return catlist;
	}

	/**
	 * Returns column 0 of the bookmark row with the highest numeric bookmark_question_id, or ""
	 * when the table is empty. The CAST makes "10" rank above "9", which plain text comparison
	 * would reverse. Column 0 is the first column in the table's own order, since the query is
	 * SELECT *.
	 */
	public String getBookmarkid() {
		String bookmarkid = "";
		String selectQuery = "SELECT  * FROM " + TABLE_BOOKMARK + " WHERE CAST("
				+ BOOKMARK_QUESTION_ID + " AS INTEGER)=" + "(SELECT MAX(CAST("
				+ BOOKMARK_QUESTION_ID + " AS INTEGER))  FROM " + TABLE_BOOKMARK + ")";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// If several rows share the maximum id, only the first one the cursor yields is read.
		if (cursor.moveToFirst()) {
			bookmarkid = cursor.getString(0);
		}
		cursor.close();
		return bookmarkid;
	}

	/**
	 * Same lookup as getBookmarkid against the result table: column 0 of the row with the highest
	 * numeric result_id, or "" when there are no results.
	 */
	public String getResultid() {
		String resultid = "";
		String selectQuery = "SELECT  * FROM " + TABLE_RESULT + " WHERE CAST("
				+ RESULT_ID + " AS INTEGER)=" + "(SELECT MAX(CAST(" + RESULT_ID + " AS INTEGER))  FROM "
				+ TABLE_RESULT + ")";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			resultid = cursor.getString(0);
		}
		cursor.close();
		return resultid;
	}

	/**
	 * Returns every bookmark in table order; the image is read as an int because insertbookmark
	 * stores a resource id there, not a drawable name.
	 */
	public ArrayList<BookmarkBean> getAllBookmarkItems() {
		ArrayList<BookmarkBean> catlist = new ArrayList<>();
		if (db == null || (!db.isOpen())) {
			this.open();
		}

		String[] columns = { KEY_ROW_ID, BOOKMARK_QUESTION_ID,
				MCQ_OR_SUB_CONTENT, BOOKMARK_QUESTION, BOOKMARK_OPTIONA,
				BOOKMARK_OPTIONB, BOOKMARK_OPTIONC, BOOKMARK_OPTIOND,
				BOOKMARK_RIGHT_ANSWER, BOOKMARK_IMAGE, BOOKMARK_DESCRIPTION,
				IS_BOOKMARKED, QUESTION_ID };
		Cursor c = db.query(TABLE_BOOKMARK, // Table Name
				columns, // Select columns
				null, // Where clause
				null, // Arguments for WHERE
				null, // Group the rows
				null, // Having
				null // order the rows
		);
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {
				BookmarkBean list = new BookmarkBean();
				list.setId(c.getString(c
						.getColumnIndexOrThrow(BOOKMARK_QUESTION_ID)));
				list.setIsmcq(c.getString(c
						.getColumnIndexOrThrow(MCQ_OR_SUB_CONTENT)));
				list.setQuestion(c.getString(c
						.getColumnIndexOrThrow(BOOKMARK_QUESTION)));
				list.setOptiona(c.getString(c
						.getColumnIndexOrThrow(BOOKMARK_OPTIONA)));
				list.setOptionb(c.getString(c
						.getColumnIndexOrThrow(BOOKMARK_OPTIONB)));
				list.setOptionc(c.getString(c
						.getColumnIndexOrThrow(BOOKMARK_OPTIONC)));
				list.setOptiond(c.getString(c
						.getColumnIndexOrThrow(BOOKMARK_OPTIOND)));
				list.setRight_answer(c.getString(c
						.getColumnIndexOrThrow(BOOKMARK_RIGHT_ANSWER)));
				list.setImage(c.getInt(c.getColumnIndexOrThrow(BOOKMARK_IMAGE)));
				list.setDescription(c.getString(c
						.getColumnIndexOrThrow(BOOKMARK_DESCRIPTION)));
				list.setBookmarked(c.getString(c
						.getColumnIndexOrThrow(IS_BOOKMARKED)));
				list.setUpdation_id(c.getString(c
						.getColumnIndexOrThrow(QUESTION_ID)));
				catlist.add(list);

			} while (c.moveToNext());

		}
		c.close();

		return catlist;
	}

	/**
	 * Returns the MCQ sub-categories of one category; the getIdentifier call is wrapped so any
	 * exception during the lookup leaves resourceId at 0 and the row is still returned.
	 */
	public ArrayList<MCQModel> getAllSubMcqItems(String id, Context context) {
		ArrayList<MCQModel> catlist = new ArrayList<>();
		if (db == null || (!db.isOpen())) {
			this.open();
		}
		String where = CATEGORY_ID + "= ?";

		String[] columns = { KEY_ROW_ID, CATEGORY_ID, SUB_MCQ_ID, MCQ_NAME,
				IMAGE };
		Cursor c = db.query(TABLE_SUB_CAT_MCQ, // Table Name
				columns, // Select columns
				where, // Where clause
				new String[] { id }, // Arguments for WHERE
				null, // Group the rows
				null, // Having
				null // order the rows
		);
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {
				Resources res = context.getResources();
				int resourceId = 0;
				try {
					resourceId = res.getIdentifier(c.getString(c
							.getColumnIndexOrThrow(IMAGE)), "drawable", context
							.getPackageName());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (resourceId == 0)
					try {
						throw new Exception("drawable resource not found");
					} catch (Exception e) {
						e.printStackTrace();
					}

				MCQModel list = new MCQModel();
				list.setCategoryId(c.getString(c
						.getColumnIndexOrThrow(CATEGORY_ID)));
				list.setRowId(c.getInt(c.getColumnIndexOrThrow(KEY_ROW_ID)));
				list.setMcqId(c.getString(c.getColumnIndexOrThrow(SUB_MCQ_ID)));
				list.setMcqName(c.getString(c.getColumnIndexOrThrow(MCQ_NAME)));
				list.setImage(resourceId);
				catlist.add(list);

			} while (c.moveToNext());

		}
		c.close();

		return catlist;
	}

	/**
	 * Returns the questions of one MCQ sub-category, matched on sub_mcq_id. A null image column
	 * skips the drawable lookup and leaves the image at 0, so questions without a picture produce
	 * no stack trace.
	 */
	public ArrayList<MCQModel> getAllSubMcqQuestionItems(String id,
			Context context) {
		ArrayList<MCQModel> catlist = new ArrayList<>();
		if (db == null || (!db.isOpen())) {
			this.open();
		}
		String where = SUB_MCQ_ID + "= ?";

		String[] columns = { KEY_ROW_ID, SUB_MCQ_ID, QUESTION_ID, QUESTION,
				OPTIONA, OPTIONB, OPTIONC, OPTIOND, RIGHT_ANSWER, IS_BOOKMARKED,
				LATEST_ID, IMAGE };
		Cursor c = db.query(TABLE_MCQ_QUESTION, // Table Name
				columns, // Select columns
				where, // Where clause
				new String[] { id }, // Arguments for WHERE
				null, // Group the rows
				null, // Having
				null // order the rows
		);
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {
				Resources res = context.getResources();
				int resourceId = 0;
				// Only a non-null name is looked up; a name with no matching drawable still yields
				// 0 but also prints a stack trace.
				if (c.getString(c.getColumnIndexOrThrow(IMAGE)) != null) {
					resourceId = res.getIdentifier(c.getString(c
							.getColumnIndexOrThrow(IMAGE)), "drawable",
							context.getPackageName());
					if (resourceId == 0)
						try {
							throw new Exception("drawable resource not found");
						} catch (Exception e) {
							e.printStackTrace();
						}
				}

				MCQModel list = new MCQModel();
				list.setRowId(c.getInt(c.getColumnIndexOrThrow(KEY_ROW_ID)));
				list.setQuestinId(c.getString(c
						.getColumnIndexOrThrow(QUESTION_ID)));
				list.setMcqId(c.getString(c.getColumnIndexOrThrow(SUB_MCQ_ID)));
				list.setQuestion(c.getString(c.getColumnIndexOrThrow(QUESTION)));
				list.setOptionA(c.getString(c.getColumnIndexOrThrow(OPTIONA)));
				list.setOptionB(c.getString(c.getColumnIndexOrThrow(OPTIONB)));
				list.setOptionC(c.getString(c.getColumnIndexOrThrow(OPTIONC)));
				list.setOptionD(c.getString(c.getColumnIndexOrThrow(OPTIOND)));
				list.setRightAnswer(c.getString(c
						.getColumnIndexOrThrow(RIGHT_ANSWER)));
				list.setIs_bookmarked(c.getString(c
						.getColumnIndexOrThrow(IS_BOOKMARKED)));
				list.setLatest_id(c.getString(c.getColumnIndexOrThrow(LATEST_ID)));
				list.setImage(resourceId);
				catlist.add(list);

			} while (c.moveToNext());

		}
		c.close();

		return catlist;
	}

	/**
	 * Deletes every bookmark row whose bookmark_question_id equals id; no matching row is not an
	 * error.
	 */
	public void deleteBookMark(String id) {
		String where = BOOKMARK_QUESTION_ID + "= ?";

		db.delete(TABLE_BOOKMARK, where, new String[] { id });

	}

	/**
	 * Changes only the is_bookmarked flag, leaving the stored question and options as they are.
	 */
	public void update_bookmark(String id, String isbookmarked) {
		String where = BOOKMARK_QUESTION_ID + "= ?";

		ContentValues cv = new ContentValues();
		cv.put(IS_BOOKMARKED, isbookmarked);

		db.update(TABLE_BOOKMARK, cv, where, new String[] { id });

	}

	/**
	 * Matches on category_id, so every content row of that category gets the same flag and
	 * latest_id, not just a single item.
	 */
	public void update_content_bookmark(String id, String isbookmarked,
			String latest_id) {
		String where = CATEGORY_ID + "= ?";

		ContentValues cv = new ContentValues();
		cv.put(IS_BOOKMARKED, isbookmarked);
		cv.put(LATEST_ID, latest_id);

		db.update(TABLE_SUB_CAT_CONTENT, cv, where,
				new String[] { id });

	}

	/**
	 * getAllCategoryItems calls this with "1"; passing "0" puts a category back into its random
	 * pool.
	 */
	public void update_Category(String id, String isentered) {
		String where = CATEGORY_ID + "= ?";

		ContentValues cv = new ContentValues();
		cv.put(IS_ENTERED, isentered);

		db.update(TABLE_CATEGORY, cv, where, new String[] { id });

	}

	/**
	 * Matches on question_id in the question table, setting the flag and latest_id for that
	 * question.
	 */
	public void update_mcq_bookmark(String id, String isbookmarked,
			String latest_id) {
		String where = QUESTION_ID + "= ?";

		ContentValues cv = new ContentValues();
		cv.put(IS_BOOKMARKED, isbookmarked);
		cv.put(LATEST_ID, latest_id);

		db.update(TABLE_MCQ_QUESTION, cv, where,
				new String[] { id });

	}
}
