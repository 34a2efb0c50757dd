/*
 * Keeps a list of devices in a SQLite table whose name the caller supplies, so separate Device
 * objects can hold separate lists in the same database. The Context constructor creates the table
 * with an autoincrement Id. insert adds rows, GetDeviceList reads them back as DevInfo objects,
 * DelItem empties the table and Del drops it. Every call opens and closes its own DatabaseHelper
 * and database, using the context stored on the object. The no-argument constructor leaves both
 * the context and the table name unset.
 */
package x1.Studio.Core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import x1.Studio.Ali.DevInfo;

public class Device {

	String TableName;
	private Context context = null;

	// 表列头
	static final String[] TableColumn = new String[] {
		"Devid", "Type", "AudioType", "Channel", "Alias"
	};

    public Device(Context context, String tableName) {
		super();
        this.context = context;
        TableName = tableName;
        if (this.context != null) {
			DatabaseHelper dh = null;
			SQLiteDatabase db = null;
			try {
				dh = new DatabaseHelper(this.context, null);
				db = dh.getWritableDatabase();
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + " ("
							+ "Id INTEGER PRIMARY KEY AUTOINCREMENT,"
							+ "Devid VARCHAR,"
							+ "Type VARCHAR,"
							+ "AudioType VARCHAR,"
							+ "Channel INTEGER,"
							+ "Alias VARCHAR)");
            }
            catch (SQLException e) {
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

    public Device() {
    }

    /**
     * Uses the stored context without a null check. Any exception is printed and the insert is
     * skipped, and nothing reports the outcome to the caller.
     */
    public void insert(String Devid,String Type,String AudioType,int chnnel, String Alias){
        DatabaseHelper dh = null;
        SQLiteDatabase db = null;
        try {
            ContentValues cv = new ContentValues();
            cv.put(TableColumn[0], Devid);//设备号
            cv.put(TableColumn[1], Type);//设备类型
            cv.put(TableColumn[2], AudioType);//音频类型
            cv.put(TableColumn[3], chnnel);//通道号
            cv.put(TableColumn[4], Alias);//设备别名
            dh = new DatabaseHelper(context, null);
            db = dh.getWritableDatabase();
            db.insert(TableName, null, cv);
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally
        {
            if (db != null) {
                db.close();
            }
            if (dh != null) {
                dh.close();
            }
        }
    }

    // 获取设备列表
    private List<DevInfo> GetDeviceList(Context context) {
        int DeviceIndex = 0;
        // Null when no context is given; an empty list when the table is empty or a query fails.
        List<DevInfo> deviceList = null;
        if (context != null) {
            deviceList = new ArrayList<DevInfo>();
            DatabaseHelper dh = null;
            SQLiteDatabase db = null;
            try {
                dh = new DatabaseHelper(context, null);
                db = dh.getWritableDatabase();
                // Sorted by the autoincrement Id descending, so the most recently inserted device
                // comes first.
                Cursor cursor = db.query(TableName, TableColumn, null, null, null, null, "id desc");
                DeviceIndex = cursor.getCount();
                if (DeviceIndex > 0) {
                    while(cursor.moveToNext()) {
                        DevInfo device = new DevInfo();
                        device.setDevId(cursor.getString(0));
                        device.setType(cursor.getString(1));
                        device.setAudioType(cursor.getString(2));
                        device.setChannel(cursor.getInt(3));
                        device.setName(cursor.getString(4));
                        deviceList.add(device);
                    }
                }
                cursor.close();
            } catch (SQLException e) {
                deviceList.clear();
            } finally {
                if (db != null) {
                    db.close();
                }
                if (dh != null) {
                    dh.close();
                }
            }
        }
        return (deviceList);
    }

    // 获取设备列表
    public List<DevInfo>  GetDeviceList() {

        return GetDeviceList(this.context);
    }

    // 删除当前设备表
    public boolean Del(Context context) {
        // Stores the context and passes the object's own table name to Del(String), which drops
        // the whole table rather than just its rows.
        this.context = context;
        return Del(TableName);
    }

    // 清空设备表
    public boolean DelItem() {
        // Returns true once the DELETE has run.
        boolean Result = false;
        if (context != null) {
            DatabaseHelper dh = null;
            SQLiteDatabase db = null;
            try {
                dh = new DatabaseHelper(context, null);
                db = dh.getWritableDatabase();
                // Removes every row but keeps the table, so insert and GetDeviceList keep working
                // on it afterwards.
                String sql = "DELETE FROM  " + TableName;
                db.execSQL(sql);
                Result = true;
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
    // 删除指定的数据表
    public boolean Del(String TableName) {
        // Returns true once the table is dropped; when the table is missing, the SQLException is
        // swallowed and false returned.
        boolean Result = false;
            if (context != null) {
                DatabaseHelper dh = null;
                SQLiteDatabase db = null;
                try {
                    dh = new DatabaseHelper(context, null);
                    db = dh.getWritableDatabase();
                    // The table name is joined into the SQL as given. Afterwards this object's
                    // inserts and queries fail until a new Device with that name recreates the
                    // table.
                    String sql = "drop table " + TableName;
                    db.execSQL(sql);
                    Result = true;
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
}
