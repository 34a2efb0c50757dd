/*
 * Exercises the package's model and helper classes: Terminal's type, tag and copy rules, the
 * static helpers in Tool, the audio byte queue, and the plugin Manager. For Manager it checks the
 * download file, the download address and the install and uninstall intents, seen through
 * Robolectric's shadows.
 */
package x1.Studio.Core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import x.Studio.Kernel.Global;
import x.ylt.cam.R;
import x1.Studio.Core.Plugin.Manager;
import x1.Studio.Core.Plugin.Type;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    @Test
    public void terminalRulesAndCopy() {
        Terminal dvr = new Terminal(null, -1);
        // With a null name given at construction, getName yields the trimmed device id.
        dvr.setDevId(" 12345 ");
        assertEquals("12345", dvr.getName());
        dvr.setType(Terminal.TerminalType.DVR);
        dvr.setTagId(0);
        // Per these asserts, tag 0 on a DVR turns the type into DVR_Sub_robot and stores tag 1.
        assertEquals(Terminal.TerminalType.DVR_Sub_robot, dvr.Type);
        assertEquals(1, dvr.getTagId());
        assertEquals("hkdvr", dvr.getTypeStringForCall());
        assertEquals(R.drawable.setting, dvr.getImageId());
        dvr.setType(1);
        assertEquals(R.drawable.terminal05, dvr.getImageId(true, 2));
        assertEquals(R.drawable.terminal06, dvr.getImageId(true, 0));
        dvr.setType(Terminal.TerminalType.DVR);
        dvr.setChannel(2);
        dvr.setAudioType(" G711 ");
        dvr.setOnlineState(true);
        // The copy keeps type, channel, audio type and online state, but its tag id reads -1
        // rather than the source's 1.
        Terminal copy = dvr.Copy();
        assertEquals(Terminal.TerminalType.DVR_Sub_robot, copy.Type);
        assertEquals(2, copy.getChannel());
        assertTrue(copy.IsSupportAudio());
        assertEquals(-1, copy.getTagId());
        // getOnline follows the default locale, so the default is switched for each case and
        // restored afterwards so that later tests are not affected.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertEquals("在线", copy.getOnline());
        Locale.setDefault(Locale.US);
        assertEquals("Online", copy.getOnline());
        Locale.setDefault(before);
        assertTrue(copy.toString().contains("TerminalType:DVR_Sub_robot,DevId:12345"));
    }

    @Test
    public void toolDeviceTypesSampleSizeAndOrder() {
        // Per these cases, a digit at the given index becomes the type. A letter there, or a
        // string too short to reach the index, gives 0.
        assertEquals(3, Tool.getDevType("ab3", 2));
        assertEquals(0, Tool.getDevType("abx", 2));
        assertEquals(0, Tool.getDevType("ab", 2));
        assertTrue(Tool.initDevtype(1, "12345678"));
        assertFalse(Tool.initDevtype(1, "123456789"));
        assertTrue(Tool.initDevtype(2, "123456789"));
        assertFalse(Tool.initDevtype(3, "126456789"));
        assertTrue(Tool.initDevtype(9, "121456789"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.outWidth = 4000;
        o.outHeight = 3000;
        // The image is 4000×3000, which is 12,000,000 pixels. A cap of 1,000,000 pixels is
        // expected to give 4, a 300-pixel side limit gives 16, and -1 for both limits gives 1.
        assertEquals(4, Tool.computeSampleSize(o, -1, 1000000));
        assertEquals(16, Tool.computeSampleSize(o, 300, -1));
        assertEquals(1, Tool.computeSampleSize(o, -1, -1));
        File[] files = { new File("a"), new File("b"), new File("c") };
        // These three nonexistent files come back with c first. A null array stays null.
        assertEquals("c", Tool.sortFileList(files)[0].getName());
        assertNull(Tool.sortFileList(null));
    }

    @Test
    public void audioQueueIsFirstInFirstOut() {
        QueueOfAudioByte q = new QueueOfAudioByte();
        // Polling an empty queue gives null rather than throwing.
        assertNull(q.poll());
        q.add(new byte[] { 1 });
        q.add(new byte[] { 2 });
        assertEquals(2, q.size());
        assertEquals(1, q.poll()[0]);
        q.clear();
        assertTrue(q.isEmpty());
    }

    @Test
    public void scanPluginDownloadInstallAndCleanUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Manager m = new Manager(app, Type.Scan);
        File apk = m.GetFile();
        assertTrue(apk.getParentFile().isDirectory());
        assertEquals(Global.GetDownLoadDir() + "x.Studio.Plugin.Scan.apk", apk.getPath());
        assertEquals("https://downloads.example/apk/x.Studio.Plugin.Scan.apk", m.GetURLForDownload());
        m.Install();
        // Robolectric records the started activity instead of launching it. The install intent
        // carries the APK MIME type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("x.Studio.Plugin.Scan.CaptureActivity", m.GetIntent().getComponent().getClassName());
        // Creating the file at the APK path makes IsInstall's cleanup observable.
        assertTrue(apk.createNewFile());
        // A string that is not the plugin's package: form returns false and leaves the file. The
        // matching string returns true and deletes the downloaded APK.
        assertFalse(m.IsInstall("other"));
        assertTrue(apk.exists());
        assertTrue(m.IsInstall("package:x.Studio.Plugin.Scan"));
        assertFalse(apk.exists());
        // Uninstall runs on an Activity, so its delete intent is read from that activity's shadow
        // rather than from the application's.
        android.app.Activity activity = Robolectric.setupActivity(android.app.Activity.class);
        new Manager(activity, Type.Scan).Uninstall();
        assertEquals(Intent.ACTION_DELETE, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
