/*
 * Keeps saved user names and passwords in a SQLite table through DatabaseHelper, and flags one row
 * as the default account. Each database method opens its own helper and writable database and
 * closes both in finally, so no connection is held between calls. The Context constructor creates
 * the table. The other methods use a context set by a constructor or by their Context overloads,
 * which store it before delegating, and without one they return empty results or false. Name is
 * the primary key, while Id is assigned by Save and used for updates and deletes.
 */
package x1.Studio.Core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class Account {

	/**
	 * Columns are read by index everywhere: 0 is Id, 1 is Name, 2 is Value, which holds the
	 * password, and 3 is K, where 1 marks the default row.
	 */
	static final String TableName = "UserInfo";
	static final String[] TableColumn = new String[] {
		"Id", "Name", "Value", "K"
	};

	/**
	 * Stays -1 unless it is passed to a constructor or read from a stored row by GetDefault; Get
	 * does not fill it.
	 */
	public int UserId = -1;
	// 用户名
	private String UserName = "";
	public boolean IsOriginalPassWord = false;
	// 密码
	private String PassWord = "";
	
	private Context context = null;

	public Account() {
		super();
	}

	public Account(Context context) {
		super();
		this.context = context;
		if (this.context != null) {
			DatabaseHelper dh = null;
			SQLiteDatabase db = null;
			try {
				dh = new DatabaseHelper(context, null);
				db = dh.getWritableDatabase();
				// Id is a plain INTEGER with no autoincrement, so Save picks new Ids itself. Any
				// SQLException here is ignored and the table may not exist afterwards.
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + " ("
							+ "" + TableColumn[0] + " INTEGER,"
							+ "" + TableColumn[1] + " VARCHAR PRIMARY KEY,"
							+ "" + TableColumn[2] + " VARCHAR,"
							+ "" + TableColumn[3] + " INTEGER"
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

	/**
	 * A null name or password becomes an empty string and both are trimmed, so the getters return
	 * no null for objects built this way.
	 */
	public Account(int UserId, String UserName, String Password) {
		super();
		this.UserId = UserId;
		this.UserName = ((UserName == null)? "" : UserName.trim());
		this.PassWord = ((Password == null)? "" : Password.trim());
	}

	public Account(Context context, int UserId, String UserName, String Password) {
		super();
		this.context = context;
		this.UserId = UserId;
		this.UserName = ((UserName == null)? "" : UserName.trim());
		this.PassWord = ((Password == null)? "" : Password.trim());
	}

	public Account(String UserName, String Password) {
		super();
		this.UserName = ((UserName == null)? "" : UserName.trim());
		this.PassWord = ((Password == null)? "" : Password.trim());
	}

	public Account(Context context, String UserName, String Password) {
		super();
		this.context = context;
		this.UserName = ((UserName == null)? "" : UserName.trim());
		this.PassWord = ((Password == null)? "" : Password.trim());
	}

	// 获取用户名
	public String getUserName() {
		if (this.UserName == null) {
			return "";
		} else {
			return this.UserName;
		}
	}
	// 设置密码
	public void setPassword(String PassWord) {
		if (PassWord == null) {
			this.PassWord = "";
		} else {
			this.PassWord = PassWord.trim();
		}
		this.IsOriginalPassWord = false;
	}
	// 设置密码
	public void setPassword(String PassWord, boolean IsOriginalPassWord) {
		if (PassWord == null) {
			this.PassWord = "";
		} else {
			this.PassWord = PassWord.trim();
		}
		this.IsOriginalPassWord = IsOriginalPassWord;
	}
	// 获取密码
	public String getPassWord() {
		if (this.PassWord == null) {
			return "";
		} else {
			return this.PassWord;
		}
	}
	// 信息是否完善
	public boolean IsCompleteInfo() {
		// Values made only of whitespace count as missing. An Account returned by Get or
		// GetDefault when nothing matched has an empty name, so it fails this check.
		if ((getUserName().trim().length() == 0) ||
			(getPassWord().trim().length() == 0))
		{
			return false;
		} else {
			return true;
		}
	}

	// 获取默认的用户信息
	public Account GetDefault(Context context) {
		this.context = context;
		return GetDefault();
	}
	// 获取默认的用户信息
	public Account GetDefault() {
		// Returns a fresh empty Account carrying the context unless exactly one row has K=1. Zero
		// default rows and several default rows both give the empty result.
		Integer RowCount = 0;
		Account UserInfo = new Account(context);
		if (context != null) {
			DatabaseHelper dh = null;
			SQLiteDatabase db = null;
			try {
				dh = new DatabaseHelper(context, null);
				db = dh.getWritableDatabase();
				Cursor cursor = db.query(TableName, TableColumn, TableColumn[3] + "=1", null, null, null, null);
				RowCount = cursor.getCount();
				if (RowCount == 1) {
					cursor.moveToFirst();
					// Builds the result from the stored Id, name and password; the constructor
					// trims the name and password again.
					UserInfo = new Account(context, cursor.getInt(0), cursor.getString(1), cursor.getString(2));
				}
				cursor.close();
			} catch (SQLException e) {
				UserInfo = new Account(context);
			} finally {
				if (db != null) {
					db.close();
				}
				if (dh != null) {
					dh.close();
				}
			}
		}
		return UserInfo;
	}

	// 获取用户名列表
	public ArrayList<String> GetNameList(Context context) {
		int RowCount = 0;
		// Stays null when no context is given, whereas a database failure yields an empty list.
		ArrayList<String> NameList = null;
		if (context != null) {
			NameList = new ArrayList<String>();
			DatabaseHelper dh = null;
			SQLiteDatabase db = null;
			try {
				dh = new DatabaseHelper(context, null);
				db = dh.getWritableDatabase();
				Cursor cursor = db.query(TableName, TableColumn, null, null, null, null, null);
				RowCount = cursor.getCount();
				if (RowCount > 0) {
					while(cursor.moveToNext()) {
						NameList.add(cursor.getString(1).trim());
					}
				}
				cursor.close();
			} catch (SQLException e) {
				NameList.clear();
			} finally {
				if (db != null) {
					db.close();
				}
				if (dh != null) {
					dh.close();
				}
			}
		}
		return (NameList);
	}
	// 获取用户名列表
	public ArrayList<String> GetNameList() {
		return GetNameList(this.context);
	}

	// 根据用户名获取用户信息
	public Account Get(Context context, String UserName) {
		this.context = context;
		return Get(UserName);
	}
	// 根据用户名获取用户信息
	public Account Get(String UserName) {
		// Only an exact match on the trimmed name counts. The result keeps UserId at -1 because
		// the Id column is not copied.
		Integer RowCount = 0;
		Account UserInfo = new Account(context);
		if ((context != null) && (UserName != null)) {
			UserName = UserName.trim();
			if (UserName.length() > 0) {
				DatabaseHelper dh = null;
				SQLiteDatabase db = null;
				try {
					dh = new DatabaseHelper(context, null);
					db = dh.getWritableDatabase();
					Cursor cursor = db.query(TableName, TableColumn, TableColumn[1] + "=?", new String[] { UserName }, null, null, null);
					RowCount = cursor.getCount();
					if (RowCount == 1) {
						cursor.moveToFirst();
						UserInfo = new Account(context, cursor.getString(1), cursor.getString(2));
					}
					cursor.close();
				} catch (SQLException e) {
					UserInfo = new Account(context);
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
		return UserInfo;
	}

	// 保存用户信息
	public boolean Save(boolean IsDefault, boolean SavePassword) {
		// Saves this object's own name and password, which must already be set through a
		// constructor or setPassword.
		return (Save(getUserName(), getPassWord(), IsDefault, SavePassword));
	}

	// 保存用户信息
	public boolean Save(Context context, boolean IsDefault, boolean SavePassword) {
		this.context = context;
		return (Save(getUserName(), getPassWord(), IsDefault, SavePassword));
	}

	// 保存用户信息
	public boolean Save(Context context, String UserName, String Password, boolean IsDefault, boolean SavePassword) {
		this.context = context;
		return Save(UserName, Password, IsDefault, SavePassword);
	}

	// 保存用户信息
	public boolean Save(String UserName, String Password, boolean IsDefault, boolean SavePassword) {
		// Returns true only when a transaction commits. A null name returns false without touching
		// the database, but an empty name is still queried and can be inserted.
		boolean Result = false;
		if ((context != null) && (UserName != null)) {
			UserName = UserName.trim();
			Password = ((Password == null)? "" : Password.trim());
			DatabaseHelper dh = null;
			SQLiteDatabase db = null;
			try {
				dh = new DatabaseHelper(context, null);
				db = dh.getWritableDatabase();
				Cursor cursor = db.query(TableName, TableColumn, TableColumn[1] + "=?", new String[] { UserName }, null, null, null);
				Integer RowCount = cursor.getCount();
				// For an existing name, every row's default flag is cleared first. This row is
				// then either updated to be the default or, when IsDefault is false, deleted.
				if (RowCount == 1) {
					int RowsAffected = 0;
					Account UserInfo = new Account();
					cursor.moveToFirst();
					UserInfo.UserId = cursor.getInt(0);
					UserInfo.UserName = UserName;
					UserInfo.setPassword(Password);
					//----------------------------------------------------------
					db.beginTransaction();
					ContentValues cv = new ContentValues();    
					cv.put(TableColumn[3], 0);
					RowsAffected = db.update(TableName, cv, null, null);
					//----------------------------------------------------------
					if (IsDefault) {
						cv.clear();
						cv.put(TableColumn[1], UserInfo.getUserName());
						cv.put(TableColumn[3], 1);
						if (SavePassword) {
							cv.put(TableColumn[2], UserInfo.getPassWord());
						} else {
							cv.put(TableColumn[2], "");
						}
						// With SavePassword false the stored password is blanked, so a later
						// GetDefault returns the name with an empty password.
						RowsAffected = db.update(TableName, cv, TableColumn[0] + "=" + UserInfo.UserId, null);
					} else {
						RowsAffected = db.delete(TableName, TableColumn[0] + "=" + UserInfo.UserId ,null);
					}
					// Clearing the flags and the update or delete commit together. If the last
					// statement touched no rows, endTransaction rolls back the flag clearing as
					// well.
					if (RowsAffected > 0) {
						db.setTransactionSuccessful();
						Result = true;
					}
					cursor.close();
					db.endTransaction();
				} else {
					cursor.close();
					// An unknown name is stored only as a new default; with IsDefault false
					// nothing is written and false is returned.
					if (IsDefault) {
						Account UserInfo = new Account();
						// This branch runs when there is no matching row; here moveToFirst simply
						// returns false on the empty cursor, closed above after its count was read.
						cursor.moveToFirst();
						UserInfo.UserId = 0;
						UserInfo.UserName = UserName;
						if (SavePassword) {
							UserInfo.setPassword(Password);
						} else {
							UserInfo.setPassword("");
						}
						//----------------------------------------------------------
						cursor = db.rawQuery("SELECT MAX(" + TableColumn[0] + ") FROM " + TableName, null);
						if (cursor.getCount() > 0) {
							cursor.moveToFirst();
							UserInfo.UserId = cursor.getInt(0) + 1;
						}
						cursor.close();
						//----------------------------------------------------------
						db.beginTransaction();
						ContentValues cv = new ContentValues();    
						// The new row becomes the only default.
						cv.put(TableColumn[3], 0);
						db.update(TableName, cv, null, null);
						// cv still holds K=0 from the update above; these puts overwrite it and
						// add the new row's fields.
						cv.put(TableColumn[0], UserInfo.UserId);
						cv.put(TableColumn[1], UserInfo.getUserName());
						cv.put(TableColumn[2], UserInfo.getPassWord());
						cv.put(TableColumn[3], 1);
						Long i = db.insert(TableName, null, cv);
						// insert returns the new rowid, or -1 on failure, so only a positive rowid
						// commits the flag clearing and the insert.
						if (i.intValue() > 0) {
							db.setTransactionSuccessful();
							Result = true;
						}
						db.endTransaction();
					}
				}
			} catch (SQLException e) {
				Result = false;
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

	// 删除当前用户信息
	public boolean Del() {
		return (Del(getUserName()));
	}
	// 删除用户信息
	public boolean Del(Context context, String UserName) {
		this.context = context;
		return Del(UserName);
	}
	// 删除用户信息
	public boolean Del(String UserName) {
		// Looks up the Id by the trimmed name and deletes by that Id. It returns false for a null,
		// blank or unknown name.
		boolean Result = false;
		if ((context != null) && (UserName != null)) {
			UserName = UserName.trim();
			if (UserName.length() > 0) {
				DatabaseHelper dh = null;
				SQLiteDatabase db = null;
				try {
					dh = new DatabaseHelper(context, null);
					db = dh.getWritableDatabase();
					Cursor cursor = db.query(TableName, TableColumn, TableColumn[1] + "=?", new String[] { UserName }, null, null, null);
					Integer RowCount = cursor.getCount();
					if (RowCount == 1) {
						cursor.moveToFirst();
						int RowsAffected = db.delete(TableName, TableColumn[0] + "=" + String.valueOf(cursor.getInt(0)) , null);
						if (RowsAffected > 0) {
							Result = true;
						}
					}
					cursor.close();
				} catch (SQLException e) {
					Result = false;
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
		return Result;
	}

}
