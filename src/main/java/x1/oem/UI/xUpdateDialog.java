/*
 * Dialog that shows the new version name and notes from Update, downloads the package in the
 * background on confirm, and opens the system installer. The confirm button disables itself and
 * starts DownloadAsyncTask, which writes the self-update file and reports percent progress. On
 * failure the button is re-enabled and a toast is shown. On success the dialog closes and an
 * install view intent is started; cancel only dismisses.
 */
package x1.oem.UI;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import x.ylt.cam.R;

import x1.Studio.Ali.Global;
import x1.Studio.Ali.Update;

//定义更新对话框类
public class xUpdateDialog extends Dialog
{
	Context context;
	//声明按钮
	private Button sureBtn,cancalBtn;
	//声明文字
	public TextView downVer,downVerInfo;
	//声明进度条
	public ProgressBar downPb;
	//声明提示
	public TextView downTv;

	//构造函数
	public xUpdateDialog(Context context,int theme)
	{
		super(context,theme);
		this.context=context;
	}

	//创建
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		initView();
	}

	//初始化控件
	private void initView() {
		downVer=(TextView)findViewById(R.id.update_ver);
		downVerInfo=(TextView)findViewById(R.id.update_info);
		downPb=(ProgressBar)findViewById(R.id.update_pb);
		downTv=(TextView)findViewById(R.id.update_tv);
		sureBtn=(Button)findViewById(R.id.update_sure_btn);
		cancalBtn=(Button)findViewById(R.id.update_cancal_btn);

		// Reads the static fields filled by Update.getServerVerCode; they stay empty if no check
		// has succeeded.
		downVer.setText(context.getString(R.string.str_New_Version, Update.newVerName));
		downVerInfo.setText(Update.newVerInfo);
		sureBtn.setOnClickListener(new sureClickListener());
		cancalBtn.setOnClickListener(new cancalClickListener());
	}

	//下载任务：把新版本下载到自更新文件，结果为true时打开安装
	private class DownloadAsyncTask extends AsyncTask<String,Integer,Boolean>
	{
		protected Boolean doInBackground(String... params)
		{
			try {
				HttpURLConnection conn=(HttpURLConnection)new URL(params[0]).openConnection();
				// The content length is -1 when the server does not send one, and progress is then
				// never published.
				int total=conn.getContentLength();
				InputStream is=conn.getInputStream();
				// Ensures the target directory exists before the file is opened.
				Global.CheckDir(Global.GetSelfUpdateFilePath());
				FileOutputStream fos=new FileOutputStream(Global.GetSelfUpdateFile());
				byte[] buf=new byte[8192];
				int len,count=0;
				while((len=is.read(buf))>0){
					fos.write(buf,0,len);
					count+=len;
					// Percent of bytes so far, e.g. 4096 of 8192 gives 50.
					if(total>0) publishProgress(count*100/total);
				}
				fos.close();
				is.close();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		/**
		 * Runs on the UI thread, so the widgets can be touched here.
		 */
		protected void onProgressUpdate(Integer... values)
		{
			downPb.setProgress(values[0]);
			downTv.setText(values[0]+"%");
		}

	    protected void onPostExecute(Boolean result)
	    {
	    	if(!result){
	    		// Re-enabling the button lets the user retry.
	    		sureBtn.setEnabled(true);
	    		downTv.setText("");
	    		xToast.makeText(context, R.string.str_Update_Fail).show();
	    		return;
	    	}
	    	dismiss();
	    	Intent I=new Intent(Intent.ACTION_VIEW);
	    	// NEW_TASK lets the start work from a context that may not be an activity.
	    	I.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	// The package-archive MIME type makes the system offer the installer for the
	    	// downloaded file.
	    	I.setDataAndType(Uri.fromFile(Global.GetSelfUpdateFile()), "application/vnd.android.package-archive");
	    	context.startActivity(I);
	    }
	}

	//确定按钮：下载并安装
	class sureClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Disabled so a second download cannot start while one is running.
			sureBtn.setEnabled(false);
			downPb.setVisibility(View.VISIBLE);
			new DownloadAsyncTask().execute(Update.UPDATE_APK);
		}

	}

	//取消按钮：关闭对话框
	class cancalClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			dismiss();
		}

	}
}
