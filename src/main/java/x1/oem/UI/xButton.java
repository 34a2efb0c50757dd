/*
 * Keeps the look of a bottom tab bar in step with the selected button. select restores the normal
 * drawable and label color of the previously chosen button, then gives the new button its selected
 * drawable and label color and remembers it for the next call. Labels are found through the Main
 * activity by fixed ids, one per button id, and the info and info_n buttons share drawables.
 */
package x1.oem.UI;

import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import x.ylt.cam.R;

import x1.Studio.Ali.Main;

/**
 * 模拟底部按钮的选中状态
 */
public class xButton {

	private Button bottomImg;
	private TextView bottomText;
	
	/**
	 * The new label is set only when v matches an entry of btnList and has one of the six known
	 * ids; otherwise bottomText keeps the previous label, and on the first call it is still null.
	 */
	public void select(Button v,List<Button> btnList,Main context){
		if(bottomImg!=null){
			switch (bottomImg.getId()) {
			case R.id.internet_btn:
				bottomImg.setBackgroundResource(R.drawable.start_bottom_remote);
				break;
			case R.id.lan_btn:
				bottomImg.setBackgroundResource(R.drawable.start_bottom_search);
				break;
			case R.id.file_btn:
				bottomImg.setBackgroundResource(R.drawable.start_bottom_file);
				break;
			case R.id.event_btn:
				bottomImg.setBackgroundResource(R.drawable.start_bottom_event);
				break;
			case R.id.info_btn:
				bottomImg.setBackgroundResource(R.drawable.start_bottom_info);
				break;
			case R.id.info_n_btn:
				bottomImg.setBackgroundResource(R.drawable.start_bottom_info);
				break;
			default:
				break;
			}
			// Runs before the loop, so bottomText still refers to the old label.
			bottomText.setTextColor(context.getResources().getColor(R.color.list_bg));
		}
		for (int i = 0; i < btnList.size(); i++) {
			if (btnList.get(i).getId() == v.getId()) {
				if (v.getId() == R.id.internet_btn) {
					//初始化模拟布局id
					v.setBackgroundResource(R.drawable.start_bottom_remote_s);
					bottomText=(TextView) context.findViewById(R.id.internet_text);
				}
				if (v.getId() == R.id.lan_btn) {
					//初始化模拟布局id
					v.setBackgroundResource(R.drawable.start_bottom_search_s);
					bottomText=(TextView) context.findViewById(R.id.lan_text);
				}
				if (v.getId() == R.id.event_btn) {
					//初始化模拟布局id
					v.setBackgroundResource(R.drawable.start_bottom_event_s);
					bottomText=(TextView) context.findViewById(R.id.event_text);
				}
				if (v.getId() == R.id.file_btn) {
					//初始化模拟布局id
					v.setBackgroundResource(R.drawable.start_bottom_file_s);
					bottomText=(TextView) context.findViewById(R.id.file_text);
				}
				if (v.getId() == R.id.info_btn) {
					//初始化模拟布局id
					v.setBackgroundResource(R.drawable.start_bottom_info_s);
					bottomText=(TextView) context.findViewById(R.id.info_text);
				}
				if (v.getId() == R.id.info_n_btn) {
					//初始化模拟布局id
					v.setBackgroundResource(R.drawable.start_bottom_info_s);
					bottomText=(TextView) context.findViewById(R.id.info_n_text);
				}
			}
		}
		// Stored so the next call knows which button to reset.
		bottomImg=v;
		bottomText.setTextColor(context.getResources().getColor(R.color.x_button_selected));
	}
}
