/*
 * ListView that shows its item selector only while a press is on an item: a press on an item
 * installs the drawable selector, and lifting the finger removes it. The superclass result is
 * always returned, so normal interception is unchanged.
 */
package x.Studio.UI.List.Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import x.Studio.Ali.R;

public class ContextMenuListView extends ListView
{

	public ContextMenuListView(Context context)
	{
		super(context);
	}

	public ContextMenuListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ContextMenuListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		{
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			// A press between or below rows gives INVALID_POSITION, which leaves the selector as
			// it was.
			int itemnum = pointToPosition(x, y);
			if (itemnum == AdapterView.INVALID_POSITION)
				break;
			else
			{
				setSelector(R.drawable.context_menu_item_selector);
			}
		}
		break;
		case MotionEvent.ACTION_UP:
		{
			setSelector(null);
		}
		break;
		default:
			break;
		}
		
		return super.onInterceptTouchEvent(ev);
	}
}
