/*
 * Installs one shared handler for uncaught exceptions that writes a crash report under the
 * module's data directory, then passes the exception on to the handler that was in place before.
 * init must run first. It stores the context and module name that the report header and path
 * depend on, and registers the handler.
 */
package x.Studio.Kernel;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 未捕获异常处理：在模块目录下保存崩溃报告，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler
{
    private static final CrashHandler Instance = new CrashHandler();
    /**
     * Handler found at init time, called after the report is written; null if none was set.
     */
    private Thread.UncaughtExceptionHandler DefaultHandler;
    private Context context;
    private String ModuleName;

    private CrashHandler()
    {
    }

    public static CrashHandler getInstance()
    {
        return Instance;
    }

    public void init(Context context, String ModuleName)
    {
        this.context = context;
        this.ModuleName = ModuleName;
        Thread.UncaughtExceptionHandler Current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping itself keeps a second init from making the handler pass each crash to itself
        // forever.
        if (Current != this)
        {
            DefaultHandler = Current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 崩溃报告目录
     */
    public String GetCrashDir()
    {
        return Global.DataDir + ModuleName + "/Crash/";
    }

    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        try
        {
            Global.CheckDir(GetCrashDir());
            // The file name carries the crash time in milliseconds, so each crash gets its own
            // file unless two land in the same millisecond.
            PrintWriter Writer = new PrintWriter(new FileWriter(new File(GetCrashDir(), "crash-" + System.currentTimeMillis() + ".log")));
            Writer.println("package: " + context.getPackageName());
            Writer.println("thread: " + t.getName());
            e.printStackTrace(Writer);
            Writer.close();
        }
        catch (Exception ex)
        {
            // Write failures are only printed, so the previous handler still runs below.
            ex.printStackTrace();
        }
        if (DefaultHandler != null)
        {
            DefaultHandler.uncaughtException(t, e);
        }
    }
}
