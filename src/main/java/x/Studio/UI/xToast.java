/*
 * Builds short toasts that show a message in the custom context_toast layout near the bottom of
 * the screen, from either a string resource id or a plain string. The two overloads differ only in
 * how the text is set; neither shows the toast, so callers must call show() on the result.
 */
package x.Studio.UI;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import x.Studio.Ali.R;

public class xToast
{
	public static Toast makeText(Context context, int resId)
	{
		Toast ValueToast = new Toast(context);
		// Bottom gravity with a y offset of 80 pixels raises the toast above the screen edge.
		ValueToast.setGravity(Gravity.BOTTOM, 0, 80);
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.context_toast, null);  
		TextView MsgTextView = (TextView) view.findViewById(R.id.tvMsg);
		MsgTextView.setText(resId);
		ValueToast.setView(view);
		ValueToast.setDuration(Toast.LENGTH_SHORT);
		return ValueToast;
	}

	public static Toast makeText(Context context, String Msg)
	{
		Toast ValueToast = new Toast(context);
		ValueToast.setGravity(Gravity.BOTTOM, 0, 80);
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.context_toast, null);  
		TextView MsgTextView = (TextView) view.findViewById(R.id.tvMsg);
		MsgTextView.setText(Msg);
		ValueToast.setView(view);
		ValueToast.setDuration(Toast.LENGTH_SHORT);
		return ValueToast;
	}
}
