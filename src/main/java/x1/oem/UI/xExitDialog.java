/*
 * Shows an exit dialog with two buttons. The sure button clears the login flag, stores push=true
 * in the "pushFlag" preferences, dismisses the dialog and finishes the hosting activity. The
 * cancel button runs ExitAsyncTask, which ends the whole process once its empty background step
 * returns.
 */
package x1.oem.UI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import x.ylt.cam.R;

import x1.Studio.Core.Tool;

//定义对话框类
public class xExitDialog extends Dialog
{
	/**
	 * Must be an Activity, because the sure button casts it in order to finish it.
	 */
	Context context;
	//声明按钮
	private Button sureBtn,cancalBtn;
	private boolean updateStop=false;
	
	//声明文字
	public TextView downVer,downVerInfo;
	//声明进度条
	public ProgressBar downPb;
	//声明提示
	public TextView downTv;
	//声明布局
	private RelativeLayout loadingView;
	//推送开关
	private SharedPreferences pushSwichFlag=null;

	//构造函数
	public xExitDialog(Context context,int theme)
	{
		super(context,theme);
		this.context=context;
	}

	//创建
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);
		initView();
	}
	
	//初始化控件
	private void initView() {
		sureBtn=(Button)findViewById(R.id.exit_sure_btn);
		cancalBtn=(Button)findViewById(R.id.exit_cancal_btn);
		
		sureBtn.setOnClickListener(new sureClickListener());
		cancalBtn.setOnClickListener(new cancalClickListener());
		// Read by the sure button; it is set in initView, so it exists once the dialog has been
		// created.
		pushSwichFlag=context.getSharedPreferences("pushFlag", Context.MODE_PRIVATE);  
	}
	
	//退出进程任务
	private class ExitAsyncTask extends AsyncTask<Integer,Integer,Integer>
	{
		protected void onCancelled()
		{
			super.onCancelled();
		}

		protected Integer doInBackground(Integer... params)
		{
			return 1;
		}

	    /**
	     * Runs on the main thread after doInBackground returns 1; System.exit(0) ends the app,
	     * followed by killProcess on its own pid.
	     */
	    protected void onPostExecute(Integer result) 
	    {
			System.exit(0);
			int pid=Process.myPid();
		    Process.killProcess(pid);
	    }
	}
	
	//确定按钮：注销并关闭当前界面
	class sureClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			Tool.IsLogin = false;
			// commit writes synchronously, so the flag is saved before the activity finishes.
			pushSwichFlag.edit().putBoolean("push", true).commit(); 
			xExitDialog.this.dismiss();
			((Activity)context).finish();
		}
		
	}
	
	//取消按钮：结束进程
	class cancalClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			new ExitAsyncTask().execute();
		}
		
	}
}
