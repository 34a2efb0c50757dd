/*
 * Drives the alarm receiver through real broadcasts. Push sends the alarm action with a message
 * and a code value, then idles the main looper so the receiver has run before the assertions. A
 * message is a title and a payload joined by a semicolon: (null) means no file, and otherwise the
 * payload is Base64 of host/folder;file;port;user;password. From that payload the receiver fetches
 * the file from an embedded Apache FTP server. Stored events are read back from the Event table,
 * and notifications and started activities from Robolectric shadows.
 */
package x1.Studio.Core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import x1.Studio.Ali.Global;
import x1.Studio.Ali.Main;
import x1.Studio.Ali.NetConnect;

/** The alarm push and connectivity broadcasts, as Android delivers them to the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void Push(String message) {
        // Zeroing pushTime lets this push through. A push sent right after another without this
        // reset is dropped, as the last push test shows.
        Global.pushTime = 0;
        context.sendBroadcast(new Intent("studycode.action.broadcast").putExtra("message", message).putExtra("codevalue", "cv1"));
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<EventInfo> Events() {
        // A fresh Event on each call rereads the table. Index 0 is the newest event.
        return new Event(context).GetEventList();
    }

    private static String Coded(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes());
    }

    @Test
    public void pushStoresTheEventAndNotifies() {
        Push("Door;(null)");
        assertEquals("Door", Events().get(0).getTitle());
        // With no alias stored for the code value, the message begins with Alarm.
        assertTrue(Events().get(0).getMessage().startsWith("Alarm 20"));
        // An alias stored under cv1 in the code preferences replaces Alarm at the start of the
        // message.
        context.getSharedPreferences("code", Context.MODE_PRIVATE).edit().putString("cv1", "Front").commit();
        Push("Door;(null)");
        assertTrue(Events().get(0).getMessage().startsWith("Front 20"));
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("Door", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(Main.class.getName(), open.getComponent().getClassName());
        // The notification's content intent opens Main with nowLayout 3.
        assertEquals(3, open.getIntExtra("nowLayout", -1));
    }

    @Test
    public void codedPushDownloadsTheAlarmFileOverFtp() throws Exception {
        File home = Files.createTempDirectory("ftp").toFile();
        new File(home, "alarm").mkdir();
        Files.write(new File(home, "alarm/a1.jpg").toPath(), "picture".getBytes());
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the listener take any free port. The real port is read back after start.
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("cam");
        user.setPassword("pw");
        user.setHomeDirectory(home.getPath());
        factory.getUserManager().save(user);
        final List<String> said = new CopyOnWriteArrayList<>();
        // Records every FTP command the client sends, so the test can see QUIT arrive. The list is
        // copy-on-write because server threads add to it while the test reads it.
        factory.setFtplets(new HashMap<>(Map.of("said", new DefaultFtplet() {
            @Override
            public FtpletResult beforeCommand(FtpSession session, FtpRequest request) {
                said.add(request.getCommand());
                return FtpletResult.DEFAULT;
            }
        })));
        FtpServer server = factory.createServer();
        server.start();
        try {
            int port = factory.getListener("default").getPort();
            Push("Yard;" + Coded("127.0.0.1/alarm;a1.jpg;" + port + ";cam;pw"));
            File local = new File(Global.GetAlarmFilePath(), "a1.jpg");
            // The event is stored with the local path at once. The file itself arrives in the
            // background, so the loop polls for up to 100 × 50 ms until all 7 bytes of "picture"
            // are present.
            assertEquals(local.getPath(), Events().get(0).getPath());
            for (int i = 0; i < 100 && local.length() < 7; i++) Thread.sleep(50);
            assertEquals("picture", new String(Files.readAllBytes(local.toPath())));
            // the download ends its FTP session
            for (int i = 0; i < 100 && !said.contains("QUIT"); i++) Thread.sleep(50);
            assertTrue(said.contains("QUIT"));
            // A file name containing ../ must not leave the alarm folder. The event is still
            // stored, but its path is the folder alone, and after a pause no file exists one level
            // up.
            Push("Yard;" + Coded("127.0.0.1/alarm;../a1.jpg;" + port + ";cam;pw"));
            assertEquals(2, Events().size());
            assertEquals(Global.GetAlarmFilePath(), Events().get(0).getPath());
            Thread.sleep(300);
            assertFalse(new File(Global.GetAlarmFilePath(), "../a1.jpg").exists());
        } finally {
            server.stop();
        }
    }

    @Test
    public void pushesSwitchedOffOrTooSoonAreIgnored() {
        // With push switched off in the pushFlag preferences, the alarm is dropped and nothing is
        // stored.
        context.getSharedPreferences("pushFlag", Context.MODE_PRIVATE).edit().putBoolean("push", false).commit();
        Push("Off;(null)");
        assertTrue(Events().isEmpty());
        context.getSharedPreferences("pushFlag", Context.MODE_PRIVATE).edit().putBoolean("push", true).commit();
        Push("First;(null)");
        // Sent straight after First without resetting pushTime, so the receiver treats it as too
        // soon and only First is stored.
        context.sendBroadcast(new Intent("studycode.action.broadcast").putExtra("message", "Second;(null)").putExtra("codevalue", "cv1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Events().size());
        assertEquals("First", Events().get(0).getTitle());
    }

    private Intent Connected() {
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Gives the activity the receiver started, or null if it started none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void connectivityChangeLogsInAgainWithTheDefaultAccount() {
        Global.loginTime = 0;
        // Without a default account no login screen starts, yet loginTime is still stamped with
        // the current time.
        assertNull(Connected());
        assertTrue(System.currentTimeMillis() - Global.loginTime < 5000);
        // Save(true, true) makes demo the default account with its password kept, so the next
        // connectivity change can log in with both.
        new Account(context, "demo", "123456").Save(true, true);
        Global.loginTime = 0;
        Intent login = Connected();
        assertEquals(NetConnect.class.getName(), login.getComponent().getClassName());
        assertEquals("demo", login.getStringExtra("Name"));
        assertEquals("123456", login.getStringExtra("Word"));
        // A second change right after, with loginTime not reset, starts nothing.
        assertNull(Connected());
    }
}
