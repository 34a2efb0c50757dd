/*
 * Unit tests for x.Studio.Kernel helpers run under Robolectric: Global's size formatting, IP
 * check, dip conversion and data-directory creation; the Application's crash handler, which writes
 * a report file and then passes the throwable on; the sub-thread handler's printout; the
 * fling-to-direction detector; and Http.Get against a local HTTP server. Global keeps static
 * state, so the crash test restores AppItemName when it ends.
 */
package x.Studio.Kernel;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import x.Studio.Kernel.Gesture.Direction;
import x.Studio.Kernel.Gesture.DirectionChangeEvent;
import x.Studio.Kernel.Gesture.DirectionChangeEventListener;
import x.Studio.Kernel.Gesture.Distinguish;
import x.Studio.Kernel.Net.Http;

@RunWith(RobolectricTestRunner.class)
public class KernelTest {
    @Test
    public void globalFormatsAndChecks() {
        // Below 1024 the raw count is printed with " B"; from there on two decimals in the largest
        // unit, for example 1536 / 1024 = 1.50 KB and 2L << 20 = 2.00 MB.
        assertEquals("1023 B", Global.GetFormatSize(1023));
        assertEquals("1.50 KB", Global.GetFormatSize(1536));
        assertEquals("2.00 MB", Global.GetFormatSize(2L << 20));
        assertEquals("3.00 GB", Global.GetFormatSize(3L << 30));
        // Surrounding spaces are accepted, and each part must stay within 0 to 255, so 256 fails.
        assertTrue(Global.IsIP(" 192.168.1.255 "));
        assertFalse(Global.IsIP("256.1.1.1"));
        assertFalse(Global.IsIP(null));
        // At the test's screen density 15 dip maps to 15 px.
        assertEquals(15, Global.DipToPx(RuntimeEnvironment.getApplication(), 15));
        Global.CheckDir(Global.GetDataDir());
        assertTrue(new File(Global.GetDataDir()).isDirectory());
    }

    @Test
    public void applicationKeepsTheCrashUnderItsModuleThenHandsItOn() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // Creating the Application has already installed a CrashHandler as the default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        final List<Throwable> handed = new ArrayList<>();
        // A recording handler goes in first, so the CrashHandler that onCreate installs has a
        // handler to pass the crash on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed.add(e));
        // A blank name makes the report land under the "Unknown" folder checked below.
        app.SetApplicationName("  ");
        app.onCreate();
        RuntimeException boom = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
        assertEquals(1, handed.size());
        // Exactly one report file is expected, and it holds the exception message.
        File[] reports = new File(Global.DataDir + "Unknown/Crash/").listFiles();
        assertEquals(1, reports.length);
        assertTrue(new String(Files.readAllBytes(reports[0].toPath())).contains("boom"));
        // The name is trimmed, so " Cam " gives the folder Cam/Data/.
        app.SetApplicationName(" Cam ");
        assertEquals(Global.DataDir + "Cam/Data/", Global.GetDataDir());
        // Resets the static name so later tests see the default folder.
        Global.AppItemName = "Unknown";
    }

    @Test
    public void subThreadHandlerPrintsThreadAndException() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Captures System.out; it is restored before the asserts so a failing assert does not
        // leave output redirected.
        System.setOut(new PrintStream(buf));
        // The thread is never started; only its name "worker" is expected in the printout.
        new SubThreadUncaughtExceptionHandler().uncaughtException(new Thread("worker"), new IllegalStateException("bad"));
        System.setOut(out);
        assertTrue(buf.toString().contains("worker"));
        assertTrue(buf.toString().contains("IllegalStateException: bad"));
    }

    /**
     * Makes a down event at (300, 300) and an up event offset by (dx, dy) 10 ms later, then passes
     * both with the given velocities to onFling.
     */
    private static boolean Fling(Distinguish d, float dx, float dy, float vx, float vy) {
        return d.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0),
                MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300 + dx, 300 + dy, 0), vx, vy);
    }

    @Test
    public void flingsBecomeDirectionEvents() {
        Distinguish d = new Distinguish();
        final List<Direction> got = new ArrayList<>();
        DirectionChangeEventListener l = new DirectionChangeEventListener() {
            public void OnDirectionChange(DirectionChangeEvent e) {
                got.add(e.GetDirection());
            }
        };
        d.addDirectionChangeEventListener(l);
        // Screen y grows downward, so dy = -150 is Up and +150 is Down.
        assertTrue(Fling(d, 0, -150, 0, 500));
        assertTrue(Fling(d, 0, 150, 0, 500));
        assertTrue(Fling(d, -150, 0, 500, 0));
        assertTrue(Fling(d, 150, 0, 500, 0));
        // An equal 150/150 diagonal is rejected and sends no event.
        assertFalse(Fling(d, 150, 150, 500, 500));
        // The same 150 px move at velocity 50 is too slow and is rejected.
        assertFalse(Fling(d, 150, 0, 50, 0));
        assertEquals(List.of(Direction.Up, Direction.Down, Direction.Left, Direction.Right), got);
        d.removeDirectionChangeEventListener(l);
        // After the listener is removed, a valid fling still sends nothing, so the count stays 4.
        Fling(d, 150, 0, 500, 0);
        assertEquals(4, got.size());
    }

    @Test
    public void httpGetPostsTheFormAndReadsTheAnswer() throws Exception {
        // With no server listening, Get returns "-1".
        assertEquals("-1", new Http().Get());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        final String[] form = new String[1];
        final int[] status = { 200 };
        // Records the posted form body and answers with two lines.
        server.createContext("/api/c.aspx", ex -> {
            form[0] = new String(ex.getRequestBody().readAllBytes());
            byte[] body = "line1\nline2".getBytes();
            ex.sendResponseHeaders(status[0], body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // The answer's lines are joined with no separator.
            assertEquals("line1line2", new Http().Get());
            // The posted form starts with the fixed M field.
            assertTrue(form[0].startsWith("M=d7b649b3"));
            // A 500 status also gives "-1".
            status[0] = 500;
            assertEquals("-1", new Http().Get());
        } finally {
            // Stopped in finally so the port is free for the other tests that bind it.
            server.stop(0);
        }
    }
}
