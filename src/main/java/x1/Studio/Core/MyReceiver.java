/*
 * Handles two kinds of broadcast, and only while the push switch in preferences is on, which is
 * the default. For the push action arriving at least one second after the last handled push, it
 * builds an alarm text from a stored name for the code value plus the current time. It may also
 * decode a second field into transfer details and hand them, with a target in the alarm folder, to
 * FtpUtil. It then records an Event and posts a notification that opens Main. For a connectivity
 * change at least five seconds after the last attempt, it starts the NetConnect activity with the
 * default account's credentials if any network reports CONNECTED. Both throttles keep their
 * timestamps in Global.
 */
package x1.Studio.Core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import x.ylt.cam.R;

import x1.Studio.Ali.Global;
import x1.Studio.Ali.Main;
import x1.Studio.Ali.NetConnect;

public class MyReceiver extends BroadcastReceiver {
    private String message;

    private String codeValue;
    private String alarmName;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Preferences are re-read on every broadcast, and a missing push key counts as enabled.
        pushSwichFlag = context.getSharedPreferences("pushFlag", Context.MODE_PRIVATE);
        codeFlag = context.getSharedPreferences("code", Context.MODE_PRIVATE);

        boolean flag = pushSwichFlag.getBoolean("push", true);
        if (flag) {
            if ("studycode.action.broadcast".equals(intent.getAction())) {
                long nowtime = System.currentTimeMillis();
                // A push arriving within 1000 ms of the last handled one is dropped entirely, with
                // no event or notification. Global.pushTime advances only once a push has been
                // handled.
                if ((nowtime - Global.pushTime) >= 1000) {

                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());
                    String time = formatter.format(curDate);

                    String localPath = "";
                    String localName = "";

                    message = bundle.getString("message");
                    codeValue = bundle.getString("codevalue");
                    System.out.println("message=" + message);

                    // The message is split on ';'. Part 0 becomes the notification title, and part
                    // 1 holds the encoded transfer details or the literal (null).
                    String messageParts[] = message.split(";");
                    title = messageParts[0];

                    String ftpInfo[] = null;

                    // Looks up a user-given alarm name for the code value. For example, a stored
                    // name Door gives "Door " followed by the timestamp, while no name or an empty
                    // one gives "Alarm " followed by the timestamp.
                    alarmName = codeFlag.getString(codeValue, null);

                    if (alarmName == null || alarmName.equals("")) {
                        message = "Alarm " + time;
                    } else {
                        message = alarmName + " " + time;
                    }
                    // A failure while parsing or starting the transfer, such as a missing part 1
                    // or a non-numeric port, is caught and printed. The event and notification
                    // below still go out.
                    try {
                        String decodeStr = messageParts[1];
                        // When the field is (null), nothing is decoded and ftpInfo stays null, and
                        // the second check skips the transfer.
                        if (!decodeStr.equals("(null)")) {
                            decodeStr = sccDecodePushBuf(decodeStr);
                            ftpInfo = decodeStr.split(";");
                        }

                        if (!decodeStr.equals("(null)")) {
                            // The decoded layout is path;fileName;port;user;password, where path
                            // is the host followed by '/'-separated directories. For example,
                            // h/a/b yields host h and filePath a/b/.
                            String filePathStr = ftpInfo[0];
                            String pathStr[] = filePathStr.split("/");
                            String host = pathStr[0];
                            String filePath = getPath(pathStr);
                            String fileName = ftpInfo[1];
                            int port = Integer.parseInt(ftpInfo[2]);
                            String userName = ftpInfo[3];
                            String pwd = ftpInfo[4];

                            localPath = Global.GetAlarmFilePath();
                            // A file name that resolves outside the alarm folder, such as ../x,
                            // throws here. That lands in the catch, so no transfer is started and
                            // localName stays empty.
                            if (!isInsideFolder(localPath, fileName)) {
                                throw new IOException("Invalid file name: " + fileName);
                            }
                            localName = fileName;
                            FtpUtil fu = new FtpUtil(userName, pwd, host, port,
                                    filePath, fileName, localPath, localName);
                            fu.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With no transfer set up, localPath and localName are still empty, so the
                    // event is stored with an empty file path.
                    Event events = new Event(context, title, message, localPath + localName);
                    events.insert();
                    showNotification(context, title, message);

                    Global.pushTime = nowtime;
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                long nowtime = System.currentTimeMillis();

                // Connectivity broadcasts within 5000 ms of the last attempt are ignored, and the
                // timestamp is refreshed whether or not a connected network is found.
                if ((nowtime - Global.loginTime) >= 5000) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                        // Stops at the first network in the CONNECTED state, so a single broadcast
                        // triggers at most one login.
                        for (int i = 0; i < info.length; i++) {
                            NetworkInfo.State netstate = info[i].getState();
                            if (NetworkInfo.State.CONNECTED == netstate) {
                                System.out.println("------------> Network is ok");
                                Global.loginTime = nowtime;
                                Login(context);
                                return;
                            }
                        }
                    }

                    Global.loginTime = nowtime;
                }
            } else {
                Log.d(TAG, "Unhandled intent - " + intent.getAction());
            }
        }
    }

    /**
     * Joins every element after the first, each followed by '/'. For example, [h, a, b] gives
     * a/b/, and a path with no '/' gives an empty string.
     */
    private String getPath(String[] pathStr) {
        String newPath = "";
        for (int i = 1; i < pathStr.length; i++) {
            newPath = newPath + pathStr[i];
            newPath = newPath + "/";
        }
        return newPath;
    }

    /**
     * Both paths are canonicalized so that .. and symbolic links are resolved before the
     * comparison. Appending the separator keeps a sibling such as base2 from matching base, and a
     * name that resolves to the folder itself also fails.
     */
    private boolean isInsideFolder(String base, String name) throws IOException {
        File dir = new File(base).getCanonicalFile();
        File target = new File(dir, name).getCanonicalFile();
        return target.getPath().startsWith(dir.getPath() + File.separator);
    }

    private String sccDecodePushBuf(String str) {
        return OnlineService.sccDecodeBuf(str);
    }

    private SharedPreferences pushSwichFlag = null;
    private SharedPreferences codeFlag = null;

    private String title;

    /**
     * Starts NetConnect only when the default account reports complete info. NEW_TASK is needed
     * because a receiver's context is not an activity.
     */
    private void Login(Context context) {
        final Account UserInfo = new Account(context).GetDefault();
        if (UserInfo.IsCompleteInfo()) {
            Intent Login = new Intent();
            Login.putExtra("Name", UserInfo.getUserName());
            Login.putExtra("Word", UserInfo.getPassWord());
            Login.setAction(Intent.ACTION_MAIN);
            Login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Login.addCategory(Intent.CATEGORY_LAUNCHER);
            Login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Login.setClass(context, NetConnect.class);
            context.startActivity(Login);
        }
    }

    private void showNotification(Context context, String title, String message) {

        CharSequence tickerText = title;
        CharSequence contentTitle = title;
        CharSequence contentText = message;

        long when = System.currentTimeMillis();

        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(ns);

        int icon = R.drawable.icon;
        Notification notification = new Notification(icon, tickerText, when);


        Intent notificationIntent = new Intent();

        Bundle mBundle = new Bundle();
        mBundle.putInt("nowLayout", 3);
        notificationIntent.setClass(context, Main.class);
        notificationIntent.putExtras(mBundle);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        Tool.IsLanInit = true;
        // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one
        // PendingIntent, and its extras are replaced by the latest ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, contentTitle, contentText,
                contentIntent);
        // 自动消失
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 提示音
        notification.defaults |= Notification.DEFAULT_SOUND;

        // The id is the current time truncated to int, so each alarm gets its own notification
        // instead of replacing the previous one.
        int mId = (int) when;
        mNotificationManager.notify(mId, notification);
    }

    private static final String TAG = "MyReceiver";
}
