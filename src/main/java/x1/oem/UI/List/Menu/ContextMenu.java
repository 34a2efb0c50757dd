/*
 * Shows a full-screen popup menu over a parent view. The caller sets a title and item names, then
 * Show binds the names into the list and displays it. SetItem must come before Show, because Show
 * builds its adapter from DataSource at that moment. Tapping the backdrop, pressing Back or
 * picking an item dismisses the popup; a picked item is first reported to the listener with its
 * position and id.
 */
package x1.oem.UI.List.Menu;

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

import x.Studio.UI.List.Menu.ContextMenuListView;
import x.ylt.cam.R;

public class ContextMenu  extends PopupWindow {

	public interface OnItemClickListener {
		void onItemClick(int position, long id);
	}

	/**
	 * The parent is the superclass's first content view only until Init replaces it, and it stays
	 * as the anchor for showAtLocation.
	 */
	public ContextMenu(Context context, View parent) {
		super(parent, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		Init(context, parent);
	}

	private View ContentView;
	private Context Context;
	private TextView Title;
	private View ParentView;
	/**
	 * Holds one map per item with the key "Name"; null means there are no items.
	 */
	private ArrayList<HashMap<String, Object>> DataSource;
	private OnItemClickListener ItemClickListener;

	private void Init(Context context, View parent) {
		Context = context;
		ParentView = parent;

		LayoutInflater factory = (LayoutInflater) Context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ContentView = factory.inflate(R.layout.context_menu, null);
		ContentView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Close();
			}
		});
		// Returns true for every key, so all key events stop here while the popup has focus; only
		// a Back press on ACTION_DOWN closes it.
		ContentView.setOnKeyListener(new View.OnKeyListener()
		{
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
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
		// Focus lets the root view receive the Back key handled above.
		setFocusable(true);
		setTouchable(true);

		setAnimationStyle(R.style.context_menu_anim);

		update();
	}

	public void Show() {
		// With no items the list is left untouched, so any adapter bound by an earlier Show stays
		// in place.
		if (DataSource != null) {
			SimpleAdapter adapter = new SimpleAdapter(
					Context,
					DataSource,
					R.layout.context_menu_item,
					new String[] { "Name" },
					new int[] { R.id.item_title});

			ContextMenuListView contextMenuListView = (ContextMenuListView) ContentView
					.findViewById(R.id.contextMenuList);
			contextMenuListView.setAdapter(adapter);

			contextMenuListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							if (ItemClickListener != null)
								ItemClickListener.onItemClick(position, id);
							Close();
						}
					});
		}

		setFocusable(true);
		setTouchable(true);
		update();
		showAtLocation(ParentView, Gravity.NO_GRAVITY, 0, 0);
	}

	private void Close() {
		if (isShowing())
			dismiss();
	}

	/**
	 * Null shows the default title resource; any other text is trimmed, so "  Edit " shows as
	 * "Edit".
	 */
	public void setTitle(String Name) {
		if (Name == null)
			Title.setText(R.string.context_menu_title );
		else
			Title.setText(Name.trim());
	}

	/**
	 * Returns false only for a null list, and then leaves the items as they were. An empty list
	 * sets DataSource to null. Otherwise the list is refilled in order with duplicates kept, so
	 * ["Copy","Copy"] gives two rows.
	 */
	public boolean SetItem(ArrayList<String> ItemNames) {
		boolean v = false;

		if (ItemNames != null) {
			if (ItemNames.size() > 0) {
				if (DataSource == null)
					DataSource = new ArrayList<HashMap<String, Object>>();
				else
					DataSource.clear();

				String ItemName = "Name";
				for (int i = 0; i < ItemNames.size(); i++) {
					HashMap<String, Object> Item = new HashMap<String, Object>();
					Item.put(ItemName, ItemNames.get(i));
					DataSource.add(Item);
				}
			} else {
				DataSource = null;
			}
			v = true;
		}
		return v;
	}

	public void SetOnItemClickListener(OnItemClickListener listener) {
		ItemClickListener = listener;
	}

}
