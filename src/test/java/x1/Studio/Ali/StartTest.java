/*
 * Tests Start, the login screen, through its buttons and lifecycle under Robolectric: the startup
 * image and fade, filling the form from the default saved account, online and LAN logins that open
 * Splash, the saved-accounts popup, password fill from a typed name, QR-code login through zxing's
 * CaptureActivity, links to register, forgot-password and Main pages, the exit dialog, and the
 * self-update flow against a local HTTP server. Launch builds Start and idles the main looper two
 * seconds so the startup view has faded before the form is used. Saved accounts, shared
 * preferences, static flags and files under Global.root outlive a test, so tests remove what they
 * add.
 */
package x1.Studio.Ali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.client.android.CaptureActivity;
import x.ylt.cam.R;
import x1.Studio.Ali.VideoConfig.AddUser;
import x1.Studio.Core.Account;
import x1.Studio.Core.NetType;
import x1.Studio.Core.Tool;
import x1.oem.UI.xExitDialog;
import x1.oem.UI.xUpdateDialog;

/** The login screen's jobs, through Start as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Two seconds is enough for the startup view to be gone, as the first test checks.
     */
    private static ActivityController<Start> Launch() {
        ActivityController<Start> c = Robolectric.buildActivity(Start.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return c;
    }

    private static String Text(Start s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    private static void Type(Start s, int id, String text) {
        ((EditText) s.findViewById(id)).setText(text);
    }

    /**
     * The next activity Start launched, or null if it launched none.
     */
    private static Intent Next(Start s) {
        return shadowOf(s).getNextStartedActivity();
    }

    @Test
    public void launchFadesIntoTheFormWithTheDefaultAccount() throws Exception {
        new Account(context);
        new Account(context, "ann", "pw").Save(true, true);
        Global.CheckDir(Global.root);
        // A PNG at Global.root + "startup" is shown as the startup image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(Global.root + "startup"));
        ActivityController<Start> c = Robolectric.buildActivity(Start.class).setup();
        Start s = c.get();
        // The default account fills both fields.
        assertEquals("ann", Text(s, R.id.login_edit_account));
        assertEquals("pw", Text(s, R.id.login_edit_pwd));
        assertTrue(((android.widget.ImageView) s.findViewById(R.id.startupImage)).getDrawable() instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the two-second idle the startup view is hidden.
        assertEquals(View.GONE, s.findViewById(R.id.startupView).getVisibility());
        // Removed so later launches show no startup image.
        new File(Global.root + "startup").delete();
    }

    @Test
    public void onlineLoginSavesTheAccountAndOpensSplash() {
        Start s = Launch().get();
        Type(s, R.id.login_edit_account, "bob");
        s.findViewById(R.id.start_btn_login).performClick();
        // An empty password is refused with a toast and starts nothing.
        assertEquals("User name and password must not be empty", ScreensTest.Toast());
        assertNull(Next(s));
        // Surrounding spaces are trimmed, so Splash gets "pw".
        Type(s, R.id.login_edit_pwd, " pw ");
        ((CheckBox) s.findViewById(R.id.login_cb_openvibra)).setChecked(false);
        s.findViewById(R.id.start_btn_login).performClick();
        Intent splash = Next(s);
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        assertEquals("bob", splash.getStringExtra("Name"));
        assertEquals("pw", splash.getStringExtra("Word"));
        assertTrue(splash.getBooleanExtra("IsOnline", false));
        // Start finishes once Splash is opened.
        assertTrue(s.isFinishing());
        Account saved = new Account(context).GetDefault();
        assertEquals("bob", saved.getUserName());
        assertEquals("", saved.getPassWord());
    }

    @Test
    public void lanAndRemoteButtonsStoreTheMode() {
        Start s = Launch().get();
        s.findViewById(R.id.lan_btn).performClick();
        // The LAN button stores false in NetType and opens Splash in offline mode.
        assertFalse(new NetType().Get(context));
        Intent splash = Next(s);
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        assertFalse(splash.getBooleanExtra("IsOnline", true));
        s.findViewById(R.id.internet_btn).performClick();
        // The internet button stores true.
        assertTrue(new NetType().Get(context));
    }

    @Test
    public void savedAccountsMenuPicksDeletesAndSaysNone() {
        Start s = Launch().get();
        s.findViewById(R.id.login_btn_record).performClick();
        // With no saved accounts the button only shows a toast.
        assertEquals("No saved account", ScreensTest.Toast());
        new Account(context, "ann", "pw").Save(true, true);
        new Account(context, "bob", "").Save(true, false);
        // Relaunched so the accounts saved just above are loaded.
        s = Launch().get();
        s.findViewById(R.id.login_btn_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Saved accounts", ((TextView) menu.findViewById(R.id.contextMenuTitle)).getText().toString());
        ListView list = menu.findViewById(R.id.contextMenuList);
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        // Row 0 is "ann"; picking it fills both fields.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("ann", Text(s, R.id.login_edit_account));
        assertEquals("pw", Text(s, R.id.login_edit_pwd));
        // Deleting row 1 removes "bob" from the store.
        list.getChildAt(1).findViewById(R.id.wd_item_delete).performClick();
        assertEquals(Arrays.asList("ann"), new Account(context).GetNameList());
        // Deleting the last account also clears the name field and shows the empty toast again.
        list.getChildAt(0).findViewById(R.id.wd_item_delete).performClick();
        assertEquals("", Text(s, R.id.login_edit_account));
        assertEquals("No saved account", ScreensTest.Toast());
    }

    @Test
    public void typingASavedNameFillsItsPassword() {
        new Account(context);
        new Account(context, "ann", "pw").Save(true, true);
        new Account(context, "cid", "").Save(true, false);
        Start s = Launch().get();
        // The typed name is trimmed, so "ann " still fills "pw".
        Type(s, R.id.login_edit_account, "ann ");
        assertEquals("pw", Text(s, R.id.login_edit_pwd));
        Type(s, R.id.login_edit_account, "cid");
        // An account saved with false as the second flag leaves this box unchecked when its name
        // is typed.
        assertFalse(((CheckBox) s.findViewById(R.id.login_cb_openvibra)).isChecked());
        // Typing "ann" first refills the password, so clearing it for "annx" can be seen.
        Type(s, R.id.login_edit_account, "ann");
        Type(s, R.id.login_edit_account, "annx");
        assertEquals("", Text(s, R.id.login_edit_pwd));
    }

    private static Intent Scan(ActivityController<Start> c, String link) throws Exception {
        // Renders the link as a 120 x 120 QR code; a true module in the BitMatrix is painted
        // black.
        BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 120, 120);
        Bitmap b = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        // The scanner reads this file; without it it cancels, as the scan test's end shows.
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(Environment.getExternalStorageDirectory() + "/capture.png"));
        c.get().findViewById(R.id.start_btn_scan).performClick();
        Intent asked = Next(c.get());
        // Runs the scanner with the intent Start sent and feeds its result back to Start.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, asked).setup().get();
        shadowOf(c.get()).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Pauses and resumes Start, then returns what it started, or null.
        c.pause().resume();
        return Next(c.get());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedLinkFillsTheFormAndLogsIn() throws Exception {
        ActivityController<Start> c = Launch();
        // A link without a password starts nothing and gets the empty-fields toast.
        assertNull(Scan(c, "p2p://dev/?u=zoe"));
        assertEquals("User name and password must not be empty", ScreensTest.Toast());
        // A link with both parts fills the name and opens Splash with the password.
        Intent splash = Scan(c, "p2p://dev/?u=zoe&p=z1");
        assertEquals("zoe", Text(c.get(), R.id.login_edit_account));
        assertEquals("z1", splash.getStringExtra("Word"));
        new File(Environment.getExternalStorageDirectory() + "/capture.png").delete();
        c.get().findViewById(R.id.start_btn_scan).performClick();
        // With the image file deleted the scanner ends with RESULT_CANCELED.
        CaptureActivity none = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(none).getResultCode());
    }

    @Test
    public void buttonsOpenRegisterForgotAndMainPages() {
        Start s = Launch().get();
        s.findViewById(R.id.start_btn_register).performClick();
        assertEquals(AddUser.class.getName(), Next(s).getComponent().getClassName());
        // The handler is called directly, with null for the view.
        s.goForgot(null);
        assertEquals(ForgotPwd.class.getName(), Next(s).getComponent().getClassName());
        // Pages 2, 3 and 4 are the files, events and info pages of Main, one per button, each from
        // a fresh Start.
        int[] pages = { 2, 3, 4 };
        int[] ids = { R.id.file_btn, R.id.event_btn, R.id.info_n_btn };
        for (int i = 0; i < 3; i++) {
            s = Launch().get();
            s.findViewById(ids[i]).performClick();
            Intent main = Next(s);
            assertEquals(Main.class.getName(), main.getComponent().getClassName());
            assertEquals(pages[i], main.getIntExtra("nowLayout", -1));
        }
    }

    @Test
    public void backAsksToExitAndSureLogsOut() {
        Tool.IsLogin = true;
        // Starts with the push flag false, so the check below proves the exit sets it.
        context.getSharedPreferences("pushFlag", Context.MODE_PRIVATE).edit().putBoolean("push", false).commit();
        Start s = Launch().get();
        // Back is consumed and shows the xExitDialog.
        assertTrue(s.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof xExitDialog);
        // Confirming logs out, sets the push flag, finishes Start and closes the dialog.
        exit.findViewById(R.id.exit_sure_btn).performClick();
        assertFalse(Tool.IsLogin);
        assertTrue(context.getSharedPreferences("pushFlag", Context.MODE_PRIVATE).getBoolean("push", false));
        assertTrue(s.isFinishing());
        assertFalse(exit.isShowing());
    }

    /**
     * Polls up to 100 times, 50 ms apart, about five seconds, idling the main looper each time so
     * results posted from worker threads get run.
     */
    private static void Until(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newerVersionOnTheUpdateServerIsOfferedAndInstalled() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Served as the version file, the startup image and a 3000-byte package; the second line
        // of the version file shows in the dialog title and the remaining lines as its notes.
        final byte[][] files = { "2\n2.0\nFaster login\nNew menu".getBytes(), png.toByteArray(), new byte[3000] };
        final String[] names = { "/ylt/ver.txt", "/ylt/startup.png", "/ylt/cam.apk" };
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (int i = 0; i < 3; i++) {
            final byte[] body = files[i];
            server.createContext(names[i], ex -> {
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
        }
        server.start();
        try {
            context.getSharedPreferences("soundwifi", Context.MODE_PRIVATE).edit().putBoolean("soundwifi", false).commit();
            Start s = Robolectric.buildActivity(Start.class).setup().get();
            // The update check runs in the background, so the test waits for the dialog.
            Until(() -> ShadowDialog.getLatestDialog() instanceof xUpdateDialog);
            // A newer version swaps the info button for its "new" variant.
            assertEquals(View.VISIBLE, s.findViewById(R.id.btn_Info_new).getVisibility());
            assertEquals(View.GONE, s.findViewById(R.id.btn_Info).getVisibility());
            assertTrue(Update.isUpdate);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("New version 2.0", ((TextView) update.findViewById(R.id.update_ver)).getText().toString());
            assertEquals("Faster login\nNew menu", ((TextView) update.findViewById(R.id.update_info)).getText().toString());
            // Each dialog button's text fits on one line.
            assertEquals(1, ((TextView) update.findViewById(R.id.update_sure_btn)).getLineCount());
            assertEquals(1, ((TextView) update.findViewById(R.id.update_cancal_btn)).getLineCount());
            // The startup image is downloaded to Global.root.
            Until(() -> new File(Global.root, "startup").exists());
            // Confirming downloads the package; the dialog closes when the download is done.
            update.findViewById(R.id.update_sure_btn).performClick();
            Until(() -> !update.isShowing());
            assertEquals(3000, Global.GetSelfUpdateFile().length());
            Intent install = shadowOf(s).getNextStartedActivity();
            // The install intent carries the package MIME type and the downloaded file's path.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(Global.GetSelfUpdateFile().getPath(), install.getData().getPath());
        } finally {
            // Frees the port, resets the static update flag and removes the startup image for
            // later tests.
            server.stop(0);
            Update.isUpdate = false;
            new File(Global.root, "startup").delete();
        }
    }
}
