/*
 * Static helpers that build storage paths and format values. Most paths sit under an
 * external-storage root followed by AppItemName, so they change once
 * Application.SetApplicationName sets a name. CheckDir creates these folders on demand. The
 * remaining helpers convert dp to px, validate IPv4 text, and format byte counts and millisecond
 * times.
 */
package x.Studio.Kernel;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扩展类,增加全局变量和全局函数
 */
public class Global
{
    private final static long SIZE_KB = 1024;
    private final static long SIZE_MB = SIZE_KB * SIZE_KB;
    /**
     * Unit thresholds used by GetFormatSize.
     */
    private final static long SIZE_GB = SIZE_MB * SIZE_KB;

    /**
     * 数据顶层根目录
     */
    public final static String DataDir;
    /**
     * Written by Application.SetApplicationName; every path getter below reads it on each call, so
     * it must be set before paths are built.
     */
    protected static String AppItemName = "Unknown";

    static
    {
        // Computed once when the class loads, from the external storage directory at that moment.
        DataDir = Environment.getExternalStorageDirectory() + "/Android/data/x.Studio/";
    }



    /**
     * 数据根目录是否存在,不存在则创建
     */
    public static void CheckDir()
    {
        File destDir = new File(DataDir);
        if (!destDir.exists())
        {
            // mkdirs also creates any missing parent folders; its boolean result is ignored.
            destDir.mkdirs();
        }
    }

    /**
     * 创建文件夹,已存在则不处理
     * @param DirFullPath
     *          文件夹完整目录路径
     */
    public static void CheckDir(String DirFullPath)
    {
        // Null, empty or whitespace-only paths are ignored.
        if (null != DirFullPath)
        {
            String SubDirFullPath = DirFullPath.trim();
            if (SubDirFullPath.trim().length() > 0)
            {
                File destDir = new File(DirFullPath);
                if (!destDir.exists())
                {
                    destDir.mkdirs();
                }
            }
        }
    }

    /**
     * 获取下载目录
     *
     * @return 下载目录
     */
    public static String GetDownLoadDir()
    {
        return DataDir + AppItemName + "/Download/";
    }


    /**
     * 获取本应用应用程序数据目录
     *
     * @return 本应用应用程序数据目录
     */
    public static String GetDataDir()
    {
        return DataDir + AppItemName + "/Data/";
    }

    /**
     * 获取程序自更新文件目录
     *
     * @return 程序自更新文件文件夹目录
     */
    public static String GetSelfUpdateFilePath()
    {
        return DataDir + AppItemName + "/Update/";
    }

    /**
     * 获取程序自更新文件
     *
     * @return 程序自更新文件
     */
    public static File GetSelfUpdateFile()
    {
        // Combines the Update folder with the fixed name "temp.apk".
        return new File(GetSelfUpdateFilePath(), GetSelfUpdateFileName());
    }

    /**
     * 获取程序自更新文件名称
     *
     * @return 程序自更新文件名称
     */
    public static String GetSelfUpdateFileName()
    {
        return "temp.apk";
    }



    /**
     * 获取截屏目录
     * @return 截屏目录
     */
    public static String GetCaptureFilePath()
    {
        // Unlike the other paths, this one lies directly under external storage, not under DataDir
        // or AppItemName.
        return Environment.getExternalStorageDirectory() + "/snapshot/";
    }

    /**
     * 获取录像文件目录
     * @return 录像文件目录
     */
    public static String GetRecordVideoFilePath()
    {
        return DataDir + AppItemName + "/Record/Video/";
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     * @param dpValue
     *             dip或dp值
     * @return 像素值
     */
    public static int DipToPx(Context context,float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results; for example, 10 dp at density 1.5
        // gives 15.5, which becomes 15.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 判断输入的字符串是否为IP地址
     * @param IpString
     *            输入的IP地址
     * @return
     * true-是IP地址 false-不是IP地址
     */
    public static boolean IsIP(String IpString)
    {
        boolean IsIP = false;

        if (IpString != null && IpString.trim().length() > 0)
        {
            Pattern pattern = Pattern.compile("^((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)$");
            Matcher matcher = pattern.matcher(IpString.trim());
            if (!matcher.find())
            {
                IsIP = false;
            } else
            {
                IsIP = true;
            }
        }

        return IsIP;
    }

    /**
     * 获取格式化的文件尺寸大小字符串
     *
     * @param size
     *           文件尺寸大小
     * @return 格式化的文件尺寸大小 字符串
     */
    public static String GetFormatSize(long size)
    {
        // Picks the largest unit the size reaches and shows two decimals above bytes; for example,
        // 1023 gives "1023 B" and 1536 gives "1.50 KB".
        return (size < SIZE_KB ? String.format("%d B", size) : (size < SIZE_MB ? String.format("%.2f KB", (float) size / SIZE_KB) : (size < SIZE_GB ? String.format("%.2f MB", (float) size / SIZE_MB) : String.format("%.2f GB", (float) size / SIZE_GB))));
    }

    /**
     * Hours, minutes and seconds are separated by dots rather than colons.
     */
    private final static DateFormat dateformatter = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");

    /**
     * 获取格式化的时间字符串
     *
     * @param time
     *           时间(毫秒)
     * @return 格式化的时间字符串
     */
    public static String GetFormatTime(long time)
    {
        // Uses the device's default time zone, because the formatter sets none.
        return dateformatter.format(new Date(time));
    }
}
