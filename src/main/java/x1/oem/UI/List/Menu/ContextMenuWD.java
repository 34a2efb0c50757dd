/*
 * Shows a full-screen popup list like ContextMenu, but each row has a delete icon, and rows are
 * built by an inner BaseAdapter that reads the outer DataSource field live. Item taps go to
 * onItemClick and close the popup; delete taps go to onItemDeleteClick and leave it open. The
 * popup never removes a row itself: after changing items with SetItem, the caller refreshes the
 * open list with UpdateSubListView, which only works once Show has created the adapter.
 */
package x1.oem.UI.List.Menu;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import x.ylt.cam.R;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class ContextMenuWD extends PopupWindow {

	public interface OnItemClickListener {
		void onItemDeleteClick(int position);

		void onItemClick(int position, long id);
	}

	public ContextMenuWD(Context context, View parent) {
		super(parent, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		Init(context, parent);
	}

	private View ContentView;
	private Context Context;
	private TextView Title;
	private View ParentView;
	private ArrayList<HashMap<String, Object>> DataSource;
	private OnItemClickListener ItemClickListener;

	/**
	 * Created by each Show and null until the first one, so UpdateSubListView does nothing before
	 * then.
	 */
	private Adapter DataAdapter;

	private void Init(Context context, View parent) {
		Context = context;
		ParentView = parent;

		LayoutInflater factory = (LayoutInflater) Context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ContentView = factory.inflate(R.layout.context_menu_wd,
				null);
		ContentView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Close();
			}
		});
		// Consumes every key; Back on ACTION_DOWN closes the popup.
		ContentView.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean value = true;
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						Close();
					}
				}

				return value;
			}

		});

		Title = (TextView) ContentView
				.findViewById(R.id.contextMenuTitle);

		ContentView.bringToFront();

		super.setContentView(ContentView);
		setFocusable(true);

		setAnimationStyle(R.style.context_menu_anim);

		update();
	}

	public void Show() {
		if (DataSource != null) {

			ListView contextMenuListView = (ListView) ContentView
					.findViewById(R.id.contextMenuList);
			// A new adapter on each Show replaces the one that UpdateSubListView notifies.
			DataAdapter = new Adapter(Context);
			contextMenuListView.setAdapter(DataAdapter);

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

	public void setTitle(String Name) {
		if (Name == null)
			Title.setText(R.string.context_menu_title );
		else
			Title.setText(Name.trim());
	}

	/**
	 * Follows the same rules as in ContextMenu: false for null, an empty list makes DataSource
	 * null, and otherwise the rows are refilled in order. The adapter reads the field directly, so
	 * the change shows after UpdateSubListView.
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

	public class Adapter extends BaseAdapter {
		protected static final int BUTTON_ADD = 0;
		private LayoutInflater mInflater;

		public Adapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		// 获得数据项的总数
		public int getCount() {

			// Zero when DataSource is null, so the list shows no rows.
			int Count = 0;

			if (DataSource != null) {
				Count = DataSource.size();
			}

			return Count;
		}

		// 获得数据项
		public Object getItem(int position) {
			// Rows are read straight from DataSource by position, not through getItem.
			return null;
		}

		// 获得数据项ID
		public long getItemId(int position) {
			return position;
		}

		// 获得数据视图
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = null;

			if (DataSource != null) {
				final int Pos = position;

				ItemViewHolder holder;
				// A row view is inflated only when none is recycled. The holder is stored as the
				// tag, so reused rows skip the findViewById lookups.
				if (convertView == null) {
					holder = new ItemViewHolder();
					convertView = mInflater.inflate(
							R.layout.context_menu_item_wd,
							null);

					holder.Delete = (ImageView) convertView.findViewById(R.id.wd_item_delete);

					holder.Title = (TextView) convertView
							.findViewById(R.id.wd_item_title);

					convertView.setTag(holder);
				} else {
					holder = (ItemViewHolder) convertView.getTag();
				}
				holder.Title.setText((String) DataSource.get(Pos).get("Name"));

				// Reset on every bind because a recycled row may now show a different position; a
				// view first bound at 0 and reused at 5 must report 5.
				holder.Delete.setTag(position);
				holder.Delete.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (ItemClickListener == null || v == null
								|| v.getTag() == null)
							return;

						int position = -1;
						try {
							// The tag is the Integer set above, parsed back from its text; if
							// parsing fails, position becomes -1.
							position = Integer.parseInt(String.valueOf(v
									.getTag()));
						} catch (Exception e) {
							position = -1;
						} finally {
							// Placed in finally, so the listener is called even with -1.
							ItemClickListener.onItemDeleteClick(position);
						}
					}
				});

				view = convertView;
			}

			return view;
		}
	}

	public class ItemViewHolder {
		public ImageView Delete;
		public TextView Title;
	}

	/**
	 * Redraws the open list from the current DataSource.
	 */
	public void UpdateSubListView() {
		if (DataAdapter != null)
			DataAdapter.notifyDataSetChanged();
	}

	public void SetOnItemClickListener(OnItemClickListener listener) {
		ItemClickListener = listener;
	}

}
