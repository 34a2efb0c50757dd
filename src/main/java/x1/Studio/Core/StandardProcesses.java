/*
 * Keeps one boolean flag as a row in the SQLite table Config, keyed by the name
 * "StandardProcesses". The constructor creates the table if it is absent, Set writes the row and
 * Get reads it back, so the constructor should run before the first Set or Get on a fresh
 * database. Each call opens its own helper and database and closes both in finally, so no
 * connection is shared between calls. A null context makes each method do nothing, and Get then
 * returns false.
 */
package x1.Studio.Core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class StandardProcesses {
    private String TableName = "Config";
    private String KeyName = "StandardProcesses";

    /**
     * SQL errors while creating the table are swallowed, so a failure here only shows later as Set
     * writing nothing and Get returning false.
     */
    public StandardProcesses(Context context) {
        DatabaseHelper dbHelper = null;
        SQLiteDatabase db = null;
        String sql = "";

        if (context != null) {
            try {
                dbHelper = new DatabaseHelper(context, null);
                db = dbHelper.getWritableDatabase();
                sql = "CREATE TABLE IF NOT EXISTS Config ("
                        + "Name VARCHAR PRIMARY KEY," + "Value VARCHAR" + ");";
                db.execSQL(sql);
            } catch (SQLException ex) {

            } finally {
                if (db != null)
                    db.close();
                db = null;

                if (dbHelper != null)
                    dbHelper.close();
                dbHelper = null;
            }
        }
    }

    public void Set(Context context, boolean value) {
        DatabaseHelper dbHelper = null;
        SQLiteDatabase db = null;

        if (context != null) {
            try {
                dbHelper = new DatabaseHelper(context, null);
                db = dbHelper.getWritableDatabase();

                String columns[] = new String[]{"Name", "Value"};
                // Counting the rows for this key picks the write path below; since Name is the
                // primary key, the count is 0 or 1.
                Cursor cursor = db.query(this.TableName, columns, "Name='" + this.KeyName + "'", null, null,
                        null, null);
                Integer RowCount = cursor.getCount();
                cursor.close();
                cursor = null;

                db.beginTransaction();

                Integer iRowsAffected = 0;
                if (RowCount == 1) {
                    ContentValues values = new ContentValues();
                    values.put("Name", this.KeyName);
                    values.put("Value", value);

                    iRowsAffected = db.update(this.TableName, values, "Name='" + this.KeyName + "'", null);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("Name", this.KeyName);
                    values.put("Value", value);

                    // insert returns the new row id, or -1 on failure, so the cast value is
                    // positive only when a row was added.
                    iRowsAffected = (int) db.insert(this.TableName, null, values);
                }

                // Without setTransactionSuccessful, endTransaction rolls back, so a write that
                // changed nothing or failed is not kept.
                if (iRowsAffected > 0) {
                    db.setTransactionSuccessful();
                }

                db.endTransaction();
            } catch (SQLException ex) {

            } finally {
                if (db != null)
                    db.close();

                db = null;

                if (dbHelper != null)
                    dbHelper.close();

                dbHelper = null;
            }
        }
    }

    public boolean Get(Context context) {
        boolean V = false;

        DatabaseHelper dbHelper = null;
        SQLiteDatabase db = null;
        String N = "";

        if (context != null) {
            try {
                dbHelper = new DatabaseHelper(context, null);
                db = dbHelper.getWritableDatabase();

                String columns[] = new String[]{"Name", "Value"};
                Cursor cursor = db.query(this.TableName, columns, "Name='" + this.KeyName + "'", null, null,
                        null, null);
                Integer RowCount = cursor.getCount();

                // Only a single row whose Name matches and whose Value text is exactly "1" yields
                // true; a missing row, a null column or any other text leaves false.
                if (RowCount == 1) {
                    if (cursor.moveToFirst()) {
                        N = cursor.getString(0);

                        if (N != null) {
                            if (N.equals(this.KeyName)) {
                                N = cursor.getString(1);
                                if (N != null) {
                                    if (N.equals("1")) {
                                        V = true;
                                    }
                                }
                            }
                        }
                    }
                }
                cursor.close();
                cursor = null;
            } catch (SQLException ex) {
            } finally {
                if (db != null)
                    db.close();

                db = null;

                if (dbHelper != null)
                    dbHelper.close();

                dbHelper = null;
            }
        }
        return V;
    }
}
