/*
 * List adapter that builds one row per TerminalLan from the same row layout, reusing rows through
 * an ItemHolder in the view tag. Each row shows the terminal's Name field and online text, always
 * in black, and a thumbnail looked up by its Id, falling back to a default image. The icon is
 * tagged with the row position for the shared click listener. Any exception while building a row
 * is printed, and convertView is returned as it stands.
 */
package x1.Studio.Ali;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import x.ylt.cam.R;

import x1.Studio.Core.TerminalLan;
import x1.Studio.Core.Thumbnail;
import x1.oem.UI.ItemHolder;

public class xDeviceListAdapterForLan extends BaseAdapter {

	private Context context = null;
	private LayoutInflater mGroupInflater;
	private View.OnClickListener IconOnClickListener;

	public xDeviceListAdapterForLan(Context c,
			List<TerminalLan> DataSourceList, int HeightPixels,
			View.OnClickListener IconOnClickListener) {

		context = c;
		mGroupInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.IconOnClickListener = IconOnClickListener;
		this.DataSource = DataSourceList;
	}

	public List<TerminalLan> DataSource;

	/**
	 * A null DataSource gives zero rows.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (DataSource != null) {
			count = DataSource.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// No item object is returned; callers reach the terminal through DataSource by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {

			ItemHolder holder;

			// Only a missing convertView is inflated. Then the holder is built and the icon
			// listener attached once.
			if (convertView == null) {

				convertView = mGroupInflater.inflate(R.layout.b, null);

				holder = new ItemHolder();
				holder.Icon = convertView.findViewById(R.id.icon);
				holder.Icon.setOnClickListener(IconOnClickListener);

				holder.Thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);

				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(lp);

				convertView.setTag(holder);
				holder.Name = (TextView) convertView.findViewById(R.id.y);
				holder.Online = (TextView) convertView.findViewById(R.id.z);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			TerminalLan info = null;
			if (DataSource != null) {
				info = DataSource.get(position);
			}

			if (info != null) {
				if (holder != null) {
					
					holder.Name.setText(info.Name);
					
					String isOnline = info.getOnline();
					holder.Online.setText(isOnline);
					// Unlike the group adapter, the status text is black whatever its value.
					holder.Online.setTextColor(Color.BLACK);

					// A missing thumbnail falls back to the default drawable, so a recycled row
					// never keeps an old image.
					Thumbnail thumbnail = new Thumbnail(context).Get(info.Id);
					if (thumbnail != null) 
					{
						holder.Thumbnail.setImageBitmap(thumbnail.GetBitmap());
					} 
					else 
					{
						
						holder.Thumbnail.setImageDrawable(context.getResources()
								.getDrawable(R.drawable.default_thumbnail));
					
						
					}

					// The icon's tag is refreshed on each bind, so the click listener reads the
					// current row position.
					holder.Icon.setTag(position);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return convertView;
	}

}
