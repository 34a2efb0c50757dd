/*
 * Stores code values, each with an alias, for devices in the SQLite table StudyCode, adding one
 * row per insert. The Context passed to the constructor is kept and used by the later calls; the
 * no-argument constructor leaves it null, and GetCodeList, Update, DelTable and Del(String) check
 * for that and then return null or false. The constructor also creates the table if absent, so it
 * should run before other calls on a fresh database. Every method opens and closes its own helper
 * and database, and SQL errors are caught and become a false, empty or unchanged result.
 */
package x1.Studio.Core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class StudyCode {

    static final String TableName = "StudyCode";
    /**
     * Query projection order: index 1 is CodeValue and index 2 is Alias, as GetCodeList reads
     * them; SQLite matches column names case-insensitively, so DevId finds the Devid column.
     */
    static final String[] TableColumn = new String[]{"DevId", "CodeValue", "Alias"};
    private Context context;
    private String codeValue;
    private String alias;

    public StudyCode(Context context) {
        this.context = context;
        DatabaseHelper dbHelper = null;
        SQLiteDatabase db = null;
        String sql = "";
        if (this.context != null) {
            try {
                dbHelper = new DatabaseHelper(this.context, null);
                db = dbHelper.getWritableDatabase();
                // Id AUTOINCREMENT gives each insert a rising key, which GetCodeList sorts on to
                // list the newest rows first.
                sql = "CREATE TABLE IF NOT EXISTS " + TableName + " (" + "Id INTEGER PRIMARY KEY AUTOINCREMENT," + "Devid VARCHAR," + "CodeValue VARCHAR," + "Alias VARCHAR)";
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

    public StudyCode() {

    }

    /**
     * Returns true when no exception is thrown; every call adds a new row, even for a code value
     * already stored for the same device.
     */
    public boolean insert(String devid, String codeValue, String alias) {
        SQLiteDatabase db = null;
        DatabaseHelper dbHelper = null;
        boolean flag = false;
        try {
            ContentValues values = new ContentValues();
            values.put("CodeValue", codeValue);
            values.put("Alias", alias);
            values.put("Devid", devid);
            System.out.println("insert:" + codeValue + ";" + alias);
            dbHelper = new DatabaseHelper(context, null);
            db = dbHelper.getWritableDatabase();
            db.insert(TableName, null, values);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
            db = null;
            if (dbHelper != null)
                dbHelper.close();
            dbHelper = null;
        }
        return flag;
    }

    /**
     * Returns null only for a null context; otherwise a list, newest rows first by Id, that is
     * emptied if a SQL error occurs while reading.
     */
    private List<StudyCodeInfo> GetCodeList(Context context, String devid) {
        List<StudyCodeInfo> V = null;
        DatabaseHelper dbHelper = null;
        SQLiteDatabase db = null;

        if (context != null) {
            V = new ArrayList<StudyCodeInfo>();
            try {
                dbHelper = new DatabaseHelper(context, null);
                db = dbHelper.getWritableDatabase();
                // String.valueOf turns a null devid into the text "null", so a null id matches
                // only rows stored with that text.
                Cursor cursor = db.query(TableName, TableColumn, "Devid=?", new String[]{String.valueOf(devid)}, null, null, "id desc");
                int RowCount = cursor.getCount();
                if (RowCount > 0) {
                    // moveToNext starts before the first row, so the loop visits each row once
                    // from the top.
                    while (cursor.moveToNext()) {
                        StudyCodeInfo studyCodeInfo = new StudyCodeInfo();
                        studyCodeInfo.setCodeValue(cursor.getString(1));
                        studyCodeInfo.setAlias(cursor.getString(2));
                        System.out.println(cursor.getString(1));
                        V.add(studyCodeInfo);
                    }
                }
                cursor.close();
                cursor = null;
            } catch (SQLException E) {
                V.clear();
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

    public List<StudyCodeInfo> GetCodeList(String devid) {
        return GetCodeList(context, devid);
    }

    /**
     * Replaces the stored context, then drops this class's table.
     */
    public boolean Del(Context context) {
        this.context = context;
        return DelTable(TableName);
    }

    /**
     * Returns true once the table is dropped; a SQL error returns false. A null context does
     * nothing.
     */
    public boolean DelTable(String TableName) {
        boolean V = false;
        DatabaseHelper dbHelper = null;
        SQLiteDatabase db = null;
        if (this.context != null) {
            try {
                dbHelper = new DatabaseHelper(this.context, null);
                db = dbHelper.getWritableDatabase();
                String sql = "drop table " + TableName;
                db.execSQL(sql);
                V = true;
            } catch (SQLException ex) {
                return false;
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

    /**
     * Deletes every row that has the trimmed code value; false when none has it.
     */
    public boolean Del(String CodeValue) {
        boolean V = false;
        DatabaseHelper dbHelper = null;
        SQLiteDatabase db = null;

        if (context != null && CodeValue != null) {
            String s = CodeValue.trim();
            if (s.length() > 0) {
                try {
                    dbHelper = new DatabaseHelper(context, null);
                    db = dbHelper.getWritableDatabase();
                    Cursor cursor = db.query(TableName, TableColumn, "CodeValue=?", new String[]{s}, null, null, null);
                    Integer RowCount = cursor.getCount();
                    // The count check only skips the delete when no row matches; the delete
                    // condition has no Devid, so matching rows of every device are removed.
                    if (RowCount > 0) {
                        cursor.moveToFirst();
                        int i = db.delete(TableName, "CodeValue=?", new String[]{s});
                        if (i > 0) {
                            V = true;
                        }
                    }
                    cursor.close();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                } finally {
                    if (db != null) {
                        db.close();
                    }
                    db = null;
                    if (dbHelper != null) {
                        dbHelper.close();
                    }
                    dbHelper = null;
                }
            }
        }

        return V;
    }

    /**
     * Sets the alias only when exactly one row holds the trimmed code value; zero or several
     * matching rows, a blank or null code, or a null context return false without writing.
     */
    public boolean Update(String CodeValue, String Alias) {
        DatabaseHelper dbHelper = null;
        SQLiteDatabase db = null;
        System.out.println("update:CodeValue="+CodeValue);

        boolean v = false;
        if (this.context != null && CodeValue != null) {
            String s = CodeValue.trim();
            if (s.length() > 0) {
                try {
                    dbHelper = new DatabaseHelper(this.context, null);
                    db = dbHelper.getWritableDatabase();
                    Cursor cursor = db.query(TableName, TableColumn,
                            "CodeValue=?", new String[]{s}, null, null,
                            null);
                    Integer RowCount = cursor.getCount();
                    if (RowCount == 1) {
                        cursor.moveToFirst();

                        // The cursor is closed on both branches before any write, since only its
                        // count is needed.
                        cursor.close();
                        db.beginTransaction();

                        ContentValues values = new ContentValues();
                        values.put("Alias", Alias);
                        int i = db.update(TableName, values, "CodeValue=?", new String[]{s});
                        if (i > 0) {
                            // The update is committed only when a row changed; otherwise
                            // endTransaction rolls it back.
                            db.setTransactionSuccessful();
                            v = true;
                        }
                        // only end the transaction that was actually begun
                        db.endTransaction();
                    } else {
                        cursor.close();
                    }

                } catch (SQLException ex) {
                    ex.printStackTrace();
                } finally {
                    if (db != null) {
                        db.close();
                    }
                    db = null;

                    if (dbHelper != null) {
                        dbHelper.close();
                    }
                    dbHelper = null;
                }
            }
        }
        return v;
    }
}
