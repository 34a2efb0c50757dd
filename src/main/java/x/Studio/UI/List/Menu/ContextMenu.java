/*
 * Shows a full-window popup menu with a title and a list of item names; a tap on its background,
 * the back key or an item choice dismisses it. Callers fill the items with SetItem, may call
 * setTitle and SetOnItemClickListener, then call Show, which builds the list adapter from the
 * stored names. A chosen item reaches the caller's listener as a position and id before the popup
 * closes.
 */
package x.Studio.UI.List.Menu;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import x.Studio.Ali.R;

public class ContextMenu extends PopupWindow
{
	private Context Context;
	private View ParentView;

	private View ContentView;
	private TextView Title;
	private ArrayList<HashMap<String, Object>> DataSource;
	private OnItemClickListener ItemClickListener;

	public ContextMenu(Context context, View ParentView)
	{
		// The superclass's first argument is the initial content view; Init replaces it with the
		// inflated menu layout, and both sizes fill the parent.
		super(ParentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		Init(context, ParentView);
	}

	private void Init(Context context, View ParentView)
	{
		Context = context;
		this.ParentView = ParentView;
		
		LayoutInflater lay = (LayoutInflater) Context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		ContentView = lay.inflate(R.layout.context_menu, null);
		ContentView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Close();
			}
		});
		ContentView.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Every key event is consumed, so no key passes through while the menu has focus;
				// only back on key down closes it.
				boolean value = true;
				if (event.getAction() == KeyEvent.ACTION_DOWN)
				{
					if (keyCode == KeyEvent.KEYCODE_BACK)
					{
						Close();
					}
				}
				return value;
			}
		});

		Title = (TextView) ContentView.findViewById(R.id.contextMenuTitle);

	    ContentView.bringToFront();
	    
		super.setContentView(ContentView);
		setFocusable(true);
		setTouchable(true);
		setAnimationStyle(R.style.context_menu_anim);
		
		update();

	}

	public void Show()
	{
		// With no items the adapter step is skipped, but the popup still opens.
		if (DataSource != null)
		{
			// Each map's "Name" value fills the item_title view of one row, in list order.
			SimpleAdapter adapter = new SimpleAdapter(Context, DataSource, R.layout.context_menu_item,
			new String[] { "Name" }, new int[] {R.id.item_title });
			
			ContextMenuListView contextMenuListView = (ContextMenuListView) ContentView.findViewById(R.id.contextMenuList);
			contextMenuListView.setAdapter(adapter);
			contextMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{
					if (ItemClickListener != null)
					{
						// The listener runs before Close, so it sees the popup still showing.
						ItemClickListener.onItemClick(arg2, arg3);
					}

					Close();
				}
			});

		}

		setFocusable(true);
		setTouchable(true);
		update();

		// NO_GRAVITY at 0,0 places the fill-parent popup at the window's top-left, so it covers
		// the window.
		showAtLocation(ParentView, Gravity.NO_GRAVITY, 0, 0);

	}

	private void Close()
	{
		if (isShowing())
		{
			dismiss();
		}

	}

	public void setTitle(String Name)
	{
		// Null falls back to the default title resource; other names are trimmed, so "  Copy "
		// shows as "Copy".
		if (Name == null)
		{
			Title.setText(R.string.context_menu_title);
		}
		else
		{
			Title.setText(Name.trim());
		}
	}

	public boolean SetItem(ArrayList<String> ItemNames)
	{
		// Returns false only for a null list; an empty list sets DataSource to null and still
		// returns true, so the next Show skips building the adapter.
		boolean v = false;
		if (ItemNames != null)
		{
			if (ItemNames.size() > 0)
			{
				if (DataSource == null)
				{
					DataSource = new ArrayList<HashMap<String, Object>>();
				}
				else
				{
					// Clearing keeps the same list object rather than making a new one.
					DataSource.clear();
				}

				final String ItemName = "Name";
				for (int i = 0; i < ItemNames.size(); i++)
				{
					HashMap<String, Object> Item = new HashMap<String, Object>();
					Item.put(ItemName, ItemNames.get(i));
					DataSource.add(Item);
				}

			}
			else
			{
				DataSource = null;
			}
			v = true;
		}

		return v;
	}

	public void SetOnItemClickListener(OnItemClickListener listener)
	{
		this.ItemClickListener = listener;
	}

	// 接口定义
	public interface OnItemClickListener
	{
		void onItemClick(int position, long id);
	}


}
