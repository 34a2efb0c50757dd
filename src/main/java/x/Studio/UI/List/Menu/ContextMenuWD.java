/*
 * Shows a full-window popup list of named entries in which each row also has a delete image; a tap
 * on its background, the back key or a row choice dismisses it. SetItem fills DataSource, Show
 * binds a fresh inner Adapter that reads that outer field on every call, and UpdateSubListView
 * asks the adapter to redraw after the data changes. A row choice reaches the listener as
 * onItemClick and then closes the popup; a delete tap reaches onItemDeleteClick and leaves it
 * open.
 */
package x.Studio.UI.List.Menu;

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

import x.Studio.Ali.R;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class ContextMenuWD extends PopupWindow
{
	private Context Context;
	private View ParentView;

	private View ContentView;
	private TextView Title;
	private Adapter DataAdapter;
	private ArrayList<HashMap<String, Object>> DataSource;
	private OnItemClickListener ItemClickListener;

	public ContextMenuWD(Context context, View ParentView)
	{
		// The superclass's first argument is the initial content view; Init replaces it with the
		// inflated layout, and both sizes fill the parent.
		super(ParentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		Init(context, ParentView);
	}

	private void Init(Context context, View ParentView)
	{
		Context = context;
		this.ParentView = ParentView;
		
		
		LayoutInflater lay = (LayoutInflater) Context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		ContentView = lay.inflate(R.layout.context_menu_wd, null);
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
				// Every key event is consumed while the menu has focus; only back on key down
				// closes it.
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
		setAnimationStyle(R.style.context_menu_anim);
		
		update();

	}

	public void Show()
	{
		if (DataSource != null)
		{
			ListView contextMenuListView = (ListView) ContentView.findViewById(R.id.contextMenuList);
			
			// A new adapter is made on each Show, and it becomes the one UpdateSubListView
			// notifies.
			DataAdapter = new Adapter(Context);
			
			contextMenuListView.setAdapter(DataAdapter);
			contextMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{
					if (ItemClickListener != null)
					{
						// Because getItemId returns the position, the id passed here equals the
						// position.
						ItemClickListener.onItemClick(arg2, arg3);
					}

					Close();
				}
			});

		}

		setFocusable(true);
		setTouchable(true);
		update();

		// NO_GRAVITY at 0,0 places the fill-parent popup at the window's top-left, covering it.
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
		// Null falls back to the default title resource; other names are trimmed of surrounding
		// spaces.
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
		// Returns false only for a null list; an empty list sets DataSource to null, so a bound
		// adapter reports zero rows after UpdateSubListView.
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
					// Clearing and refilling the same list keeps the bound adapter reading it; a
					// showing menu redraws only after UpdateSubListView.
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
	
	public void UpdateSubListView()
	{
		// Before the first Show there is no adapter, so this call does nothing.
		if(this.DataAdapter!=null)
		{
			DataAdapter.notifyDataSetChanged();
		}
	}

	public void SetOnItemClickListener(OnItemClickListener listener)
	{
		this.ItemClickListener = listener;
	}

	// 接口定义
	public interface OnItemClickListener
	{
		/**
		 * First callback gets the position of the row whose delete image was tapped; the second
		 * gets the chosen row's position and id.
		 */
		void onItemDeleteClick(int position);
		void onItemClick(int position, long id);
	}
	
	/**
	 * Stored as a row view's tag so a recycled row reuses its title and delete views without
	 * looking them up again.
	 */
	public class ItemViewHolder
	{
		public TextView Title;
		public ImageView Delete;
	}
	
	
	public class Adapter extends BaseAdapter
	{
		private LayoutInflater mInflater;
		protected static final int BUTTON_ADD = 0;
		public Adapter(Context context)
		{
			this.mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount()
		{
			// Reads the outer DataSource field each time, so a null list shows zero rows without a
			// new adapter, and getView is not asked for rows.
			return DataSource != null ? DataSource.size() : 0;
		}
		
		@Override
		public Object getItem(int position)
		{
			// Rows are built from DataSource directly, so no item object is returned.
			return null;
		}
		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View view = null;
			if (DataSource != null)
			{
				final int Pos = position;
				ItemViewHolder holder=null;
				// A null convertView means no recycled row is available, so one is inflated and
				// its holder stored as its tag; otherwise the holder from that earlier inflation
				// is reused.
				if (convertView == null)
				{

						holder = new ItemViewHolder();

						convertView = mInflater.inflate(R.layout.context_menu_item_wd, null);
						holder.Delete=(ImageView)convertView.findViewById(R.id.wd_item_delete);
						holder.Title=(TextView)convertView.findViewById(R.id.wd_item_title);
						convertView.setTag(holder);
				}
				else
				{
					holder = (ItemViewHolder) convertView.getTag();
				}
				
				holder.Title.setText((String)DataSource.get(Pos).get("Name"));
				
				// The position is stored on the delete view each time because rows are recycled;
				// the click handler reads the tag at click time, so it reports the row the view
				// now shows.
				holder.Delete.setTag(position);
				holder.Delete.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (ItemClickListener != null && v!=null && v.getTag()!=null)
						{
							int position=-1;
							try
							{
							// The tag is an Integer, so its string form parses back to the
							// position, e.g. tag 3 gives 3.
							position=Integer.parseInt(String.valueOf(v.getTag()));
							}
							catch(Exception e)
							{
								position=-1;
								return;
							}
							finally
							{
								ItemClickListener.onItemDeleteClick(position);
							}
						}

					}
				});
				view = convertView;
			}
			
			return view;
		}
		
	}


}
