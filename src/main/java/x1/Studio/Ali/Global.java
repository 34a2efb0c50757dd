/*
 * Adds this app's data root, its alarm-file directory and two timestamps shared between screens to
 * the kernel's global paths.
 */
package x1.Studio.Ali;

/**
 * 本应用的全局变量和目录
 */
public class Global extends x.Studio.Kernel.Global
{
    /**
     * 本应用数据根目录，启动图片等放在这里
     */
    public static final String root = GetDataDir();
    /**
     * 上一次处理报警推送的时间(毫秒)
     */
    public static long pushTime = 0;
    /**
     * 上一次登录或网络变化的时间(毫秒)
     */
    public static long loginTime = 0;

    /**
     * 获取报警文件目录
     * @return 报警文件目录
     */
    public static String GetAlarmFilePath()
    {
        // Built from the inherited data directory and app item name, ending in a slash.
        return DataDir + AppItemName + "/Alarm/";
    }
}
