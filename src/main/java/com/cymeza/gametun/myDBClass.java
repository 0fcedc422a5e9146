package com.cymeza.gametun;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Play data: one table of rows, each a key and two values.
 */
public class myDBClass extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "gametun";
	private static final String TABLE_PLAY = "play";

	public myDBClass(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// ID as primary key allows one row per key, which InsertData's ignore-on-conflict depends
		// on.
		db.execSQL("CREATE TABLE " + TABLE_PLAY + " (ID TEXT PRIMARY KEY, Data1 TEXT, Data2 TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Adds the row; a row with the same key stays as it is.
	public long InsertData(String strID, String strData1, String strData2) {
		ContentValues val = new ContentValues();
		val.put("ID", strID);
		val.put("Data1", strData1);
		val.put("Data2", strData2);
		// With CONFLICT_IGNORE a repeated key gives -1 instead of a row ID.
		return getWritableDatabase().insertWithOnConflict(TABLE_PLAY, null, val, SQLiteDatabase.CONFLICT_IGNORE);
	}

	// Returns the row as key, first value, second value; null where there is no such row.
	public String[] SelectData(String strID) {
		Cursor cursor = getReadableDatabase().query(TABLE_PLAY, new String[] { "ID", "Data1", "Data2" },
				"ID = ?", new String[] { strID }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			return new String[] { cursor.getString(0), cursor.getString(1), cursor.getString(2) };
		} finally {
			// Closing in finally frees the cursor on both returns.
			cursor.close();
		}
	}

	/**
	 * Changes only an existing row and returns the count changed; a missing key gives 0 and adds
	 * no row.
	 */
	public int UpdateData(String strID, String strData1, String strData2) {
		ContentValues val = new ContentValues();
		val.put("Data1", strData1);
		val.put("Data2", strData2);
		return getWritableDatabase().update(TABLE_PLAY, val, "ID = ?", new String[] { strID });
	}
}
