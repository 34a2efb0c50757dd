/*
 * Keeps one scaled, bordered PNG thumbnail per device id in a SQLite table opened through
 * DatabaseHelper, keyed by the trimmed, lower-cased id and stamped with the save time. The Context
 * constructor creates the table if it is absent. An instance is then either a plain holder of id,
 * date and bitmap, or a gateway whose shorter Get, Set and Del overloads pass its stored context
 * and fields to the Context overloads. Each database method opens its own helper and database and
 * closes both in finally.
 */
package x1.Studio.Core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Thumbnail {
	private static final String tag = "Thumbnail";

	/**
	 * All methods use this table name, so every row lives in the same table.
	 */
	private String TableName = "Thumbnail";
	private String DevId;  
	private Date Date;
	private Bitmap Data;
	
	/**
	 * Set writes the Date column with this pattern and Get parses it back with the same pattern. A
	 * stored string that no longer matches makes Get hit ParseException and return null.
	 */
	private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
	private Context context;

	public Thumbnail(){ 

	} 

	public Thumbnail(Context context){
		
		if(context != null){
			
			this.context = context;
			
			DatabaseHelper handler=null;
	        SQLiteDatabase db=null;
	        try{
	        	handler = new DatabaseHelper(this.context, null);
	        	db = handler.getWritableDatabase();		
	        	// DevId as primary key allows at most one row per id, which Set's update-or-insert
	        	// choice and Get's exact one-row check depend on.
	        	String sql = "CREATE TABLE IF NOT EXISTS "+TableName+" (DevId VARCHAR PRIMARY KEY,Date TIME,Image BLOB);";
	        	db.execSQL(sql);
	        	
	        }catch (SQLException e){
	        	Log.e(tag,"SQLException");
	        }
	        finally {   
	        	if (db != null) db.close();	
	            if(handler != null) handler.close();
	        } 
		}
	}

	public String GetId() {
		return DevId;
	}

	public void setId(String Id) {
		DevId = Id;
	}

	public Date GetDate() {
		return Date;
	}

	public void setDate(Date Date) {
		this.Date = Date;
	}

	public Bitmap GetBitmap() {
		return Data;
	}

	public void setBitmap(Bitmap Image) {
		Data = Image;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public Thumbnail Get(){
		return Get(DevId);
	}
	
	public Thumbnail Get(String Id){
		return Get(this.context,Id);
	}
	
    /**
     * Returns null when the context is null, the id is blank, no single row matches, or the query
     * or date parse fails.
     */
    public Thumbnail Get(Context context,String DevId){
    	Thumbnail device=null;
		if (context != null) {

			// A null DevId, like an empty one, finds nothing.
			if (DevId == null || DevId.trim().length() == 0) {
				Log.e(tag, "devId is empty string.");
				return device;
			}
			// Normalises the id the same way Set and Del do, so " AB12 " finds the row stored as
			// "ab12".
			DevId = DevId.trim().toLowerCase();
			
			DatabaseHelper handler = null;
			SQLiteDatabase db = null;

			try {
				handler = new DatabaseHelper(context, null);
				db = handler.getReadableDatabase();

				String[] column = { "DevId", "Date", "Image" };
				String where = "DevId=?";
				
				Cursor cur = db.query(TableName,column,where,new String[] { DevId }, null, null, null);
				Integer RowCount = cur.getCount();
				if (RowCount == 1 && cur.moveToFirst()) {
					String N = cur.getString(0); 
					if (N!=null && N.equals(DevId)) {
						// The result is built with the no-arg constructor, so it has no context,
						// and its own Get, Set and Del calls only log or return null or false
						// until setContext is called.
						device=new Thumbnail();
						device.setId(cur.getString(cur.getColumnIndex("DevId")));
						byte[] picData = cur.getBlob(cur.getColumnIndex("Image"));   			        
				        // Rebuilds the bitmap from the stored PNG bytes written by Set.
				        device.setBitmap(BitmapFactory.decodeByteArray(picData, 0, picData.length));
						device.setDate(formatter.parse(cur.getString(cur.getColumnIndex("Date"))));
					}
				}
				// 关闭 cursor
				cur.close();
			} catch (SQLException e) {
				device = null;
				Log.e(tag, "SQLException.");
			} catch (ParseException e) {
				device = null;
				Log.e(tag, "ParseException.");
			} finally {
				if (db != null)
					db.close();
				if (handler != null)
					handler.close();
			}
		}   	
    	return device;
    }
    
	public boolean Del(){
		return Del(this.context,DevId);
	}
	
	public boolean Del(String Id){
		return Del(this.context,Id);
	}
	
	/**
	 * True only when the delete removed at least one row; a null context or id, or a blank id,
	 * gives false without touching the database.
	 */
	public boolean Del(Context context, String DevId){
		Boolean bool = false;
    	
 		if (context != null && DevId != null) {

 			if (DevId.trim().length() == 0) {
 				Log.e(tag, "devId is empty string.");
 				return bool;
 			}
 			DevId = DevId.trim().toLowerCase();
 			
 			DatabaseHelper handler = null;
 			SQLiteDatabase db = null;

 			try {
 				handler = new DatabaseHelper(context, null);
 				db = handler.getWritableDatabase();
 				
 				String where = "DevId=?";
 				Integer RowCount = db.delete(TableName,where,new String[] { DevId }); 				

 				if (RowCount>0)
 					bool = true;
 			} catch (SQLException e) {
 				bool = false;
 				Log.e(tag, "SQLException.");
 			} finally {
 				if (db != null)
 					db.close();
 				if (handler != null)
 					handler.close();
 			}
 		} 
     	return bool;
    }
	
	public boolean Clear(){
		Boolean bool = false;
	    	
		if (context != null) {
				
				DatabaseHelper handler = null;
				SQLiteDatabase db = null;

				try {
					handler = new DatabaseHelper(context, null);
					db = handler.getWritableDatabase();

					// A null where clause deletes every row. The result is true only if at least
					// one row existed, so clearing an empty table returns false.
					Integer RowCount = db.delete(TableName,null,null); 				

					if (RowCount>0)
						bool = true;
				} catch (SQLException e) {
					bool = false;
					Log.e(tag, "SQLException.");
				} finally {
					if (db != null)
						db.close();
					if (handler != null)
						handler.close();
				}
		}
		else{
			if (context == null)
				Log.e(tag, "context is null.");
		}
		return bool;
	}
	
	public boolean Set(){
		
		return Set(this.DevId,this.Data);
	}
	
	public boolean Set(String DevId,Bitmap Image){
		
		return Set(this.context,DevId,Image);
	}
	
	/**
	 * Stores a thumbnail made from Image rather than Image itself. It returns false on a null
	 * context, a null image or id, a blank id, an SQL error, or when neither the update nor the
	 * insert reports success.
	 */
	public boolean Set(Context context,String DevId,Bitmap Image){
		Boolean bool = false;

    	Bitmap bitmapOrg = null;
		Bitmap bitmap = null;
		ByteArrayOutputStream baos ;
		ContentValues values = new ContentValues();
		
		if (context != null) {

			if (Image == null || DevId == null) {
					Log.e(tag, "Image or DevId is null.");
					return bool;
			}
    		
			if (DevId.trim().length() == 0) {
				Log.e(tag, "devId is empty string.");
				return bool;
			}
			DevId = DevId.trim().toLowerCase();

			DatabaseHelper handler = null;
			SQLiteDatabase db = null;

			try {
				handler = new DatabaseHelper(context, null);
				db = handler.getWritableDatabase();		
				
				String[] column = { "DevId" };
				String where = "DevId=?";
				Integer RowCount = 0; 
				// Checks whether the id already has a row before the transaction, to choose
				// between update and insert below.
				Cursor cur = db.query(TableName,column,where,new String[] { DevId }, null, null, null);
				RowCount = cur.getCount();
				cur.close();
				
				db.beginTransaction();
				int iRowsAffected = -1;

				// 获取缩略图
				bitmapOrg = Image;		
				// Forces 200 by 151 pixels whatever the source aspect ratio, with filtering on.
				// Later drawing and recycling act on this copy and leave the caller's Image
				// untouched.
				bitmap = Bitmap.createScaledBitmap(bitmapOrg, 200, 151, true);
				
				//draw the border
		        int mywidth = bitmap.getWidth();
		        int myheight = bitmap.getHeight();

		        Canvas canvas = new Canvas(bitmap);
		        Paint p = new Paint();
		        int mycolor = Color.parseColor("#C8C8C8");
		        p.setColor(mycolor);           

		        // Paints four 2-pixel gray strips along the edges. For the 200 by 151 bitmap, the
		        // bottom strip covers rows 149 and 150, and the right strip covers columns 198 and
		        // 199.
		        Rect rtop = new Rect(0,0,mywidth,2);
		        canvas.drawRect(rtop,p);

		        Rect rbottom = new Rect(0,myheight-2,mywidth,myheight);
		        canvas.drawRect(rbottom,p);

		        Rect rleft = new Rect(0,0,2,myheight);
		        canvas.drawRect(rleft,p);

		        Rect rright = new Rect(mywidth-2,0,mywidth,myheight);
		        canvas.drawRect(rright,p);

		        canvas.save( Canvas.ALL_SAVE_FLAG );
		        canvas.restore();
				
		        baos = new ByteArrayOutputStream();
				
				// PNG is lossless, so the quality argument of 90 has no effect on the bytes.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);				
				// The scaled copy is no longer needed once its bytes are in baos.
				bitmap.recycle();
				
				if (RowCount == 1)
				{
					values.clear();
					values.put("DevId", DevId);
					values.put("Date", formatter.format(new Date()));
					values.put("Image",baos.toByteArray());			
					iRowsAffected = db.update(TableName, values,where, new String[] { DevId });
				} 
				else
				{
					values.clear();
					values.put("DevId", DevId);
					values.put("Date", formatter.format(new Date()));
					values.put("Image",baos.toByteArray());		
					// insert returns the new row id, or -1 on failure, so the check below treats
					// any positive id as success.
					iRowsAffected = (int) db.insert(TableName, null, values);
				}
				
				// Commits only when the update changed a row or the insert gave a positive row id.
				// Otherwise endTransaction rolls the write back.
				if (iRowsAffected > 0) {
					db.setTransactionSuccessful();
					bool = true;
				}
				db.endTransaction();
			} catch (SQLException e) {
				bool = false;
				Log.e(tag, "SQLException.");
			} finally {
				if (db != null)
					db.close();
				if (handler != null)
					handler.close();
			}

		} 
		else {
			if (context == null)
				Log.e(tag, "context is null.");
			
		}
		return bool;
	}
}
