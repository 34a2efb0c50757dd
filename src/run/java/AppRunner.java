/*
 * Drives the app inside Robolectric as a host-side program. run launches the first activity, lets
 * time pass, applies each step and finally dumps what is on screen. A list of activity controllers
 * acts as the back stack. Wait moves the main looper forward in 50 ms slices, launches whatever
 * the top activity started, drops finishing activities and logs new toasts. Launch imitates
 * CLEAR_TOP and hands results back for activities that finish during setup. Find and Collect
 * locate views by id name across all windows, and Print reports each window's tree, image and the
 * notifications.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, not a test: starts the app under Robolectric from the manifest's launcher
 * intent (or the activity class -Dactivity names), runs the steps of -Dsteps (separated by "|"), prints the windows' view trees, toasts and
 * notifications, and writes a screenshot of each window (-Dshot, default target/app.png).
 * Steps: type:ID=TEXT, click:ID or click:ID#N (the Nth such view), item:LISTID=ROW, key:back,
 * wait:MS, qr:TEXT (the scanner's picture), push:MESSAGE,CODEVALUE (the alarm broadcast),
 * net (the connectivity broadcast),
 * ftp:PORT,USER,PWD,DIR (an FTP server on this machine).
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    /**
     * The Robolectric application; broadcasts, resources and system services all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in start order. The last one is the current screen, so Current needs a non-empty
     * list.
     */
    private final List<ActivityController<? extends Activity>> Stack = new ArrayList<>();
    /**
     * The last toast already printed, so each toast is logged once.
     */
    private Toast LastToast;

    @Test
    public void run() throws Exception {
        String Example = System.getProperty("activity");
        // A RequestCode of -1 marks a plain start with no result to deliver.
        Launch(Example != null ? new Intent().setClassName(app, Example) : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        Wait(2000);
        // Empty pieces from a missing property or doubled separators are skipped. Each step then
        // gets 500 ms to settle.
        for (String Step : System.getProperty("steps", "").split("\\|")) {
            if (Step.trim().isEmpty()) continue;
            System.out.println("== " + Step.trim());
            Do(Step.trim());
            Wait(500);
        }
        Print();
    }

    private Activity Current() {
        // Throws if the stack is empty.
        return Stack.get(Stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void Launch(Intent intent, int RequestCode) throws Exception {
        // Intents without an explicit component, such as the installer view, are only logged and
        // never run.
        if (intent.getComponent() == null) {
            System.out.println("-> started " + intent);
            return;
        }
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // With CLEAR_TOP, finding the same class at position i pops it and everything above it.
        // The loop then stops because i reaches the shrunken size. E.g. with Start, Splash and
        // Main on the stack, starting Start clears all three before the new Start is pushed.
        for (int i = 0; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i < Stack.size(); i++) {
            if (Stack.get(i).get().getClass() == c) while (Stack.size() > i) Stack.remove(Stack.size() - 1).pause().stop().destroy();
        }
        // setup takes the activity through creation to a resumed, visible state.
        ActivityController<? extends Activity> Controller = Robolectric.buildActivity(c, intent).setup();
        System.out.println("-> " + c.getName());
        // An activity started for a result that already finished during setup is not pushed. Its
        // result code and intent go straight to the current activity, which is paused and resumed
        // as on a real return.
        if (RequestCode >= 0 && Controller.get().isFinishing()) {
            ShadowActivity Done = shadowOf(Controller.get());
            shadowOf(Current()).receiveResult(intent, Done.getResultCode(), Done.getResultIntent());
            Stack.get(Stack.size() - 1).pause().resume();
        } else {
            Stack.add(Controller);
        }
    }

    /** Lets the main looper and the app's threads run, and follows every activity started, from an activity or the application
     * (Robolectric keeps one list of both), clearing the stack down to a class that CLEAR_TOP starts again. */
    private void Wait(long Ms) throws Exception {
        // Time is spent in 50 ms slices, e.g. 120 runs three slices. Real sleep lets app threads
        // progress while idleFor makes posted messages come due.
        for (long t = 0; t < Ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ShadowActivity.IntentForResult Next;
            // Repeats while the new top activity has started another, so a chain is followed
            // within one slice.
            while (!Stack.isEmpty() && (Next = shadowOf(Current()).getNextStartedActivityForResult()) != null) {
                Launch(Next.intent, Next.requestCode);
            }
            // Walks from the top down so removals do not shift the indices still to visit.
            for (int i = Stack.size() - 1; i >= 0; i--) {
                if (Stack.get(i).get().isFinishing()) Stack.remove(i).pause().stop().destroy();
            }
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast != LastToast) {
                LastToast = toast;
                System.out.println("toast: " + Texts(toast.getView()));
            }
        }
    }

    private void Do(String Step) throws Exception {
        // The verb is the text before the first colon, or the whole step. E.g. click:form_btn
        // gives verb click and argument form_btn, and net gives an empty argument.
        String Verb = Step.substring(0, Step.indexOf(':') < 0 ? Step.length() : Step.indexOf(':'));
        // Math.min keeps substring in range when there is no colon.
        String Arg = Step.substring(Math.min(Step.length(), Verb.length() + 1));
        // Split at the first = only, so TEXT may itself contain =.
        String[] KV = Arg.split("=", 2);
        switch (Verb) {
            case "type": ((TextView) Find(KV[0])).setText(KV[1]); break;
            case "click": Find(Arg).performClick(); break;
            case "item": {
                AdapterView<?> List = (AdapterView<?>) Find(KV[0]);
                int Row = Integer.parseInt(KV[1]);
                // The same number serves as child index and adapter position; these agree while
                // the list shows its first row at the top.
                List.performItemClick(List.getChildAt(Row), Row, List.getItemIdAtPosition(Row));
                break;
            }
            // Back is the only key sent; any text after key: is ignored.
            case "key": Current().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); break;
            case "wait": Wait(Long.parseLong(Arg)); break;
            case "qr": {
                // Encodes the argument as a 200 by 200 black-on-white QR image and saves it as
                // capture.png in external storage.
                BitMatrix M = new QRCodeWriter().encode(Arg, BarcodeFormat.QR_CODE, 200, 200);
                Bitmap B = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) B.setPixel(x, y, M.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                B.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(Environment.getExternalStorageDirectory() + "/capture.png"));
                break;
            }
            case "push": {
                // Split at the first comma only, so the code value may contain commas but the
                // message may not. A step with no comma throws.
                String[] P = Arg.split(",", 2);
                app.sendBroadcast(new Intent("studycode.action.broadcast").setPackage(app.getPackageName()).putExtra("message", P[0]).putExtra("codevalue", P[1]));
                break;
            }
            // A connectivity broadcast with no extras, limited to the app's package.
            case "net": app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName())); break;
            case "ftp": {
                // Four comma-separated fields: port, user, password and home directory. The user
                // gets write permission, and the started server is not stopped by this program.
                String[] P = Arg.split(",");
                FtpServerFactory Server = new FtpServerFactory();
                ListenerFactory Listener = new ListenerFactory();
                Listener.setPort(Integer.parseInt(P[0]));
                Server.addListener("default", Listener.createListener());
                BaseUser User = new BaseUser();
                User.setName(P[1]);
                User.setPassword(P[2]);
                User.setHomeDirectory(P[3]);
                User.setAuthorities(List.of(new WritePermission()));
                Server.getUserManager().save(User);
                Server.createServer().start();
                break;
            }
            default: throw new IllegalArgumentException("unknown step " + Step);
        }
    }

    private static List<View> Roots() {
        List<View> Roots = new ArrayList<>();
        // Roots come in the window manager's order; Find treats the last one as topmost.
        for (String Name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            Roots.add(WindowManagerGlobal.getInstance().getRootView(Name));
        }
        return Roots;
    }

    /** The Nth view (ID#N) with that id, in the topmost window that has one. */
    private View Find(String IdName) {
        String[] P = IdName.split("#");
        // An unknown name gives 0, which matches no view with a resource id, so the step fails
        // with "no view".
        int Id = app.getResources().getIdentifier(P[0], "id", app.getPackageName());
        List<View> Roots = Roots();
        for (int i = Roots.size() - 1; i >= 0; i--) {
            List<View> Found = new ArrayList<>();
            Collect(Roots.get(i), Id, Found);
            // N counts from zero in tree order, so btn#1 is the second match; an index past the
            // matches throws.
            if (!Found.isEmpty()) return Found.get(P.length > 1 ? Integer.parseInt(P[1]) : 0);
        }
        throw new IllegalArgumentException("no view " + IdName);
    }

    private static void Collect(View v, int Id, List<View> Found) {
        // isShown also checks ancestors, so views inside hidden containers are never matched.
        if (v.getId() == Id && v.isShown()) Found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) Collect(((ViewGroup) v).getChildAt(i), Id, Found);
    }

    private static String Texts(View v) {
        // A TextView's own text ends the recursion; groups join their children's texts with no
        // separator.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(Texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    private void Tree(View v, String Indent) {
        // Invisible and gone views are left out together with their subtrees.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only positive ids are looked up by name; views without an id print just their class.
        String Id = v.getId() > 0 ? " #" + app.getResources().getResourceEntryName(v.getId()) : "";
        String Text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(Indent + v.getClass().getSimpleName() + Id + Text);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) Tree(((ViewGroup) v).getChildAt(i), Indent + "  ");
    }

    private void Print() throws Exception {
        String Shot = System.getProperty("shot", "target/app.png");
        List<View> Roots = Roots();
        for (int i = 0; i < Roots.size(); i++) {
            View Root = Roots.get(i);
            System.out.println("== window " + i);
            Tree(Root, "");
            // Windows not yet laid out get a tree but no image.
            if (Root.getWidth() == 0 || Root.getHeight() == 0) continue;
            Bitmap B = Bitmap.createBitmap(Root.getWidth(), Root.getHeight(), Bitmap.Config.ARGB_8888);
            Root.draw(new Canvas(B));
            // The first window uses the shot path; later ones insert -i before .png, e.g.
            // target/app-1.png.
            String File = i == 0 ? Shot : Shot.replace(".png", "-" + i + ".png");
            B.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(File));
            System.out.println("screenshot: " + File);
        }
        // Title and text come from the notification extras; missing ones print as null.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }
}
