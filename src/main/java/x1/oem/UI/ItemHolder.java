/*
 * Plain holder for one list row's name, online, thumbnail and icon views.
 */
package x1.oem.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemHolder {
	 public TextView Name;// 名称
	 public TextView Online;
	 public ImageView Thumbnail;// 缩略图
	 public View Icon;
}
