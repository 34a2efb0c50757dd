/*
 * Walks the camera app's screens under Robolectric: Splash's login and where it leads, Main's
 * device, file, event and info pages, registration through AddUser, and ForgotPwd. Login starts
 * Splash with the extras Start passes and returns the intent Splash fires as it finishes; Open
 * builds Main from that intent and runs its posted work; List lays out the main list so Row can
 * read a field from a given row. Each test reads results only through widgets, toasts and the
 * intents that were started.
 */
package x1.Studio.Ali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import x.ylt.cam.R;
import x1.Studio.Ali.VideoConfig.AddUser;
import x1.Studio.Core.Event;
import x1.Studio.Core.Thumbnail;
import x1.Studio.Core.Tool;

/** Login (Splash), the main screen's pages, register and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static String Toast() {
        // Toasts use a custom view whose text sits in tvMsg.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMsg)).getText().toString();
    }

    /** Starts Splash as Start does and returns the activity it opens. */
    static Intent Login(String name, String word, boolean online) {
        // Name, Word and IsOnline are the extras Splash reads to decide how to log in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Splash.class)
                .putExtra("Name", name).putExtra("Word", word).putExtra("IsOnline", online);
        Activity splash = Robolectric.buildActivity(Splash.class, intent).setup().get();
        // Idling runs Splash's posted login work; it must have finished by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // The intent Splash started: Main on success, Start on failure.
        return shadowOf(splash).getNextStartedActivity();
    }

    static Main Open(Intent intent) {
        Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static ListView List(Main main) {
        ListView list = main.findViewById(R.id.main_list);
        list.measure(0, 0);
        // 2000 px is room for every row the tests read.
        list.layout(0, 0, 320, 2000);
        return list;
    }

    static String Row(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void onlineLoginOpensTheAccountsDevices() {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A thumbnail stored under this device id makes row 0 show a bitmap.
        new Thumbnail(RuntimeEnvironment.getApplication()).Set("123456789", picture);
        Intent next = Login("demo", "123456", true);
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        // Page 0 is the online device list; page 1 is the LAN list and page 2 the files page.
        assertEquals(0, next.getIntExtra("nowLayout", -1));
        assertTrue(Tool.IsLogin);
        ListView list = List(Open(next));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Front door", Row(list, 0, R.id.y));
        assertEquals("Online", Row(list, 0, R.id.z));
        assertEquals("Offline", Row(list, 1, R.id.z));
        // The thumbnail saved before login is shown as a BitmapDrawable.
        assertTrue(((ImageView) list.getChildAt(0).findViewById(R.id.thumbnail)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void wrongPasswordGoesBackToTheLoginForm() {
        Intent next = Login("demo", "wrong", true);
        assertEquals(Start.class.getName(), next.getComponent().getClassName());
        // Splash sends isfirst=false back to Start.
        assertFalse(next.getBooleanExtra("isfirst", true));
        assertEquals("Login failed", Toast());
        assertFalse(Tool.IsLogin);
        // An unknown user also leads back to Start.
        assertEquals(Start.class.getName(), Login("nobody", "123456", true).getComponent().getClassName());
    }

    @Test
    public void lanLoginShowsTheLanDevices() {
        Intent next = Login(null, null, false);
        assertEquals(1, next.getIntExtra("nowLayout", -1));
        assertTrue(Tool.IsLanInit);
        ListView list = List(Open(next));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Living room", Row(list, 0, R.id.y));
        assertEquals("Online", Row(list, 1, R.id.z));
    }

    @Test
    public void bottomBarPicksEachPage() throws Exception {
        // One capture file and one recorded video of 1536 bytes each, so the size line reads "1.50
        // KB".
        File shot = new File(Global.GetCaptureFilePath(), "20260101.jpg");
        File video = new File(Global.GetRecordVideoFilePath(), "clip.avi");
        for (File f : new File[] { shot, video }) {
            Global.CheckDir(f.getParent());
            FileOutputStream out = new FileOutputStream(f);
            out.write(new byte[1536]);
            out.close();
        }
        // Inserts one event so the events page has a row to show.
        new Event(RuntimeEnvironment.getApplication(), "Door", "Alarm now", "").insert();
        Main main = Open(new Intent(RuntimeEnvironment.getApplication(), Main.class).putExtra("nowLayout", 2));
        ListView list = List(main);
        assertEquals("20260101.jpg", Row(list, 0, android.R.id.text1));
        assertTrue(Row(list, 0, android.R.id.text2).startsWith("1.50 KB  "));
        assertEquals("clip.avi", Row(list, 1, android.R.id.text1));
        // Captures are listed first, then videos; RecordVideos holds just the one video.
        assertEquals(1, main.RecordVideos.size());
        int selected = main.getResources().getColor(R.color.x_button_selected);
        assertEquals(selected, ((TextView) main.findViewById(R.id.file_text)).getCurrentTextColor());
        // The click handler is called directly, with null for the view.
        main.EventOnClick(null);
        list = List(main);
        assertEquals("Door", Row(list, 0, android.R.id.text1));
        assertEquals("Alarm now", Row(list, 0, android.R.id.text2));
        assertEquals(selected, ((TextView) main.findViewById(R.id.event_text)).getCurrentTextColor());
        // Only the current page's label uses the selected color.
        assertNotEquals(selected, ((TextView) main.findViewById(R.id.file_text)).getCurrentTextColor());
        main.InfoOnClick(null);
        // The info page hides the list and shows the version text instead.
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.main_info)).getText().toString().startsWith("Version 1.0"));
        // The remote-devices page shows the list again.
        main.WanOnClick(null);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /**
     * Fills name, password and e-mail, then presses the form's one button.
     */
    static void Fill(Activity form, String name, String pwd, String email) {
        ((EditText) form.findViewById(R.id.form_name)).setText(name);
        ((EditText) form.findViewById(R.id.form_pwd)).setText(pwd);
        ((EditText) form.findViewById(R.id.form_email)).setText(email);
        form.findViewById(R.id.form_btn).performClick();
    }

    @Test
    public void registerThenLogIn() {
        Activity add = Robolectric.setupActivity(AddUser.class);
        // An empty password is refused with a toast.
        Fill(add, "newbie", "", "n@mail.example");
        assertEquals("Please fill in every field", Toast());
        Fill(add, "newbie", "pw1", "n@mail.example");
        assertEquals("Registered", Toast());
        assertTrue(add.isFinishing());
        Activity again = Robolectric.setupActivity(AddUser.class);
        // A second sign-up with the same name fails.
        Fill(again, "newbie", "pw2", "m@mail.example");
        assertEquals("Registration failed", Toast());
        Intent next = Login("newbie", "pw1", true);
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        // A newly registered account has no devices.
        assertEquals(0, List(Open(next)).getAdapter().getCount());
    }

    @Test
    public void forgotPasswordNeedsTheAccountsEmail() {
        Activity forgot = Robolectric.setupActivity(ForgotPwd.class);
        // The forgot form hides the password field.
        assertEquals(View.GONE, forgot.findViewById(R.id.form_pwd).getVisibility());
        Fill(forgot, "demo", "", "");
        assertEquals("Please fill in every field", Toast());
        Fill(forgot, "demo", "", "other@mail.example");
        assertEquals("No account with that e-mail", Toast());
        // The test expects the account's address to match in different letter case.
        Fill(forgot, "demo", "", "DEMO@mail.example");
        assertEquals("The password was sent to your e-mail", Toast());
        assertTrue(forgot.isFinishing());
    }
}
