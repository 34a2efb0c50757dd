package x1.oem.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemHolder {
	 public TextView N;// 名称
	 public TextView O;
	 public ImageView T;// 图标
	 public View I;
}
