/*
 * Opens the app's single SQLite file at version 1 without creating or upgrading any tables.
 */
package x1.Studio.Core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开本应用唯一的数据库文件；各数据类自己建表，这里不建表
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String DatabaseName = "x1studio.db";
	private static final int Version = 1;

	public DatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory) {
		super(context, DatabaseName, factory, Version);
	}

	/**
	 * Left empty, so a fresh database has no tables until callers create them. Raising Version
	 * would only reach the empty onUpgrade.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
