/*
 * Registration screen that collects an account (a phone number or an email), a password, its
 * confirmation and, for phone numbers, a verification code. It passes them to
 * PerfectInformationActivity as a RegisterInfo extra. Tapping the send-code view requests a code
 * through VerifyCodeCallback and starts a Timer running CountdownTask once a second.
 * sentVerifyCode, countdownSeconds and the timer fields are public. The next button checks the
 * input and compares the typed code with sentVerifyCode before moving on, and onDestroy cancels
 * the timer.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.friends.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AccountValidator;
import unnamed.AppConfig;
import unnamed.CountdownHandler;
import unnamed.CountdownTask;
import unnamed.RegisterInfo;
import unnamed.VerifyCodeCallback;

@SuppressLint("HandlerLeak")
/**
 * 注册页面：
 * 1.注册输入框：可用邮箱或手机号注册
 * 2.注册密码
 * 3.再次输入密码：须与密码一致
 * 4.获取验证码：手机号注册时发送
 * 5.输入验证码：手机号注册必须填写
 * 6.下一步：校验通过后进入完善信息页面
 * 7.服务条款：打开用户条款页面
 * 8.各登陆方式：只隐藏软键盘
 * 9.返回控件
 */
public class RegisteredActivity extends Activity implements View.OnClickListener
{
	/*标识验证码返回值。*/
	@SuppressLint("HandlerLeak")
	public String sentVerifyCode = null;	
	/*返回控件*/
	private ImageView backButton;
	/*QQ登陆按钮*/
	private ImageView qqButton;
	/*微信按钮*/
	private ImageView microletterButton;
	/*新浪按钮*/
	private ImageView sinaButton;
	/*everyone登陆按钮*/
	private ImageView everyoneButton;
	/*标识注册输入框*/
	private EditText accountInput; 
	/*标识密码输入框*/
	private EditText passwordInput;
	/*标识重复密码输入框*/
	private EditText confirmPasswordInput;
	/*标识验证码输入框*/
	private EditText verifyCodeInput;
	/*发送验证码*/
	private TextView sendCodeView;
	/*下一步按钮*/
	private Button nextButton;
	
	/*计算验证码发送倒计时工具。*/
	public Timer countdownTimer;
	/**
	 * Built during construction on the main thread and given this activity.
	 */
	public Handler countdownHandler = new CountdownHandler(this);
	public TimerTask countdownTask;   //此类表示在指定延迟后执行一次或者重复执行的任务功能。 
	/**
	 * The countdown starts from 60; it pairs with the 1000 ms period used when the timer is
	 * scheduled.
	 */
	public int countdownSeconds = 60;

	private String account;
	private String password;
	private String confirmPassword;
	private String verifyCode;
	
	/*标识服务条款*/
	private TextView serviceItem;
	
