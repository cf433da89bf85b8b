/*
 * Lets the user ask for a password-reset verification code. A tap on confirm hides the keyboard,
 * stores the field text in email, and sends the sendVerify URL through ForgotPasswordResultHandler
 * if AccountValidator accepts the text as either an email address or a mobile number; otherwise it
 * shows a toast. getEmail gives outside code the value read at the last confirm tap.
 */
package com.draranix.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.friends.R;

import unnamed.AccountValidator;
import unnamed.AppConfig;
import unnamed.ForgotPasswordResultHandler;

/**
 * 重置密码页面，用户填入邮件地址。
 */
public class ForgotpwdActivity extends Activity implements View.OnClickListener {
	private ImageView returnButton;
	private TextView confirmButton;

	// 邮箱地址输入框
	private EditText emailInput;
	
	// 邮箱地址
	private String email = null;

	/**
	 * Null until the first confirm tap, then the last text read from the input.
	 */
	public static String getEmail(ForgotpwdActivity activity) {
		return activity.email;
	}

	private void initViews() {
		returnButton = (ImageView) this.findViewById(R.id.img_forgotpwd_return);
		returnButton.setOnClickListener(this);

		confirmButton = (TextView) this
				.findViewById(R.id.tv_forgotpwd_confirm);
		confirmButton.setOnClickListener(this);

		emailInput = (EditText) findViewById(R.id.ed_forgotpwd_postbox);
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		// peekDecorView returns null when no decor view exists yet, and then there is no keyboard
		// to hide.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 发送验证请求
	 * 
	 * @param requestUrl 请求地址
	 */
	public void requestVerify(String requestUrl) {
		if (requestUrl != null) {
			new ForgotPasswordResultHandler(this).execute(requestUrl);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_forgotpwd_return:
			/* 结束页面 */
			finish();
			break;
		case R.id.tv_forgotpwd_confirm:
			/* 隐藏软键盘 */
			hideKeyboard();
			
			/* 获取email */
			email = emailInput.getText().toString();
			// Both checks run on the same text, so a mobile number is accepted too even though the
			// error toast mentions only email format.
			boolean b1 = AccountValidator.isEmail(email);
			boolean b2 = AccountValidator.isMobileNumber(email);
			if (b1 || b2) {
				/* 发送验证请求 */
				requestVerify(AppConfig.apiBaseUrl
						+ "/User/sendVerify/account/" + email);
			} else {
				Toast.makeText(this, "邮箱格式错误，请重新输入！", Toast.LENGTH_LONG).show();
			}
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.forgotpwd);

		this.initViews();
	}
}
