/*
 * Manages one optional plugin APK, chosen by the Type passed in. It resolves the download file and
 * the download URL, launches the system installer and uninstaller, checks an install result string
 * and builds the launch Intent. Every method branches on PluginType and returns null or does
 * nothing for any type it has no branch for. Paths are built by appending the APK name to
 * Global.GetDownLoadDir(), so that string must end with a separator. IsInstall deletes the
 * downloaded APK once it finds a match.
 */
package x1.Studio.Core.Plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import x.Studio.Kernel.Global;

//声明类
public class Manager
{
	//声明变量
	private Context Context;
	private String ScanApkName="x.Studio.Plugin.Scan.apk";
	private Type PluginType;
	//构造函数
	public Manager(Context C,Type T)
	{
		Context=C;
		PluginType=T;
	}

	//获取下载目录下的插件文件，目录不存在时先创建
	public File GetFile()
	{
		//初始化变量
		File V=null;
		File DownloadDir=new File(Global.GetDownLoadDir());
		// Created here so a later download can write into the directory; mkdirs also creates any
		// missing parent directories.
		if(!DownloadDir.exists()) DownloadDir.mkdirs();

		if(PluginType==Type.Scan) V=new File(Global.GetDownLoadDir()+ScanApkName);
		return V;
	}

	//获取插件下载地址
	public String GetURLForDownload()
	{
		String V=null;
		if(PluginType==Type.Scan) V="https://downloads.example/apk/"+ScanApkName;
		return V;
	}

	//安装
	public void Install()
	{
		Intent I=null;
		if(PluginType==Type.Scan)
		{
			I=new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is needed when Context is not an Activity.
			I.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			I.setDataAndType(Uri.fromFile(GetFile()), "application/vnd.android.package-archive");
		}
		if(I!=null&&Context!=null) Context.startActivity(I);
	}

	//是否安装成功
	public Boolean IsInstall(String DataStr)
	{
		Boolean v=false;
		if(DataStr!=null)
		{
			if(PluginType==Type.Scan)
			{
				// This is a substring match, so any text that contains the plugin package name
				// counts as installed.
				if(DataStr.indexOf("x.Studio.Plugin.Scan")>-1) v=true;
			}
		}
		//安装成功后删除下载的安装包
		if(v) DelCache();
		return v;
	}

	//卸载
	public void Uninstall()
	{
		Intent UInstallIntent=null;
		if(PluginType==Type.Scan)
		{
			Uri packageURI = Uri.parse("package:x.Studio.Plugin.Scan");
			UInstallIntent= new Intent(Intent.ACTION_DELETE, packageURI);
		}
		if(UInstallIntent!=null&&Context!=null) Context.startActivity(UInstallIntent);
	}
	
	//获取启动插件的Intent
	public Intent GetIntent()
	{
		Intent V=null;
		if(PluginType==Type.Scan)
		{
			ComponentName cm=new ComponentName("x.Studio.Plugin.Scan","x.Studio.Plugin.Scan.CaptureActivity");
			V=new Intent();
			V.setComponent(cm);
			V.setAction(Intent.ACTION_VIEW);
		}
		return V;
	}

	//删除Apk
	private void DelCache()
	{
		if(PluginType==Type.Scan)
		{
			File Temp=new File(Global.GetDownLoadDir()+ScanApkName);
			if(Temp.exists()) Temp.delete();
		}
	}
}
