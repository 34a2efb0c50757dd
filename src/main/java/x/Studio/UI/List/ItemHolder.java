/*
 * Plain field holder caching one list row's text and image views for reuse.
 */
package x.Studio.UI.List;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemHolder
{
	public TextView Name;

	public TextView Online;
	public ImageView Icon;
	public ImageView Thumbnail;
}
