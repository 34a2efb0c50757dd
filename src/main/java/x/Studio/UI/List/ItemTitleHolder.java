/*
 * Plain field holder caching one list row's title text view for reuse.
 */
package x.Studio.UI.List;

import android.widget.TextView;

public class ItemTitleHolder
{
	public TextView title;
}