	/*以邮箱形式注册隐藏布局*/
	private LinearLayout codeLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered);
		initViews();
	}
	//初始化控件。
	private void initViews()
	{
		backButton=(ImageView)
				findViewById(R.id.register_back);
		qqButton=(ImageView)
				findViewById(R.id.qq_imag01);
		microletterButton=(ImageView)
				findViewById(R.id.microletter_imag01);
		sinaButton=(ImageView)
				findViewById(R.id.sina_imag01);
		everyoneButton=(ImageView)
				findViewById(R.id.everyone_imag01);
		qqButton.setOnClickListener(this);
		microletterButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		everyoneButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		codeLayout=(LinearLayout)
				findViewById(R.id.lin_linearlayout);
		accountInput=(EditText) 
				findViewById(R.id.edit_register_account);
		passwordInput=(EditText)
				findViewById(R.id.edit_register_pass01);
		confirmPasswordInput=(EditText)
				findViewById(R.id.edit_register_pass02);
		verifyCodeInput=(EditText)
				findViewById(R.id.edit_verification_code);
		sendCodeView=(TextView) 
			   findViewById(R.id.img_verification_code);
		sendCodeView.setOnClickListener(this);
		nextButton=(Button)
				findViewById(R.id.but_next);
		nextButton.setOnClickListener(this);
		serviceItem=(TextView)
				findViewById(R.id.rg_service_item);
		// Underlines the terms link text.
		serviceItem.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  
		serviceItem.setOnClickListener(this);
	}
	/*发送验证码*/
	private void sendVerifyCode(String requestAddress)
	{
		// VerifyCodeCallback gets the full URL as its single execute argument.
		if(requestAddress != null)
		{
			new VerifyCodeCallback(this)
			.execute(requestAddress);
		}
	}
	/*隐藏窗口上的软键盘。*/
	public void hideKeyboard() {
		// peekDecorView returns null before the window's decor exists; in that case nothing is
		// hidden.
		View V = getWindow().peekDecorView();
		if (V != null) {
			InputMethodManager imm = (InputMethodManager) 
				getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(V.getWindowToken(), 0);
		}
	}
	/*监听器*/
	@Override
	@SuppressLint("NewApi")
	public void onClick(View view)
	{
		switch (view.getId())
		{
		/*点击返回*/
		case R.id.register_back:	
			// Clears the static login type on LoginActivity before leaving, so it does not carry
			// over.
			if(LoginActivity.loginType != null){
				LoginActivity.loginType = null;
			}
			this.finish();
			break;
		/*点击QQ登陆*/
		case R.id.qq_imag01:	
			//不可用，只隐藏软键盘
			hideKeyboard();
			break;
		/*点击微信登陆*/
		case R.id.microletter_imag01:	
			//不可用，只隐藏软键盘
			hideKeyboard();
			break;
		/*点击新浪登陆*/
		case R.id.sina_imag01:	
			//不可用，只隐藏软键盘
			hideKeyboard();
			break;
		/*点击everyone登陆*/
		case R.id.everyone_imag01:	
			//不可用，只隐藏软键盘
			hideKeyboard();
			break;
		/*点击发送验证码*/
		case R.id.img_verification_code:
			hideKeyboard();
			// A new request and timer start only while the view shows its idle label; with any
			// other label the click does nothing.
			if(getSendCodeView(this).getText().toString().equals("获取验证码"))
			{
				/*获取账号。*/
				account =
						accountInput.getText().toString();
				/*判断手机号格式*/
				boolean isPhone=AccountValidator
						.isMobileNumber(account);	
				// Codes are sent only for phone numbers, so an email account gets the format toast
				// here.
				if(isPhone)
				{
					/*获取验证码网络请求地址。*/
					String onlineAddress=AppConfig
							.apiBaseUrl
							+"/User/sendVerify"
							+"/account/"
							+account
							+"/type/"
							+"register/";
					//发送网络请求。
					sendVerifyCode(onlineAddress);
					// Delay 0 and period 1000 ms make CountdownTask run at once and then every
					// second until the timer is cancelled.
					this.countdownTimer=new Timer();
					this.countdownTask=new CountdownTask(this);
					countdownTimer.schedule(countdownTask, 0, 1000);
				}else{
					Toast.makeText(this, "手机号格式不正确！", Toast.LENGTH_LONG)
					.show();
				}			
			}
			break;	
		/*进入下一步。*/
		case R.id.but_next:
			hideKeyboard();
			/*获取账号。*/
			account=accountInput.getText().toString();
			/*获取密码。*/
			password=passwordInput.getText().toString();
			/*获取重复密码。*/
			confirmPassword=
					confirmPasswordInput.getText().toString();
			/*获取验证码。*/
			verifyCode=
					verifyCodeInput.getText().toString();
			/*判断是否输入完整。*/
			if(account.isEmpty()||
					password.isEmpty()||
					confirmPassword.isEmpty())
			{
				// The code field is left out of this check because email accounts need no code.
				Toast.makeText(this, "请将数据填写完整！", 
						Toast.LENGTH_LONG)
				   .show();
			} else 
			/*如果输入完整。*/
			{
				/*判断手机号格式*/
				boolean isPhone=AccountValidator
						.isMobileNumber(account);
				/*判断邮箱格式*/
				boolean isEmail=AccountValidator
						.isEmail(account);
				/*输入密码一致。*/
				if(password.equals(confirmPassword))
				{
					// Phone is tested before email, so an account that matches both takes the
					// phone path.
					if(isPhone)
					{
						// Shows the code row. A phone account then goes on only when the typed
						// code equals sentVerifyCode, and a null sentVerifyCode never matches.
						codeLayout.setVisibility(View.VISIBLE);
						if(verifyCode.isEmpty()){
							Toast.makeText(this, "请输入验证码！", 
									Toast.LENGTH_LONG)
							   .show();
						} else 
						if(verifyCode.equals(sentVerifyCode))
						{
							/*传输注册信息。*/
							RegisterInfo registerInfo=
									new RegisterInfo(account, 
											password, 
											confirmPassword, 
											verifyCode);
							// putExtra needs RegisterInfo to be Serializable or Parcelable; the
							// next page reads it under "zhuce".
							Intent intent=new Intent(this, PerfectInformationActivity.class);
							intent.putExtra("zhuce", registerInfo);
							startActivity(intent);
						} else {
							Toast.makeText(this, "请重新输入验证码！",
									Toast.LENGTH_LONG)
							   .show();
						}
					}else if(isEmail){
						// The email path hides the code row and passes the code text as typed,
						// possibly empty, without comparing it.
						codeLayout.setVisibility(View.GONE);
						/*传输注册信息。*/
						RegisterInfo registerInfo=
								new RegisterInfo(account, 
										password, 
										confirmPassword, 
										verifyCode);
						Intent intent=new Intent(this, 
								PerfectInformationActivity.class);
						intent.putExtra("zhuce", registerInfo);
						startActivity(intent);
					} else if((!isPhone)&&(!isEmail)){
						// Neither format matched.
						Toast.makeText(this, "邮箱或手机格式不正确！", 
								Toast.LENGTH_LONG)
						   .show();
					}
				} else
				{
					// Different password fields block every path, whatever the account type.
					Toast.makeText(this, "请重新输入密码！", 
							Toast.LENGTH_LONG)
					   .show();
				}
				
			}
			break;
		/*点击服务条款*/
		case R.id.rg_service_item:
			hideKeyboard();
			// Opens the terms page without touching the typed input.
			Intent intent=new Intent(this,UserTermsActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/*销毁活动时取消计时器。*/
	@Override
	public void onDestroy(){
	    // Cancelling stops CountdownTask from running after the activity is gone; the timer is
	    // null if no code was ever requested.
	    if(this.countdownTimer != null){
	    	this.countdownTimer.cancel();
	    }
	    super.onDestroy();
	  }
	/*获取验证码发送按钮。*/
	public static TextView getSendCodeView(
			RegisteredActivity registeredActivity) {
		// Static accessor that returns the send-code view of the given activity.
		return registeredActivity.sendCodeView;
	}
}
