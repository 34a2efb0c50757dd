/*
 * Shows a progress dialog while logging in, then routes to Main or back to Start. When the
 * IsOnline extra is true, which is the default, it registers a callback and asks the service to
 * log in with the Name and Word extras. It then waits for LoginCallBack. Otherwise it sets up LAN
 * discovery synchronously and finishes at once. Either way LoginResult closes the dialog, starts
 * the next screen with CLEAR_TOP and finishes this one.
 */
package x1.Studio.Ali;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import x.ylt.cam.R;

import x1.Studio.Core.IOnlineServiceCallback;
import x1.Studio.Core.IServiceCall;
import x1.Studio.Core.OnlineService;
import x1.Studio.Core.Tool;
import x1.oem.UI.xProgressDialog;
import x1.oem.UI.xToast;

/**
 * 登录过程：在线用账号登录广域网，局域网注册并刷新局域网设备，成功后打开Main
 */
public class Splash extends Activity {
	private IServiceCall Service;
	private IOnlineServiceCallback.Stub OnlineCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Service = OnlineService.getInstance();
		xProgressDialog.showMsg(getString(R.string.str_Logining), this, null);
		Intent intent = getIntent();
		if (intent.getBooleanExtra("IsOnline", true)) {
			OnlineCallback = new IOnlineServiceCallback.Stub() {
				public void LoginCallBack(int isSuccess) {
					// Only 1 counts as success; the result is kept in Tool.IsLogin for other
					// screens.
					Tool.IsLogin = (isSuccess == 1);
					LoginResult(Tool.IsLogin, 0);
				}
				public void RegionMonServerCallBack(int state) {}
				public void GetDeviceListCallBack() {}
				public void GetPushInfo(String pushInfo) {}
				public void GetMenCiValue(int value) {}
				public void GetMenCiStatus(int value) {}
			};
			Service.registerCallback(OnlineCallback);
			Service.Login("", intent.getStringExtra("Name"), intent.getStringExtra("Word"));
		} else {
			Tool.IsLanInit = Main.InitLan(Service);
			LoginResult(Tool.IsLanInit, 1);
		}
	}

	/**
	 * 成功打开Main的指定页，失败回到登录界面并提示
	 */
	private void LoginResult(boolean Success, int Layout) {
		xProgressDialog.close();
		Intent intent = new Intent();
		if (Success) {
			Global.loginTime = System.currentTimeMillis();
			intent.setClass(this, Main.class);
			// An online success opens page 0 (remote devices); a LAN-only start opens page 1.
			intent.putExtra("nowLayout", Layout);
		} else {
			xToast.makeText(this, R.string.str_Login_Fail).show();
			intent.setClass(this, Start.class);
			intent.putExtra("isfirst", false);
		}
		// CLEAR_TOP drops any screens above an existing instance of the target.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		if (OnlineCallback != null) {
			// Only the online path registered a callback, hence the null check.
			Service.unregisterCallback(OnlineCallback);
		}
		super.onDestroy();
	}
}
