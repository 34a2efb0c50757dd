package x1.Studio.Ali;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import x.ylt.cam.R;

import x1.Studio.Ali.VideoConfig.AddUser;
import x1.Studio.Core.Account;
import x1.Studio.Core.MuteType;
import x1.Studio.Core.NetType;
import x1.Studio.Core.Plugin.Manager;
import x1.Studio.Core.ShakeType;
import x1.oem.UI.List.Menu.ContextMenuWD;
import x1.oem.UI.xButton;
import x1.oem.UI.xExitDialog;
import x1.oem.UI.xToast;
import x1.oem.UI.xUpdateDialog;

public class Start extends Activity{
	public static final String DataTransportKEY = "IsNeedStartupView";
	private View MainView,StartupView;
	private EditText tbUserName,tbPassword;
	private ImageView startupImg;
	private CheckBox cbPassWord,cbShowPwd;
	private ImageButton recordBtn;
	ArrayList<String> NameList;
	private ContextMenuWD xContextMenu;
	private SharedPreferences pushSwichFlag  =  null;	
	private Button BottomBtnInternet;//远程
	private Button BottomBtnLan;//局域
	private Button BottomBtnEvent;
	private Button BottomBtnFile;
	private Button BottomBtnInfo;
	private Button BottomBtnInfoNew;
	
