/*
 * Android Application subclass that starts a crash handler when the process is created and lets a
 * module set a display name; a non-blank name is trimmed and copied into both this object and
 * Global.AppItemName.
 */
package x.Studio.Kernel;

/**
 * 进程应用程序类
 */
public class Application extends android.app.Application
{
    private String ApplicationName = "Unknown";

    public void onCreate()
    {
        super.onCreate();
        CrashHandler crashHandler = CrashHandler.getInstance();
        // The crash handler gets whatever ApplicationName holds at this point, which is "Unknown"
        // unless it was set beforehand.
        crashHandler.init(getApplicationContext(), ApplicationName);
    }

    /**
     * 设置应用模块名称
     */
    public void SetApplicationName(String Name)
    {
        if (null != Name)
        {
            String SubName = Name.trim();
            if (SubName.trim().length() > 0)
            {
                ApplicationName = SubName;
                Global.AppItemName = SubName;
            }
        }
    }
}
