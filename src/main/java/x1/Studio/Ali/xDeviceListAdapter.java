/*
 * List adapter that builds one row per TerminalGroup from a shared layout and reuses rows through
 * an ItemHolder stored in each row's tag. Each row shows the group's name and online text, black
 * when online and grey otherwise. It also shows a thumbnail looked up by device id. The icon's tag
 * is the row position, so the single click listener passed in can tell which row was tapped.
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

import x1.Studio.Core.TerminalGroup;
import x1.Studio.Core.Thumbnail;
import x1.oem.UI.ItemHolder;

public class xDeviceListAdapter extends BaseAdapter {
	
	private Context context = null;
	private LayoutInflater mGroupInflater;
	private View.OnClickListener IconOnClickListener;

	public xDeviceListAdapter(Context c,
			List<TerminalGroup> DataSource,
			int HeightPixels,
			View.OnClickListener IconOnClickListener) {
		
		context = c;
		mGroupInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.IconOnClickListener = IconOnClickListener;
		this.DataSource = DataSource;
	}
	
	public List<TerminalGroup> DataSource;

	/**
	 * A null DataSource gives an empty list.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if(DataSource != null){
			count = DataSource.size();
		}
		return count;
	}
	
	
	@Override
	public Object getItem(int position) {
		// No item object is returned; row data is reached through DataSource by position.
		return null;
	}
	

	@Override
	public long getItemId(int position) {
		return position;
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			
		ItemHolder holder;
    	
        // A row is inflated and its holder built only when no recycled view is given. The icon
        // listener is attached once per row view.
        if (convertView == null) {
        	
        	convertView = mGroupInflater.inflate(R.layout.b, null);
        	
            holder = new ItemHolder();
            holder.Icon = convertView.findViewById(R.id.icon);
		    holder.Icon.setOnClickListener(IconOnClickListener);

		    holder.Thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);

            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                   AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(lp);

            convertView.setTag(holder);
            holder.Name = (TextView) convertView.findViewById(R.id.y);
            holder.Online = (TextView) convertView.findViewById(R.id.z);
        } else {
            // A recycled row brings back the holder set when it was inflated.
            holder = (ItemHolder) convertView.getTag();
        }

        TerminalGroup info = null;
        if(DataSource != null){
        	
        	info = DataSource.get(position);
        }  
        
        if(info != null)
        {
        	if(holder != null){                	
            	String isOnline = info.getGroup().getOnline();
            	holder.Name.setText(info.getGroup().getName());
                holder.Online.setText(isOnline);
                // Either of the two online literals gives black text; any other status is grey.
                if(isOnline.equals("在线") || isOnline.equals("Online")){
                	holder.Online.setTextColor(Color.BLACK);
                }else{
                	holder.Online.setTextColor(Color.GRAY);
                }
                
                // With no thumbnail, the default drawable is set, which also replaces a recycled
                // row's previous image.
                Thumbnail thumbnail = new Thumbnail(context).Get(info.getGroup().getDevId());
                if(thumbnail != null)
                {
                	holder.Thumbnail.setImageBitmap(thumbnail.GetBitmap());
                }else{
                	holder.Thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.default_thumbnail)); 
                }
                // The position is re-tagged on every bind, so recycled rows report their current
                // position.
                holder.Icon.setTag(position);
            }
        }
        
        return convertView;
	}
	
}
