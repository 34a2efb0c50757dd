/*
 * Main screen with five pages chosen by the bottom buttons: remote devices, LAN devices, local
 * capture and recording files, alarm events and version info. Every page change goes through Show.
 * Show records the page in nowLayout, highlights the button, and fills either the shared list or
 * the info text. A LAN callback, registered in onCreate and removed in onDestroy, redraws the LAN
 * page when a device reports in, but only while that page is showing. Splash opens this screen
 * with the starting page in the nowLayout extra and shares InitLan.
 */
package x1.Studio.Ali;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import x.ylt.cam.R;

import x1.Studio.Core.Event;
import x1.Studio.Core.EventInfo;
import x1.Studio.Core.ILanServiceCallback;
import x1.Studio.Core.IServiceCall;
import x1.Studio.Core.OnlineService;
import x1.Studio.Core.RecordVideo;
import x1.Studio.Core.Screenshot;
import x1.Studio.Core.Tool;
import x1.oem.UI.xButton;
import x1.oem.UI.xUpdateDialog;

/**
 * 主界面：0远程设备 1局域网设备 2文件 3报警事件 4信息，由底部按钮切换
 */
public class Main extends Activity {
	private IServiceCall Service;
	private ListView MainList;
	private TextView MainInfo;
	private List<Button> btnList = new ArrayList<Button>();
	private xButton xbutton = new xButton();
	private ILanServiceCallback.Stub LanCallback;
	/**
	 * Rebuilt on each visit to the file page, in the same order as its rows: screenshots first,
	 * then recordings.
	 */
	public List<Screenshot> Screenshots = new ArrayList<Screenshot>();
	public List<RecordVideo> RecordVideos = new ArrayList<RecordVideo>();
	private int nowLayout = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		Service = OnlineService.getInstance();
		MainList = (ListView) findViewById(R.id.main_list);
		MainInfo = (TextView) findViewById(R.id.main_info);
		// Buttons are kept in page order; index 5 is the info button used when an update is
		// available.
		int[] Ids = { R.id.internet_btn, R.id.lan_btn, R.id.file_btn, R.id.event_btn, R.id.info_btn, R.id.info_n_btn };
		for (int Id : Ids) {
			btnList.add((Button) findViewById(Id));
		}
		// When a newer version was found, this swaps which info view is visible.
		if (Update.isUpdate) {
			findViewById(R.id.btn_Info_new).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_Info).setVisibility(View.GONE);
		}
		// 局域网设备到达时刷新局域网页
		LanCallback = new ILanServiceCallback.Stub() {
			public void GetDeviceListCallBack(int hkId, int ChannelCount, String Devid, String DevIp, String SpsEvent, String Name) {
				// Ignores the reported device data and rebuilds the LAN page from the service
				// cache.
				if (nowLayout == 1) Show(1);
			}
			public void GetAlarmMail(String mailInfo) {}
			public void GetWifiInfo(String wifiInfo) {}
			public void GetTelephoneInfo(String Telephone) {}
			public void GetMenCiValue(int Magnetic) {}
			public void GetMenCiStatus(int Magnetic) {}
			public void GetNasParam(String param) {}
		};
		Service.registerCallback(LanCallback);
		Show(getIntent().getIntExtra("nowLayout", 0));
	}

	/**
	 * 注册局域网服务并刷新局域网设备，成功返回true
	 */
	static boolean InitLan(IServiceCall Service) {
		// Both calls must return 0. Because && short-circuits, the refresh is skipped if
		// registration fails.
		return Service.RegionLanServer() == 0 && Service.RefreshLan() == 0;
	}

	private void Show(int index) {
		nowLayout = index;
		// Page 4 maps to button index 5 when an update exists, so the update variant of the info
		// button is the one highlighted.
		xbutton.select(btnList.get((index == 4 && Update.isUpdate) ? 5 : index), btnList, this);
		MainList.setVisibility(index == 4 ? View.GONE : View.VISIBLE);
		MainInfo.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
		// Screen height is handed to the device adapters.
		int HeightPixels = getResources().getDisplayMetrics().heightPixels;
		List<HashMap<String, String>> Rows = new ArrayList<HashMap<String, String>>();
		switch (index) {
		case 0:
			// The device pages return early because they install their own adapters. Pages 2 and 3
			// break out to the shared two-line adapter at the end.
			MainList.setAdapter(new xDeviceListAdapter(this, Service.GetOnlineTerminalCache(), HeightPixels, null));
			return;
		case 1:
			// LAN setup is retried on each visit until Tool.IsLanInit records a success.
			if (!Tool.IsLanInit) Tool.IsLanInit = InitLan(Service);
			MainList.setAdapter(new xDeviceListAdapterForLan(this, Service.GetLanTerminalCache(), HeightPixels, null));
			return;
		case 2:
			Screenshots.clear();
			RecordVideos.clear();
			// Each row shows the file name, then the size and modified time separated by two
			// spaces.
			for (File f : ListFiles(Global.GetCaptureFilePath())) {
				Screenshot s = new Screenshot(f.getName(), f.getPath(), Global.GetFormatSize(f.length()), Global.GetFormatTime(f.lastModified()), "image");
				Screenshots.add(s);
				Rows.add(Row(s.Name, s.Size + "  " + s.Create));
			}
			for (File f : ListFiles(Global.GetRecordVideoFilePath())) {
				RecordVideo r = new RecordVideo(f.getName(), f.getPath(), Global.GetFormatSize(f.length()), Global.GetFormatTime(f.lastModified()));
				RecordVideos.add(r);
				Rows.add(Row(r.Name, r.Size + "  " + r.Create));
			}
			break;
		case 3:
			for (EventInfo ev : new Event(this).GetEventList()) {
				Rows.add(Row(ev.getTitle(), ev.getMessage()));
			}
			break;
		// Index 4 lands here and shows the version text instead of the list.
		default:
			ShowInfo();
			return;
		}
		// Keys "1" and "2" from Row map to the two text lines of the built-in two-line item.
		MainList.setAdapter(new SimpleAdapter(this, Rows, android.R.layout.simple_list_item_2,
				new String[] { "1", "2" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	private HashMap<String, String> Row(String Line1, String Line2) {
		HashMap<String, String> Row = new HashMap<String, String>();
		Row.put("1", Line1);
		Row.put("2", Line2);
		return Row;
	}

	/**
	 * 目录下的文件，按名称倒序(新的在前)
	 */
	private File[] ListFiles(String Dir) {
		// listFiles gives null for a missing or unreadable directory, which is treated as an empty
		// page.
		File[] Files = new File(Dir).listFiles();
		if (Files == null) return new File[0];
		// Sorted by path first so Tool.sortFileList always receives the files in a fixed order.
		Arrays.sort(Files);
		return Tool.sortFileList(Files);
	}

	private void ShowInfo() {
		// The version line is always shown. Update text and a click-to-update dialog are added
		// only when Update.isUpdate is set.
		String Text = getString(R.string.str_Version, Update.getVerName(this));
		if (Update.isUpdate) {
			Text += "\n" + getString(R.string.str_New_Version, Update.newVerName) + "\n" + Update.newVerInfo;
			MainInfo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					new xUpdateDialog(Main.this, R.style.MyDialog).show();
				}
			});
		} else {
			Text += "\n" + getString(R.string.str_No_Update);
		}
		MainInfo.setText(Text);
	}

	/**
	 * Handlers for the five page buttons, each mapping to its page index.
	 */
	public void WanOnClick(View v) {
		Show(0);
	}

	public void LanOnClick(View v) {
		Show(1);
	}

	public void FileOnClick(View v) {
		Show(2);
	}

	public void EventOnClick(View v) {
		Show(3);
	}

	public void InfoOnClick(View v) {
		Show(4);
	}

	@Override
	protected void onDestroy() {
		// Unregisters so the service stops calling into a destroyed screen.
		Service.unregisterCallback(LanCallback);
		super.onDestroy();
	}
}
