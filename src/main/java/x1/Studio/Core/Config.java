/*
 * Stores boolean settings as name/value rows in a SQLite Config table, opening and closing
 * DatabaseHelper and a writable database on each call. The Context constructor creates the table,
 * while Get and Set take their own context and do nothing without one. Set writes a boolean for a
 * key and Get reads it back, with a missing key or any value other than "1" reading as false.
 */
package x1.Studio.Core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class Config {

	// 表名
	public final String TableName = "Config";

	public Config() {
		super();
	}

	public Config(Context context) {
		super();
		if (context != null) {
			DatabaseHelper dh = null;
			SQLiteDatabase db = null;
			try {
				dh = new DatabaseHelper(context, null);
				db = dh.getWritableDatabase();
				// 数据表
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + " ("
							+ "Name VARCHAR PRIMARY KEY,"
							+ "Value VARCHAR"
							+ ");");
			} catch (SQLException e) {
			} finally {
				if (db != null) {
					db.close();
				}
				if (dh != null) {
					dh.close();
				}
			}
		}
	}

	// 获取配置信息
	public boolean Get(Context context, String KeyName) {
		// A missing row, a null value or a swallowed SQLException all leave the result false.
		boolean Result = false;
		if (context != null) {
			DatabaseHelper dh = null;
			SQLiteDatabase db = null;
			try {
				dh = new DatabaseHelper(context, null);
				db = dh.getWritableDatabase();
				String[] Columns = new String[] {
					"Name", "Value"
				};
				// String.valueOf turns a null KeyName into the text "null", which is then looked
				// up like any other name.
				Cursor cursor = db.query(TableName, Columns, Columns[0] + "=?", new String[] { String.valueOf(KeyName) }, null, null, null);
				Integer RowCount = cursor.getCount();
				if (RowCount == 1) {
					if (cursor.moveToFirst()) {
						String Key = cursor.getString(0);
						if (Key != null) {
							if (Key.equals(KeyName)) {
								String KeyValue = cursor.getString(1);
								if (KeyValue != null) {
									if (KeyValue.equals("1")) {
										Result = true;
									}
								}
							}
						}
					}
				}
				cursor.close();
			} catch (SQLException e) {
			} finally {
				if (db != null) {
					db.close();
				}
				if (dh != null) {
					dh.close();
				}
			}
		}
		return Result;
	}
	// 设置配置信息
	public void Set(Context context, String KeyName, boolean KeyValue) {
		if (context != null) {
			DatabaseHelper dh = null;
			SQLiteDatabase db = null;
			try {
				dh = new DatabaseHelper(context, null);
				db = dh.getWritableDatabase();
				int RowsAffected = 0;
				String[] Columns = new String[] {
					"Name", "Value"
				};
				Cursor cursor = db.query(TableName, Columns, Columns[0] + "=?", new String[] { String.valueOf(KeyName) }, null, null, null);
				Integer RowCount = cursor.getCount();
				cursor.close();
				// Updates when the name already exists and inserts otherwise; either way the write
				// commits only if it reports success.
				db.beginTransaction();
				if (RowCount == 1) {
                    ContentValues cv = new ContentValues();
					cv.put(Columns[0], KeyName);
					cv.put(Columns[1], KeyValue);
					RowsAffected = db.update(TableName, cv, Columns[0] + "=?", new String[] { String.valueOf(KeyName) });
				} else {
                    ContentValues cv = new ContentValues();    
					cv.put(Columns[0], KeyName);
					cv.put(Columns[1], KeyValue);
					// insert returns the rowid or -1, so the cast value is positive only when a
					// row was added.
					RowsAffected = (int) db.insert(TableName, null, cv);
				}
				if (RowsAffected > 0) {
					db.setTransactionSuccessful();
				}
				db.endTransaction();
			} catch (SQLException e) {
				// A failed update or insert still ends, and so rolls back, its transaction.
				if (db != null && db.inTransaction()) db.endTransaction();
			} finally {
				if (db != null) {
					db.close();
				}
				if (dh != null) {
					dh.close();
				}
			}
		}
	}

}
