/*
 * Stores event records (a title, a content string and a path) in a SQLite table through
 * DatabaseHelper and reads them back as EventInfo objects, newest first. The four-argument
 * constructor creates the table if it is absent and keeps the values that insert() later writes as
 * one row. The context-only constructor serves reading and Del. Each operation opens its own
 * helper and database and closes both in finally, so no connection stays open between calls.
 */
package x1.Studio.Core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class Event {
	private String title;
	private Context context;
	static final String TableName = "EventInfo2";
	/**
	 * The order here is relied on by index: insert puts values at positions 0 to 2, and
	 * GetEventList reads cursor columns 0 to 2 as title, message and path.
	 */
	static final String TableColumn[] = new String[] { "Title", "Content","Path" };
	private String  message;
	private String  path;
	/**
	 * The table is only created when a context is given; a SQLException during creation is
	 * swallowed, so a failed create only shows up when a later insert or query fails.
	 */
	public Event(Context c, String t,String con,String p) {
		context = c;
		title=t;
		message=con;
		path=p;
		if (context != null) {
			DatabaseHelper helper = null;
			SQLiteDatabase db = null;
			try {
				helper = new DatabaseHelper(context, null);
				db = helper.getWritableDatabase();

				String sql = "CREATE TABLE IF NOT EXISTS " + TableName 
						+ " (Id INTEGER PRIMARY KEY AUTOINCREMENT,"+
						 "Title VARCHAR,"+ 
						 "Content VARCHAR,"+
						 "Path VARCHAR)";
				db.execSQL(sql);
			} catch (SQLException e) {

			} finally {
				if (db != null) {
					db.close();
				}
				if (helper != null) {
					helper.close();
				}
			}

		}
	}
	/**
	 * Leaves context null, so GetEventList returns null and Del returns false.
	 */
	public Event(){
		
	}
	public Event(Context c) {
		context = c;
	}
	public void insert() {// 数据插入
		ContentValues values = new ContentValues();
		values.put(TableColumn[0], title);
		values.put(TableColumn[1], message);
		values.put(TableColumn[2], path);
		DatabaseHelper helper = null;
		SQLiteDatabase db = null;
		try {
			helper = new DatabaseHelper(context, null);
			db = helper.getWritableDatabase();
			db.insert(TableName, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
	}

	/**
	 * Returns null when context is null and an empty list when the query throws SQLException, for
	 * example after Del has dropped the table, so callers must handle both.
	 */
	private List<EventInfo> GetEventList(Context context) {
		List<EventInfo> locList = null;
		if (context != null) {
			locList = new ArrayList<EventInfo>();
			DatabaseHelper helper = null;
			SQLiteDatabase db = null;
			try {
				helper = new DatabaseHelper(context, null);
				db = helper.getWritableDatabase();
				// Sorting by the autoincrement Id puts the most recently inserted row first.
				Cursor c = db.query(TableName, TableColumn, null, null, null,
						null, "id desc");
				int RowCount = c.getCount();
				if (RowCount > 0) {
					while (c.moveToNext()) {
						EventInfo ev = new EventInfo();
						ev.setTitle(c.getString(0));
						ev.setMessage(c.getString(1));
						ev.setPath(c.getString(2));
						locList.add(ev);
					}
				}
				c.close();
			} catch (SQLException e) {
				locList.clear();
			} finally {
				if (db != null) {
					db.close();
				}
				if (helper != null) {
					helper.close();
				}
			}

		}
		return locList;
	}

	public List<EventInfo> GetEventList() {
		return GetEventList(context);
	}

	/**
	 * Stores the given context first because Del(String) needs it to open the database.
	 */
	public boolean Del(Context c) {
		context = c;
		return Del(TableName);
	}

	/**
	 * Drops the named table outright rather than deleting rows; a later query fails until a
	 * constructor recreates it. Returns true once the table is dropped.
	 */
	public boolean Del(String TableName) {
		boolean ret = false;
		if (context != null) {
			DatabaseHelper helper = null;
			SQLiteDatabase db = null;
			try {
				helper = new DatabaseHelper(context, null);
				db = helper.getWritableDatabase();
				String sql = "drop table " + TableName;
				db.execSQL(sql);
				ret = true;
			} catch (SQLException e) {

			} finally {
				if (db != null) {
					db.close();
				}
				if (helper != null) {
					helper.close();
				}
			}

		}
		return ret;
	}

}
