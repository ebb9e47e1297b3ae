/*
 * SQLite helper for one table of saved pages holding an integer id, title, filename and link.
 * getAllFiles reads every row into SavedFile objects in the order the query returns them, which
 * the reader screens use as list positions; insertFile adds a row without an id, while updateFile
 * and deleteFile match rows on id.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SavedFilesDatabase extends SQLiteOpenHelper {

	/**
	 * Raising this runs onUpgrade, which drops the table and recreates it empty, losing every
	 * saved entry.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "databasemanager";
	private static final String TABLE_FILES = "savedfiles";

	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_FILENAME = "filename";
	private static final String KEY_LINK = "link";

	public SavedFilesDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// INTEGER PRIMARY KEY makes id the rowid alias, so rows inserted without an id get a new
		// one.
		String CREATE_SAVEDFILE_TABLE = "CREATE TABLE " + TABLE_FILES + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_TITLE + " TEXT," + KEY_FILENAME + " TEXT," + KEY_LINK + " TEXT)";
		db.execSQL(CREATE_SAVEDFILE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FILES);
		this.onCreate(db);
	}

	public List<SavedFile> getAllFiles() {
		List<SavedFile> allFilesList = new ArrayList<SavedFile>();
		String query = "SELECT  * FROM " + TABLE_FILES;

		// Opening the database creates it through onCreate on first use.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		// An empty table skips the loop and returns an empty list.
		if ((cursor != null) && (cursor.getCount() > 0) && (cursor.moveToFirst())) {
			do {
				SavedFile savedFile = new SavedFile();
				// Columns are read by index, relying on the creation order id, title, filename,
				// link that SELECT * returns.
				savedFile.setId(Integer.parseInt(cursor.getString(0)));
				savedFile.setTitle(cursor.getString(1));
				savedFile.setFilename(cursor.getString(2));
				savedFile.setLink(cursor.getString(3));

				allFilesList.add(savedFile);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return allFilesList;
	}

	void insertFile(SavedFile savedfile) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, savedfile.getTitle());
		values.put(KEY_FILENAME, savedfile.getFilename());
		values.put(KEY_LINK, savedfile.getLink());

		db.insert(TABLE_FILES, null, values);
		db.close();
	}

	public int updateFile(SavedFile savedfile) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, savedfile.getTitle());
		values.put(KEY_FILENAME, savedfile.getFilename());
		values.put(KEY_LINK, savedfile.getLink());

		// Returns the number of rows changed, 0 when no row has this id.
		return db.update(TABLE_FILES, values, KEY_ID + " = ?", new String[] { String.valueOf(savedfile.getId()) });
	}

	public void deleteFile(SavedFile savedfile) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deleting an id with no row changes nothing.
		db.delete(TABLE_FILES, KEY_ID + " = ?", new String[] { String.valueOf(savedfile.getId()) });
		db.close();
	}

	
}
