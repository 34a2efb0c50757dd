/*
 * Holds one shared progress dialog in a static field. showMsg opens a non-cancelable dialog with
 * no title, and close dismisses it if it is showing and clears the field.
 */
package x1.oem.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class xProgressDialog
{
	static ProgressDialog progressDialog = null;
	public static void showMsg(String msg,Context context,DialogInterface.OnKeyListener event)
	{
			// Replaces the reference without dismissing a dialog that is already open.
			progressDialog = ProgressDialog.show(context, "", msg);
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(event);
	}
	public static void close()
	{
		if( progressDialog!=null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
