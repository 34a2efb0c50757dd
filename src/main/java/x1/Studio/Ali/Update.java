/*
 * Keeps the result of the version check in static fields that the main screen and the update
 * dialog read. getServerVerCode downloads the version file. Only when the whole file is parsed
 * does it overwrite newVerCode, newVerName and newVerInfo; isUpdate is not set here. getVerCode
 * and getVerName read the installed package and fall back to -1 or an empty string.
 */
package x1.Studio.Ali;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本检查：更新服务器上的 ver.txt 第一行是最新的 versionCode，第二行是版本名，其余是更新说明；
 * 安装包是同目录下的 cam.apk
 */
public class Update {
	public static final String UPDATE_VER = "http://update.example/ylt/";
	public static final String UPDATE_APK = UPDATE_VER + "cam.apk";
	/**
	 * -1 until a check succeeds.
	 */
	public static int newVerCode = -1;
	public static String newVerName = "";
	public static String newVerInfo = "";
	public static boolean isUpdate = false;

	/**
	 * 从更新服务器读取最新版本，读到返回true
	 */
	public static boolean getServerVerCode(Context context) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(UPDATE_VER + "ver.txt").openConnection();
			// Five-second connect and read timeouts keep the check from hanging.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			// A missing or non-numeric first line throws, failing the whole check and leaving the
			// old values.
			int code = Integer.parseInt(reader.readLine().trim());
			String name = reader.readLine();
			StringBuilder info = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are joined with newlines and no trailing one, e.g. lines a and b give
				// "a\nb".
				info.append(info.length() > 0 ? "\n" : "").append(line);
			}
			reader.close();
			newVerCode = code;
			newVerName = name == null ? "" : name.trim();
			newVerInfo = info.toString();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 已安装的 versionCode，查不到返回-1
	 */
	public static int getVerCode(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (Exception e) {
			return -1;
		}
	}

	public static String getVerName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
