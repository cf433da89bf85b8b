/*
 * Resets the password for the account passed in the launching intent. The confirm button checks
 * the verification code and both password fields on the device. It then builds a URL with each
 * value as an encoded path segment and hands it to a PasswordResultHandler that receives the
 * activity.
 */
package com.draranix.test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.friends.R;

import unnamed.AppConfig;
import unnamed.PasswordResultHandler;

public class FindPasswordActivity extends Activity implements  View.OnClickListener{
	private TextView confirmText;
	private EditText repwdEdit;
	private EditText pwdEdit;
	private EditText verifyEdit;
	private EditText accountEdit;
	private ImageView returnButton;
	/**
	 * Taken from the account intent extra in onCreate, before initViews copies it into the account
	 * field. The URL uses this value, not the field's text.
	 */
	private  String account;
	
	private void initViews() {
		this.returnButton = (ImageView) this.findViewById(R.id.img_findpassword_return);
		this.returnButton.setOnClickListener(this);
		this.confirmText = (TextView)this.findViewById(R.id.tv_findpassword_confirm);
		this.confirmText.setOnClickListener(this);
		
		this.verifyEdit = (EditText) this.findViewById(R.id.ed_findpassword_verify);
		this.pwdEdit = (EditText) this.findViewById(R.id.ed_findpassword_pwd);
		this.repwdEdit = (EditText) this.findViewById(R.id.ed_findpassword_repwd);
		this.accountEdit = (EditText) this.findViewById(R.id.ed_findpassword_account);
		this.accountEdit.setText(this.account);
	}
	 	//	关闭键盘
	public void hideKeyboard() {
		View view = this.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	  //提交重置密码请求
	 public void submitReset(String url){
		 // A null URL starts nothing.
		 if(url != null){
			 PasswordResultHandler passwordHandler = new PasswordResultHandler(this);
			 passwordHandler.execute((new String[] { url }));
		 }
	 }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_findpassword_return:
			this.finish();
			break;
		case R.id.tv_findpassword_confirm:
			this.hideKeyboard();
			String verify = this.verifyEdit.getText().toString();
			String pwd = this.pwdEdit.getText().toString();
			String repwd = this.repwdEdit.getText().toString();
			
			// The code must be exactly six characters: 12345 and 1234567 are rejected, and 123456
			// passes. The checks run in order, and only the first failure is shown.
			if(verify.length() > 6 || verify.length() < 6){
				Toast.makeText(this, "验证码不正确!", Toast.LENGTH_SHORT).show();
				
			} else if(pwd.length() < 6) {
				Toast.makeText(this, "密码不能少于六位!",Toast.LENGTH_SHORT).show();
			} else if(!pwd .equals(repwd)){
	            Toast.makeText(this, "两次密码不相同，请重新输入!",Toast.LENGTH_SHORT).show();
	            
		
			}else {
				  // 设置URL
	              String url = AppConfig.apiBaseUrl + "/User/findPassword/account/" + Uri.encode(this.account) + "/verify/" + Uri.encode(verify) + "/pwd/" + Uri.encode(pwd) + "/repwd/" + Uri.encode(repwd);
	              // Each value was Uri.encoded as its own path segment, so a space becomes %20 and
	              // a slash cannot split the path.
	              this.submitReset(url);
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.findpassword);
		Intent intent = this.getIntent();
		this.account = intent.getStringExtra("account");
		this.initViews();
	}

}