	/**
	 * Set from the menu's item id, which is then used as the index into NameList.
	 */
	private int itemSelected = -1;
	private xButton xbutton = new xButton();
	private List<xButton> buttonList = new ArrayList<xButton>();
	private List<xButton> btnList;
	private int HeightPixels = -1;
	private Manager PluginManager;//插件管理器
	private boolean IsPressExit = false;
	private boolean IsSysConfigMenu = false;
	/**
	 * Stays false until the startup view is hidden, and gates onKeyDown.
	 */
	private boolean IsStartuped = false;
	/**
	 * Read from the "isfirst" extra in onCreate, defaulting to true, and decides whether ShowMan
	 * animates.
	 */
	private boolean IsFirst = true;
	private SharedPreferences soundwifiFlag = null;
	long touchTime = 0;
	/**
	 * Request code for the scanner activity, matched in onActivityResult.
	 */
	private int REQUEST_CODE = 20140510;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage runs there. Only what == 2, sent by checkUpdate, is handled.
	 */
	Handler  handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
	            case 2: {
	            	String packageName = getPackageName();
	        		
	        		// The version check runs only when the package name equals this literal.
	        		if(packageName.equals("x.ylt.cam")){
	        			new Thread(new Runnable() {
	        		        public void run() {
	        		        	// The network call runs on a worker thread. On true,
	        		        	// Update.newVerCode is compared with the installed code, so server
	        		        	// 12 against installed 11 shows the dialog.
	        		        	if(Update.getServerVerCode(getApplicationContext())){
	        		        		int vercode = Update.getVerCode(Start.this,packageName); 
	        		        		if(Update.newVerCode > vercode){
	        		        			// Views and dialogs are touched on the UI thread only.
	        		        			runOnUiThread(new Runnable() { public void run() {
	        		        			doNewVersionUpdate();
	        		        			findViewById(R.id.btn_Info_new).setVisibility(View.VISIBLE);
	        		        			findViewById(R.id.btn_Info).setVisibility(View.GONE);
	        		        			}});
	        		        		}
	        		        	}
	        		        }      
	        		    }).start();
	        		}
	                break;
	            }
        	}
        }  
    }; 
	
	/**
	 * Creates the menu once and reuses it, refreshing its items from NameList on every call. A
	 * null or empty NameList shows the same toast.
	 */
	private void ShowRecordedContextMenu(){
		IsPressExit=false;
		if(NameList != null)
		{
			if(NameList.size() > 0){
				if(xContextMenu == null){
					xContextMenu = new ContextMenuWD(this,findViewById(R.id.mainView));
					xContextMenu.setTitle(getResources().getString(R.string.str_RecordedUsrInfo_Title));
					xContextMenu.SetOnItemClickListener(new x1.oem.UI.List.Menu.ContextMenuWD.OnItemClickListener() {
	
						@Override
						public void onItemClick(int position, long id) {
							itemSelected = (int)id;
							Get(NameList.get(itemSelected));
						}
	
						@Override
						public void onItemDeleteClick(int position) {
							// The menu is refreshed only when the account was actually deleted.
							if(Del(NameList.get(position))){
								RestRecordedContextMenuData();
							}
						}
						
					});
					
				}
				xContextMenu.SetItem(NameList);
				xContextMenu.Show();
			}else{
				xToast.makeText(this, R.string.str_RecordedUsrInfo_NoOne).show();
			}
		}else{
			xToast.makeText(this, R.string.str_RecordedUsrInfo_NoOne).show();
		}
	}
	
	/**
	 * Reloads NameList from storage. When it is empty, it dismisses the menu if shown and toasts.
	 * Otherwise xContextMenu must already exist, as it does when this runs from the menu's delete
	 * callback.
	 */
	private void RestRecordedContextMenuData(){
		NameList = new Account().GetNameList(getApplicationContext());
		if(NameList.size() == 0){
			if(xContextMenu != null){
				if(xContextMenu.isShowing()){
					xContextMenu.dismiss();
				}
			}
			xToast.makeText(this, R.string.str_RecordedUsrInfo_NoOne).show();
		}else{
			xContextMenu.SetItem(NameList);
			xContextMenu.UpdateSubListView();
		}
	}
	
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // requestWindowFeature has to come before setContentView, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        
        setContentView(R.layout.c_n);  
        IsFirst = getIntent().getBooleanExtra("isfirst",true);
        
        MainView = findViewById(R.id.mainView);
        StartupView = findViewById(R.id.startupView);
        // The startup view is shown until ShowMan hides it, animated or at once.
        StartupView.setVisibility(View.VISIBLE);
        
        tbUserName = (EditText) findViewById(R.id.login_edit_account);
        startupImg = (ImageView) findViewById(R.id.startupImage);

        tbPassword = (EditText) findViewById(R.id.login_edit_pwd);
        cbPassWord = (CheckBox) findViewById(R.id.login_cb_openvibra);
        
        Button btn = (Button) findViewById(R.id.start_btn_login);
        btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LoginNow();
			}
		});
        
        ImageButton scanBtn = (ImageButton)findViewById(R.id.start_btn_scan);
        scanBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowSysScanView();
			}
		});
        
        TextView regBtn = (TextView) findViewById(R.id.start_btn_register);
        regBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goRegister();
			}
		});
        // 记住密码选项默认选中
        cbPassWord.setChecked(true);
        
        btnList= new ArrayList<xButton>();
        BottomBtnLan = (Button) findViewById(R.id.lan_btn);
        TextView t = (TextView)findViewById(R.id.internet_text);
        // Marks the remote tab as the selected one on screen.
        t.setTextColor(this.getResources().getColor(R.color.x_button_selected));
        
        BottomBtnInternet = (Button) findViewById(R.id.internet_btn);
        findViewById(R.id.internet_btn).setBackgroundResource(R.drawable.start_bottom_remote_s);
        
        BottomBtnFile = (Button) findViewById(R.id.file_btn);
        BottomBtnEvent = (Button) findViewById(R.id.event_btn);
        BottomBtnInfo = (Button) findViewById(R.id.info_btn);
        BottomBtnInfoNew = (Button) findViewById(R.id.info_n_btn);
        
        recordBtn = (ImageButton) findViewById(R.id.login_btn_record);
        recordBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowRecordedContextMenu();
			}
		});
		
		cbPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){IsPressExit = false;}
			}
		});
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        HeightPixels = dm.heightPixels;
        
        // The default account fills both fields, and NameList comes from the same Account object.
        Account UserInfo = new Account(getApplicationContext()).GetDefault();
        if(tbUserName != null) tbUserName.setText(UserInfo.getUserName());
        if(tbPassword != null) tbPassword.setText(UserInfo.getPassWord());
        
        NameList = UserInfo.GetNameList();
        
        // The watcher is added after the prefill, so the initial setText calls do not run ReSet.
        tbUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	// Every edit of the user name looks up that name's saved password.
            	ReSet(s.toString());
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
              IsPressExit = false;
            }
        });
        
        soundwifiFlag = getSharedPreferences("soundwifi", MODE_PRIVATE); 
        // The flag defaults to true, so the new-info button shows until something stores false.
        if(soundwifiFlag.getBoolean("soundwifi", true))
        {
        	findViewById(R.id.btn_Info_new).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_Info).setVisibility(View.GONE);
        }
        // ShowMan shows the image saved by an earlier downLoadStartupImage, and this call's
        // download is seen only on a later launch.
        ShowMan(IsFirst);
        checkUpdate();
        downLoadStartupImage();
    }
	
	/**
	 * Only stores the remote network type; nothing else happens.
	 */
	public void WanOnClick(View v)
	{
		new NetType().Set(this, true);
	}
	
	public void LanOnClick(View v)
	{
		// LoginNow reads the stored type back, so setting it first decides which branch LoginNow
		// takes.
		new NetType().Set(this, false);
		LoginNow();
	}
	
	public void EventOnClick(View v)
	{
		// Go's index picks Main's layout: 3 here, 2 for files and 4 for info.
		Go(3);
	}
	
	public void FileOnClick(View v)
	{
		Go(2);
	}
	
	public void InfoOnClick(View v)
	{
		Go(4);
	}
	
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	public void goForgot(View v){
		Intent intent = new Intent();  
        intent.setAction(Intent.ACTION_MAIN);  
        intent.addCategory(Intent.CATEGORY_LAUNCHER);  
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(Start.this, ForgotPwd.class);  
        startActivity(intent); 
	}
	
	/**
	 * The downloaded file is used only for the matching package and when it exists, otherwise the
	 * bundled drawable is used. Image errors are printed and the view switch still runs. With
	 * animation, the startup view fades out while the main view fades in, and IsStartuped is set
	 * only when the fade-out ends.
	 */
	private void ShowMan(boolean IsAnimation){
			try{
				String filePath = Global.root + "startup";
				File file = new File(filePath);
				if(file.exists())
				{
					if(getPackageName().equals("x.ylt.cam"))
					{
						startupImg.setImageBitmap(BitmapFactory.decodeFile(filePath));
					}else{
						startupImg.setBackgroundResource(R.drawable.startup);
					}
				}else{
					startupImg.setBackgroundResource(R.drawable.startup);
				}
				}catch(Exception ex){
					ex.printStackTrace();
				}
		
		if(IsAnimation){
			Animation StartupViewAnimation = AnimationUtils.loadAnimation(Start.this, R.anim.fade_out);
			
			StartupViewAnimation.setAnimationListener(new Animation.AnimationListener() { 
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					StartupView.setVisibility(View.GONE);
					
					MainView.requestFocus();
					
					IsStartuped = true;
				}
			});
			
			Animation MainViewAnimation = AnimationUtils.loadAnimation(Start.this, R.anim.fade_in);
			
			StartupView.startAnimation(StartupViewAnimation);
			MainView.startAnimation(MainViewAnimation);
		}else{
			StartupView.setVisibility(View.GONE);
			MainView.setVisibility(View.VISIBLE);
			
			MainView.requestFocus();
			
			IsStartuped = true;
		}
		
	}
	
    private boolean isPrivateURI(String URI){
    	boolean result = false;
    	if(URI != null){
    		if(URI.startsWith("p2p://dev/")){
    			result = true;
    		}
    	}
    	return result;
    }
    
    
    protected void onResume(){
    	super.onResume();
    		Analyze(getIntent());	
    }
    
    private void Analyze(Intent intent){
    		if(intent != null){
    			System.out.println(intent);
    			boolean Tag = intent.getBooleanExtra("user@example.com", false);
    			if(Tag){
    				LoginNow();
    			}else{
    				new NetType(this).Set(this, true);
    				boolean Tage = false;
    				Bundle Data = intent.getExtras();
    				String dataString = null;
    				if(Data != null)
    				{
    					dataString = Data.getString("user@example.com");
    				}
    				else
    				{
    					Tage = true;
    				}
    				if(dataString != null){
    					if(isPrivateURI(dataString)){
    						Uri inputUri = Uri.parse(dataString);
    						String Name = inputUri.getQueryParameter("u"); 
    						String Password = inputUri.getQueryParameter("p");
    						// A name or password missing or blank gives the toast instead of a
    						// login.
    						if(IsNeedAutoSetUserInfo(Name,Password)){
    							LoginNow();
    						}else{
    							xToast.makeText(this,R.string.str_UserName_And_PassWord_No_Empty).show();
    						}
    					}
    				}else{
    					if(Tage){
     					   new Handler().postDelayed(new Runnable() {
    							
    							@Override
    							public void run() {
    							}
    						},100);
    					}
    				}
    			}  			
    		}
    }
    
    @Override
   	protected void onDestroy()
   	{	
   		super.onDestroy();
   	}
    
    /**
     * Fills the fields only when both values are non-null and non-empty after trim. A password of
     * " " returns false and leaves the fields unchanged.
     */
    private boolean IsNeedAutoSetUserInfo(String Name,String Password){
    	boolean result = false;
    	if(Name != null && Password != null){
    		String s = Name.trim();
    		String s1 = Password.trim();
    		if(s.length() > 0 && s1.length() > 0){
    			tbUserName.setText(s);
        		tbPassword.setText(s1);
        		result = true;
    		}
    	}
    	return result;
    }
   
    private void goRegister(){
		try {
			Intent intent = new Intent();  
	        intent.setAction(Intent.ACTION_MAIN);  
	        intent.addCategory(Intent.CATEGORY_LAUNCHER);  
	        intent.setClass(Start.this, AddUser.class);  
	        startActivity(intent); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Mute and shake are set on every login, whichever network type is stored. Remote needs a
     * trimmed, non-empty name and password, saves the account (remembering it as the checkbox
     * says) and passes them to Splash. Local passes only IsOnline. Either way Start finishes, so
     * Back does not return to it.
     */
    private void LoginNow(){
    	
    	boolean NetType = new NetType().Get(this);
    	
    		new MuteType().Set(this,false);
       
    		new ShakeType().Set(this,true);    		
    		
    		if(NetType){
    			String Name = tbUserName.getText().toString().trim();
        		String Word = tbPassword.getText().toString().trim();
        		if(Name.length() > 0 && Word.length() > 0){
        			
        			Account Save = new Account(Name,Word);
            		Save.Save(this,true,cbPassWord.isChecked());
            		
        			Intent intent = new Intent();  
                    intent.setAction(Intent.ACTION_MAIN);  
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);  
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(Start.this, Splash.class);  
                    intent.putExtra("Name", Name);
                    intent.putExtra("Word", Word);
                    intent.putExtra("IsOnline", NetType);
                    startActivity(intent); 
                    finish();
        		}else{
        			xToast.makeText(this,R.string.str_UserName_And_PassWord_No_Empty).show();
        		}	
    		}else{
    			Intent intent = new Intent();  
                intent.setAction(Intent.ACTION_MAIN);  
                intent.addCategory(Intent.CATEGORY_LAUNCHER);  
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(Start.this, Splash.class);
                intent.putExtra("IsOnline", NetType);
                startActivity(intent); 
                finish();
    		}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	   // While IsStartuped is false, Flag stays true, so every key is consumed. Afterwards
    	   // Back opens the exit dialog instead of closing the activity.
    	   boolean Flag = true;
    	   if(IsStartuped){
	    	   switch ( keyCode ) {
	    	   case KeyEvent.KEYCODE_BACK:
	    		   Dialog dialog = new xExitDialog(this,R.style.MyDialog);
	    		   dialog.show();
	    	   break;
	    	   default:
	    		   Flag = super.onKeyDown(keyCode, event);
	    		break;
	    	  }
    	   }
        return Flag;
    }
    
	private void ShowSysScanView(){
		Intent intent = new Intent();
	    intent.setClass(Start.this, CaptureActivity.class);
	    startActivityForResult(intent,REQUEST_CODE);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the scanner is kept.
		if (resultCode == RESULT_OK) 
		{
			try{
		    	if (requestCode == REQUEST_CODE) 
		    	{
		    		// onActivityResult runs before onResume, so this intent is the one the next
		    		// Analyze reads.
		    		setIntent(data);
		    	}
			}catch(Exception ex){
				ex.printStackTrace();
			}
	    }
		
    }
	
	/**
	 * On success NameList is reloaded. If the deleted name is the one shown, both fields are
	 * cleared and the remember box is checked again.
	 */
	private boolean Del(String Name){
		Account account = new Account(this);
		boolean Flag = account.Del(Name);
		if(Flag){
			NameList = account.GetNameList();
			if(tbUserName.getText().toString().trim().equals(Name)){
				tbUserName.setText("");
		   		tbPassword.setText("");
		   		
		   		cbPassWord.setChecked(true);
			}
		}
		return Flag;
	}
	
	/**
	 * Opens Main with the "nowLayout" extra set to index, then finishes this activity.
	 */
	private void  Go(int index){
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
	    intent.setClass(this, Main.class);
	    mBundle.putInt("nowLayout", index);
	    intent.putExtras(mBundle);
	    intent.setAction(Intent.ACTION_MAIN);  
        intent.addCategory(Intent.CATEGORY_LAUNCHER);  
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent); 
	    finish();
	}
	
	/**
	 * Only posts what == 2. The handler starts the network check on its own thread.
	 */
	private void checkUpdate(){
		Message msg = new Message();          
		msg.what = 2; 
		handler.sendMessage(msg); 
	}
	
	private void doNewVersionUpdate()
	{
		// The flag is set before the dialog is shown. Runs on the UI thread via runOnUiThread.
		Update.isUpdate = true;
		Dialog dialog = new xUpdateDialog(this,R.style.MyDialog);
		dialog.show();
	}
	
	private void Get(String Name){
		Account User = new Account(this).Get(Name);
		// Setting the name runs ReSet first. The explicit password setText then writes the
		// password of the same account.
		tbUserName.setText(User.getUserName());
		tbPassword.setText(User.getPassWord());
		// The remember box is checked only when the account has a saved password.
		if(User.getPassWord().length() > 0){
			cbPassWord.setChecked(true);
		}else
		{
			cbPassWord.setChecked(false);
		}
	}
	
	/**
	 * Null does nothing. A trimmed name that exactly matches a NameList entry loads its saved
	 * password and sets the box by whether it is empty. Anything else, including an empty name,
	 * clears the password. Typing "ab" with "abc" saved clears it, and finishing "abc" fills it.
	 */
	private void ReSet(String Name){
		if(Name != null){
			String s = Name.trim();
			boolean IsExist = false;
			if(s.length() > 0 && NameList != null){
				for(int index = 0; index < NameList.size(); index++){
					if(NameList.get(index).equals(s)){
						IsExist = true;
						break;
					}
				}
			}
			if(IsExist){
				Account User = new Account(this).Get(s);
				tbPassword.setText(User.getPassWord());
				if(User.getPassWord().length() > 0){
					cbPassWord.setChecked(true);
				}else
				{
					cbPassWord.setChecked(false);
				}
			}else{
				tbPassword.setText("");
			}
		}
	}
	
	/**
	 * Downloads the startup image to Global.root/startup for the next ShowMan; all errors are only
	 * printed. The streams and the connection are closed either way.
	 */
	private void downLoadStartupImage(){
		 new Thread (new Runnable() {
			 public void run() {
		      URL url;				
		      HttpURLConnection conn = null;
		      InputStream is = null;
		      FileOutputStream fos = null;
			try {
				url = new URL(Update.UPDATE_VER + "startup.png");
				conn = (HttpURLConnection) url.openConnection();
	            conn.setDoInput(true);
	            conn.connect();
	            is = conn.getInputStream();
	            Bitmap bmpDefaultPic = BitmapFactory.decodeStream(is);
	            
	            // The directory is ensured before the file inside it is opened.
	            Global.CheckDir(Global.root);
	            fos = new FileOutputStream(new File(Global.root,"startup"));
	            // The PNG format is lossless, so the quality value of 100 has no effect on it.
	            if(bmpDefaultPic.compress(Bitmap.CompressFormat.PNG, 100, fos)){
	            	fos.flush();
	            }
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (fos != null) fos.close();
					if (is != null) is.close();
				} catch (Exception e) {
				}
				if (conn != null) conn.disconnect();
			}
		 }
		 }).start();     
	  }
	
	private void showAd(){
	}
}
