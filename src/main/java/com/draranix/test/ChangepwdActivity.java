/*
 * Collects the old password, the new one and its confirmation, then sends all three as path
 * segments of a reset request run by PasswordChangeCallback with the stored user's credentials.
 * onCreate loads the stored user before wiring the views. A submit tap does nothing when no user
 * is stored.
 */
package com.draranix.test;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;

import unnamed.UserDao;
import unnamed.AppConfig;
import unnamed.PasswordChangeCallback;
import unnamed.UserInfo2;

public class ChangepwdActivity extends Activity implements View.OnClickListener {
	private ImageView backView;
	private TextView submitView;
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private UserDao helper = null;
	private UserInfo2 session = null;
	
	private void initViews(){
		backView=(ImageView)findViewById(R.id.img_changepwd_return);
		backView.setOnClickListener(this);
		submitView=(TextView)findViewById(R.id.tv_changepwd_wancheng);
		submitView.setOnClickListener(this);
		oldPwdEdit = (EditText)findViewById(R.id.ed_changepwd_oldpawd);
		newPwdEdit = (EditText)findViewById(R.id.ed_changepwd_newpawd);
		confirmPwdEdit = (EditText)findViewById(R.id.ed_changepwd_qdpawd);
	}
	
	public void hideKeyboard() {
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	/**
	 * Only a null URL is checked here. session is dereferenced directly, so callers must make sure
	 * a user is stored, as onClick does.
	 */
	public void submitPassword(String url) {
		if (url == null ) {
			return;
		}

		new PasswordChangeCallback(this, session.getUsername(), session.getPassword()).execute(url);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_changepwd_return:{
			finish();
			break;
		}
		case R.id.tv_changepwd_wancheng:{
			// The keyboard is hidden before the fields are read and the request is sent.
			hideKeyboard();
			String oldPwd = oldPwdEdit.getText().toString();
			String newPwd = newPwdEdit.getText().toString();
			String confirmPwd = confirmPwdEdit.getText().toString();
			if(session!=null){
				// No emptiness or match checks happen here; the three values go as typed. Each is
				// Uri.encode'd so that characters like '/' stay inside its segment, for example
				// "a/b" becomes "a%2Fb".
				String url = AppConfig.apiBaseUrl
						+ "/User/resetPassword" + "/uid/"
						+ session.getUid() + "/opwd/" + Uri.encode(oldPwd)
						+ "/pwd/" + Uri.encode(newPwd) + "/rpwd/"
						+ Uri.encode(confirmPwd);
				submitPassword(url);
			}
			break;
		}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwd);
		helper=new UserDao(this);
		session=helper.getUserInfo();
		initViews();

	}

}
