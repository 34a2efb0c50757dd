/*
 * Builds short toasts from the custom toast layout, placed at the bottom and 80 pixels up, with
 * text taken from a string resource or a plain String. Callers must call show on the returned
 * Toast.
 */
package x1.oem.UI;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import x.ylt.cam.R;

public class xToast
{
	public static Toast makeText(Context context, int resId)
	{
		Toast ValueToast = new Toast(context);
		// The offset of 80 is in pixels, so the visible gap varies with screen density.
		ValueToast.setGravity(Gravity.BOTTOM, 0, 80);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.context_toast, null);
		//文字
		TextView MsgTextView = (TextView) view.findViewById(R.id.tvMsg);
		MsgTextView.setText(resId);
		
		ValueToast.setView(view);
		ValueToast.setDuration(Toast.LENGTH_SHORT);
		
		
		return ValueToast;

	}
	
	/**
	 * Same as the resource version, but takes the text directly.
	 */
	public static Toast makeText(Context context, String Msg)
	{
		Toast ValueToast = new Toast(context);
		ValueToast.setGravity(Gravity.BOTTOM, 0, 80);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.context_toast, null);
		//文字
		TextView MsgTextView = (TextView) view.findViewById(R.id.tvMsg);
		MsgTextView.setText(Msg);
		
		ValueToast.setView(view);
		ValueToast.setDuration(Toast.LENGTH_SHORT);
		
		
		return ValueToast;

	}

}
