/*
 * Settings screen whose rows open other screens, show a version toast, clear the cache or log out.
 * initViews wires every row to onClick and builds the version toast once. The toast is shown only
 * from the version row, and it is cancelled on return and in onDestroy. Cache clearing runs from a
 * confirmation dialog through ClearCacheClickListener. clearCache lets outside code post
 * CacheClearDoneTask onto this screen's handler, and progressDialog is shared through a static
 * getter and setter.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.friends.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import unnamed.AppState;
import unnamed.CacheClearDoneTask;
import unnamed.ClearCacheClickListener;
import unnamed.CommonUtils;
import unnamed.NoOpClickListener;

@SuppressLint("ShowToast")
public class InstallActivity extends Activity implements View.OnClickListener {
	
	public static final RongIMClient.ConversationNotificationStatus NOTIFICATION_STATUS = null;
	private View returnView;
	private RelativeLayout menda;
	private RelativeLayout menheui;
	private RelativeLayout mengy;
	private RelativeLayout mengyaoq;
	private RelativeLayout mengqingc;
	private RelativeLayout mengb;
	private RelativeLayout mengga;
	private TextView menexit;
	
	/**
	 * Created while the activity is constructed on the main thread, so it binds to the main looper
	 * and posted tasks run on the UI thread.
	 */
	private Handler handler=new Handler();
	
	/**
	 * Stays null until setProgressDialog stores one.
	 */
	private ProgressDialog progressDialog = null;
	
	/**
	 * Built in initViews; the return click and onDestroy call cancel on it, so it must exist
	 * before either runs.
	 */
	Toast toast=null;
	Object lockObject = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install);
		initViews();
	} 

	private void initViews() {
		returnView = findViewById(R.id.img_install_return);
		returnView.setOnClickListener(this);
		menda = (RelativeLayout) findViewById(R.id.rl_install_zhanghao);
		menda.setOnClickListener(this);
		menheui = (RelativeLayout) findViewById(R.id.rl_install_heiname);
		menheui.setOnClickListener(this);
		mengy = (RelativeLayout) findViewById(R.id.rl_install_yijian);
		mengy.setOnClickListener(this);
		mengyaoq = (RelativeLayout) findViewById(R.id.rl_install_yaoqing);
		mengyaoq.setOnClickListener(this);
		mengqingc = (RelativeLayout) findViewById(R.id.rl_install_qingchu);
		mengqingc.setOnClickListener(this);
		mengb = (RelativeLayout) findViewById(R.id.rl_install_banben);
		mengb.setOnClickListener(this);
		mengga = (RelativeLayout) findViewById(R.id.rl_install_guyanyu);
		mengga.setOnClickListener(this);
		menexit = (TextView) findViewById(R.id.tv_install_tuichu);
		menexit.setOnClickListener(this);  
		showVersionToast();
	}
     
	//清空缓存
	 public static void clearCache(InstallActivity  installActivity ){
		 // Static entry point so code outside the class can queue the completion task without
		 // touching the handler.
		 installActivity.postClearCache();
	 }

	 private void postClearCache(){
	 //将Runnable对象post到消息队列中，handler在UI线程中运行；
		 handler.post(new CacheClearDoneTask(this));
	 
	 }
	 
	/**
	 * Static getter and setter share the progress dialog between this screen and code outside it.
	 */
	public static void setProgressDialog(InstallActivity  installActivity,ProgressDialog progressDialog) {
		installActivity.progressDialog = progressDialog;
	}
	
	public static ProgressDialog getProgressDialog(InstallActivity  installActivity) {
		return installActivity.progressDialog;
	}
	
	public void showVersionToast()
	{
		toast=Toast.makeText(getApplicationContext(), "当前版本："+" 1.0.3", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
	    if (toast.getView() == null) {
	    	// Where the system shows text toasts itself, the toast has no view to add the icon to.
	    	LinearLayout layout = new LinearLayout(getApplicationContext());
	    	TextView text = new TextView(getApplicationContext());
	    	text.setText("当前版本："+" 1.0.3");
	    	layout.addView(text);
	    	toast.setView(layout);
	    }
	    // The cast expects the toast view to be a LinearLayout. The icon is inserted at position 0
	    // so it appears before the text.
	    LinearLayout toastLayout = (LinearLayout) toast.getView();
	    ImageView image = new ImageView(getApplicationContext());  
		image.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_enlargeroadmap_progressbar);
	    toastLayout.addView(image,0);
	}

//清除缓存Dialog
	public void showClearCacheDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("清除缓存");
		builder.setMessage("确认清除所有数据吗？");
		builder.setPositiveButton("确定", new ClearCacheClickListener(this));
		builder.setNegativeButton("取消", new NoOpClickListener(this));
		builder.show();
	}

	//保存登陆信息
	 private void saveLoginInfo(String userName, String userPwd, int automatic ) {
		 // The "automatic" flag is always written as 0. commit writes synchronously before
		 // returning.
		 SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
		 SharedPreferences.Editor editor = preferences.edit();
		 editor.putString("username", userName);
		 editor.putString("pwd", userPwd);
		 //记录登陆的状态
		 editor.putInt("automatic", 0);
		 editor.commit();
	 }
	 
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_install_return:
             toast.cancel();
			finish();
			break;
		case R.id.rl_install_zhanghao:
			// Account management needs a network; without one only a toast appears.
			if (!CommonUtils.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.checkNetworkState_isnot,
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent2 = new Intent(this, ManageaccountActivity.class);
				startActivity(intent2);
			}
			break;
		case R.id.rl_install_heiname:
		 Intent intent3=new Intent(this,BlackListActivity.class);
		 startActivity(intent3);
			break;
		case R.id.rl_install_yaoqing:
			Intent intent6 = new Intent(this, ShareFriendActivity.class);
			startActivity(intent6);
			break;
		case R.id.rl_install_qingchu:
			showClearCacheDialog();
			break;
		case R.id.rl_install_banben:
		    toast.show();
			break;
		case R.id.rl_install_guyanyu:
			Intent intent9 = new Intent(this, AboutActivity.class);
			startActivity(intent9);
			break;
		case R.id.tv_install_tuichu:

			// Logout overwrites the stored credentials with "0" and finishes the activity held in
			// AppState. It then disconnects the IM client, clears the login type and returns to
			// LoginActivity.
			saveLoginInfo("0","0", 0);
			 if (AppState.activity != null)
		        	AppState.activity.finish();
		        if (RongIM.getInstance() != null)
		        	RongIM.getInstance().disconnect();
		        if(LoginActivity.loginType!=null)
		          LoginActivity.loginType=null;
			Intent intent10 = new Intent(this, LoginActivity.class);
    		// CLEAR_TOP closes any activities above an existing LoginActivity in the task instead
    		// of stacking a new one over them.
    		intent10.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent10);
			finish();
			
			break;
		default:
			break;
		}

	}
	@Override
	protected void onDestroy() {
		// Cancelled here so a toast still on screen does not outlive this activity.
		toast.cancel();
		super.onDestroy();
	}
	
}
