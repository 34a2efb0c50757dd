/*
 * Keeps two long counters (total and month) and an int date in a SQLite table and reads them back
 * as FlowInfo objects, newest row first. The context-only constructor creates the table if it is
 * absent; the value constructors carry the numbers that updateTotal writes. updateTotal either
 * inserts a new row or rewrites every existing row, chosen by its flag. Each operation opens its
 * own DatabaseHelper and database and closes both in finally.
 */
package x1.Studio.Core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class Flow {
	private long total;
	private long month;
	private int date;
	private Context context;
	static final String TableName = "FlowInfo";
	static final String TableColumn[] = new String[] { "Total", "Month","Date" };

	/**
	 * Date stays 0 here, so updateTotal writes 0 into the Date column.
	 */
	public Flow(Context context, long total, long month) {
		super();
		this.context = context;
		this.total = total;
		this.month = month;
	}

	public Flow(Context context, long total, long month, int date) {
		super();
		this.context = context;
		this.total = total;
		this.month = month;
		this.date = date;
	}

	/**
	 * The only constructor that issues CREATE TABLE; the value constructors assume the table
	 * already exists.
	 */
	public Flow(Context c) {
		context = c;
		if (context != null) {
			DatabaseHelper helper = null;
			SQLiteDatabase db = null;
			try {
				helper = new DatabaseHelper(context, null);
				db = helper.getWritableDatabase();

				String sql = "CREATE TABLE IF NOT EXISTS " + TableName 
						+ " (Id INTEGER PRIMARY KEY AUTOINCREMENT,"+
						 "Total INTEGER,"+
						 "Month INTEGER,"+
						 "Date INTEGER)";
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
	 * Leaves context null, so GetFlow returns null and Del returns false.
	 */
	public Flow() {
	}
	/**
	 * Flag 0 inserts a new row; any other value runs update with no where clause, which gives
	 * every row the same three values. On an empty table the update changes nothing and no row is
	 * created, so the first write needs flag 0.
	 */
	public void updateTotal(int flag){
		ContentValues values = new ContentValues();
		values.put(TableColumn[0], total);
		values.put(TableColumn[1], month);
		values.put(TableColumn[2], date);
		System.out.println("date = "+date);
		DatabaseHelper helper = null;
		SQLiteDatabase db = null;
		try {
			helper = new DatabaseHelper(context, null);
			db = helper.getWritableDatabase();
			if(flag==0)
				db.insert(TableName, null, values);
			else db.update(TableName, values, null, null);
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
	 * Returns null when context is null and an empty list when the query throws SQLException, such
	 * as after the table was dropped.
	 */
	private List<FlowInfo> GetFlow(Context context) {
		List<FlowInfo> locList = null;
		if (context != null) {
			locList = new ArrayList<FlowInfo>();
			DatabaseHelper helper = null;
			SQLiteDatabase db = null;
			try {
				helper = new DatabaseHelper(context, null);
				db = helper.getWritableDatabase();

				Cursor c = db.query(TableName, TableColumn, null, null, null,
						null, "id desc");
				int RowCount = c.getCount();
				System.out.println("" + RowCount + " with RowCount");
				if (RowCount > 0) {
					while (c.moveToNext()) {
						FlowInfo flow = new FlowInfo();
						// Totals are read back as long, as they are stored. Date is queried but not
						// copied into FlowInfo.
						flow.setTotal(c.getLong(0));
						flow.setMonth(c.getLong(1));
						locList.add(flow);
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

	public List<FlowInfo> GetFlow() {
		return GetFlow(context);
	}

	public boolean Del(Context c) {
		context = c;
		return Del(TableName);
	}

	/**
	 * Drops the whole table; only a later single-context constructor recreates it. Returns true
	 * once the table is dropped.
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
