/*
 * Stores download progress for editions in a local SQLite database named gdn.db, shared through
 * one lazily created instance. A product row in gproduct_info records an edition with a status
 * that starts at 0 and becomes 1 through markProductReady. Each of its pages gets a gpagemeta_info
 * row with separate downloaded and unzipped flags, which also go from 0 to 1. Callers insert a
 * product, insert its page rows under the returned product id, then set page flags as files arrive
 * and are extracted, and can count pages with both flags set. Methods report failure by returning
 * 0 or null instead of throwing.
 */
package com.valrabex.android.gdnpdf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrabex.android.data.Region;
import com.valrabex.android.log.AppLogger;

import java.sql.Date;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Set once by getInstance and reused for the rest of the process.
	 */
	private static DatabaseHelper instance;
	/**
	 * Opened once in the constructor and used by every query and update method, so none of them
	 * open or close the database themselves.
	 */
	private SQLiteDatabase database;
	private String databasePath = "";

	public DatabaseHelper(Context context) {
		super(context, "gdn.db", null, 1);
		
		databasePath = "data/data/" + context.getApplicationContext().getPackageName().toString() + "/databases/";
		// Opening the writable database here runs onCreate on first use, so the three tables exist
		// before any method below touches them.
		database = this.getWritableDatabase();
	}

	/**
	 * Static get instance method that abides by the singleton pattern. Only one
	 * instance of the database helper will exist throughout the application
	 * 
	 * @param context
	 * @return Database Helper instance
	 */
	public static DatabaseHelper getInstance(Context context) {
		// The first call's Context builds the helper; later calls ignore their argument and get
		// the same object.
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	// gproduct_info Table Method
	public long insertProduct(Region JnewsEdition, int totalPages) {
		long product_id = 0;
		try {
			// java.sql.Date.toString gives the yyyy-mm-dd form, so created_on holds a day without
			// a time.
			java.sql.Date cur_date = new java.sql.Date(System.currentTimeMillis());

			ContentValues values = new ContentValues();
			values.put("productname", JnewsEdition.getName());
			values.put("thumb_url", JnewsEdition.getThumbnail());
			values.put("edition_id", JnewsEdition.getVolume());
			values.put("total_pages", totalPages);
			values.put("created_on", cur_date.toString());
			// New products start at status 0; markProductReady later sets 1 for the same edition.
			values.put("status", 0);

			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails without
			// throwing; an exception leaves the 0 set above.
			product_id = database.insert("gproduct_info", null, values);

		} catch (Exception e) {
			AppLogger.error("DatabaseHelper : onCreate :: Exception="
					+ e.toString());
		}
		// The returned id is what insertPageMeta expects as productId for this product's pages.
		return product_id;
	}

	public Cursor selectProductDetails(int editionId) {
		AppLogger.error("DatabaseHelper : selectProductDetails :: start=");
		Cursor ret_cursor = null;
		try {

			// The edition id is an int, so joining it straight into the SQL yields a plain number
			// such as edition_id=42.
			String query = "SELECT * FROM " + "gproduct_info " + "WHERE "
					+ "edition_id" + "=" + editionId;

			// Execute the query
			ret_cursor = database.rawQuery(query, null);
			AppLogger.error("DatabaseHelper : selectProductDetails :: query="
					+ query.toString());

		} catch (Exception e) {
			AppLogger
					.error("DatabaseHelper : selectProductDetails :: Exception="
							+ e.toString());
		}
		// The caller owns the returned cursor and must close it; null means the query threw.
		return ret_cursor;
	}

	public int getProductId(int editionId) {
		int product_id = 0;
		Cursor db_cursor = null;
		try {

			String query = "SELECT * FROM " + "gproduct_info " + "WHERE "
					+ "edition_id" + "=" + editionId;

			// Execute the query
			db_cursor = database.rawQuery(query, null);

			// If several products share the edition id, the loop leaves the id of the last row
			// read; with no match it stays 0.
			while (db_cursor.moveToNext()) {
				product_id = db_cursor.getInt(db_cursor
						.getColumnIndex("product_id"));
			}
		} catch (Exception e) {
			AppLogger
					.error("DatabaseHelper : selectProductDetails :: Exception="
							+ e.toString());
		}
		db_cursor.close();

		return product_id;
	}

	/**
	 * Sets status to 1 for every product row with this edition id and returns how many rows
	 * changed, 0 when none match or the update throws.
	 */
	public int markProductReady(int editionId) {
		int rows = 0;
		try {
			ContentValues values = new ContentValues();
			values.put("status", 1);

			String where = "edition_id" + "=" + editionId;

			rows = database.update("gproduct_info", values, where, null);
		} catch (Exception e) {
			AppLogger
					.error("DatabaseHelper : selectProductDetails :: Exception="
							+ e.toString());
		}
		return rows;
	}

	// gpagemeta_info Table Method
	public long insertPageMeta(long productId, String pageKey,
			int pageNo) {
		AppLogger
				.debug("PreSetupProductDownload : insertPageMetaInfoData ::  start = ");
		long pageMeta_id = 0;
		java.sql.Date cur_date = new java.sql.Date(System.currentTimeMillis());

		ContentValues values = new ContentValues();
		values.put("product_id", productId);
		values.put("pagekey", pageKey);
		values.put("pageno", pageNo);
		// Both flags start at 0, so a new page is listed by selectPendingPages until
		// markPageDownloaded runs.
		values.put("downloaded_status", 0);
		values.put("unzip_status", 0);
		values.put("created_on", cur_date.toString());

		try {
			pageMeta_id = database.insert("gpagemeta_info", null, values);
		} catch (Exception e) {
			AppLogger.error("DatabaseHelper : onCreate :: Exception="
					+ e.toString());
		}
		return pageMeta_id;
	}

	/**
	 * Lists pages of one product whose downloaded_status is still 0; the caller closes the cursor.
	 */
	public Cursor selectPendingPages(int productId) {
		Cursor ret_cursor = null;

		AppLogger
				.error("DatabaseHelper : selectPageMetaDetailsbyProductID :: inside if");

		try {

			String query = "SELECT * FROM " + "gpagemeta_info " + "WHERE "
					+ "product_id" + "=" + productId + " AND "
					+ "downloaded_status" + "=" + 0;
			AppLogger
					.error("DatabaseHelper : selectPageMetaDetailsbyProductID :: query="
							+ query.toString());
			// Execute the query
			ret_cursor = database.rawQuery(query, null);

		} catch (Exception e) {
			AppLogger
					.error("DatabaseHelper : selectPageMetaDetailsbyProductID :: Exception="
							+ e.toString());
		}
		return ret_cursor;
	}

	public int markPageDownloaded(String pageKey, int productId) {
		int rows = 0;

		try {
			ContentValues values = new ContentValues();
			values.put("downloaded_status", 1);

			// The page key is bound through the ? placeholder while the int product id is joined
			// into the text.
			String where = "pagekey" + "=?" + " AND "
					+ "product_id" + "=" + productId;

			// Returns the number of rows updated; any exception is dropped and 0 comes back.
			rows = database.update("gpagemeta_info", values, where, new String[] { pageKey });

		} catch (Exception e) {
		}
		return rows;
	}

	public int markPageUnzipped(String pageKey, int productId) {
		int rows = 0;

		try {
			ContentValues values = new ContentValues();
			// Same match as markPageDownloaded, but only unzip_status changes, so this update does
			// not look at the download flag.
			values.put("unzip_status", 1);

			String where = "pagekey" + "=?" + " AND "
					+ "product_id" + "=" + productId;

			rows = database.update("gpagemeta_info", values, where, new String[] { pageKey });

		} catch (Exception e) {
		}
		return rows;
	}

	/**
	 * Counts pages of the product with both flags at 1 by reading the cursor's row count, then
	 * closes the cursor.
	 */
	public int countUnzippedPages(int productId) {
		Cursor db_cursor = null;
		AppLogger
				.error("DatabaseHelper : selectPageMetaDetailsbyProductID :: inside if");

		try {
			String query = "SELECT * FROM " + "gpagemeta_info " + "WHERE "
					+ "product_id" + "=" + productId + " AND "
					+ "downloaded_status" + "=" + 1 + " AND " + "unzip_status"
					+ "=" + 1;
			AppLogger
					.error("DatabaseHelper : selectPageMetaDetailsbyProductID :: query="
							+ query.toString());
			// Execute the query
			db_cursor = database.rawQuery(query, null);

		} catch (Exception e) {
			AppLogger
					.error("DatabaseHelper : selectPageMetaDetailsbyProductID :: Exception="
							+ e.toString());
		}
		int count = db_cursor.getCount();
		db_cursor.close();
		return count;
	}

	/**
	 * Called when the database is created for the first time. This is where the
	 * creation of tables and the initial population of the tables should happen
	 * 
	 * @param db
	 *            The database
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {

			// product_id is the autoincrement key returned by insertProduct; edition_id is the
			// number used by the lookups and by markProductReady.
			db.execSQL("CREATE TABLE gproduct_info ("
					+ "product_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "productname varchar(100)," + "thumb_url varchar(255),"
					+ "edition_id int," + "total_pages int,"
					+ "created_on varchar(100)," + "status int" + ")");

			// Page rows point to their product only by the product_id value; no foreign key or
			// index is declared.
			db.execSQL("CREATE TABLE gpagemeta_info("
	 			    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
	 			    + "product_id long," 
	 				+ "pagekey varchar(255)," 
					+ "pageno int,"
	 				+ "downloaded_status int,"
	 				+ "unzip_status int,"
					+ "created_on varchar(100)" 
	 				+ ")");
			
			db.execSQL("CREATE TABLE book_info("
					+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "book_id varchar(100)," + "book_isbn varchar(100),"
					+ "book_name varchar(255)," + "book_imageurl varchar(255),"
					+ "book_image BLOB," + "book_audiopath varchar(255),"
					+ "book_author varchar(255)," + "book_desc text,"
					+ "book_price float," + "book_rating int,"
					+ "book_narrator varchar(200)," + "book_length varchar(100),"
					+ "book_chapter varchar(100)," + "book_size varchar(100),"
					+ "created_on varchar(100)" + ")");
			
		} catch (Exception e) {
			AppLogger.error("DatabaseHelper : onCreate :: Exception="
					+ e.toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
