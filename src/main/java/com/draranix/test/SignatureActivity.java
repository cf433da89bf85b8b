/*
 * Edits either the signature or the personal description of the locally stored user, chosen by the
 * intent's "type" extra. onCreate loads the user through UserDao and keeps the type. The confirm
 * image writes the edited text into the matching field and saves the user. Confirm, the back image
 * and the back key each open ModifydataActivity and then close this screen.
 */
package com.draranix.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;

import unnamed.UserDao;
import unnamed.UserInfo2;

/**
 * 个性签名/个人说明编辑界面
 *
 */
public class SignatureActivity extends Activity implements View.OnClickListener{
	//返回按钮
	private ImageView img_return;
	//确定按钮
	private ImageView img_queding;
	//编辑签名/个人说明
	private EditText edt_content;
	//编辑签名/个人说明的标题
	private TextView signature_name;
	private UserInfo2 userInfo;
	//用户数据库工具类的对象
	private UserDao userManager;
	/**
	 * Either "个性签名" or "个人说明"; it sets both the title and which user field confirm writes to.
	 */
	private String editType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signature);
		Intent intent = getIntent();
		userManager = new UserDao(this);
		userInfo = userManager.getUserInfo();
		editType = intent.getStringExtra("type");
		initViews();
	}
	private void initViews() {
		signature_name = (TextView) findViewById(R.id.signature_name);
		// Any other type leaves the title the layout gives it.
		if(editType.equals("个性签名")) {
			signature_name.setText("编辑签名");
		} else if(editType.equals("个人说明")) {
			signature_name.setText("个人说明");
		}
		img_return = (ImageView) findViewById(R.id.img_signature_return);
		img_return.setOnClickListener(this);
		img_queding = (ImageView) findViewById(R.id.img_signature_queding);
		img_queding.setOnClickListener(this);
		edt_content = (EditText) findViewById(R.id.ed_signature_content);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.img_signature_return://返回
			Intent intent_return = new Intent(SignatureActivity.this, ModifydataActivity.class);
			startActivity(intent_return);
			finish();
			break;
		case R.id.img_signature_queding://确定
			// The text is saved exactly as typed, with no trimming.
			String content = edt_content.getText().toString();
			//根据编辑类型保存签名或个人说明
			if(editType.equals("个性签名")) {
				userInfo.setSignature(content);
			} else if(editType.equals("个人说明")) {
				userInfo.setDescription(content);
			}
			// updateUser runs for any type, so with an unknown type the user is stored back
			// unchanged.
			userManager.updateUser(userInfo);
			Intent intent_queding = new Intent(SignatureActivity.this, ModifydataActivity.class);
			startActivity(intent_queding);
			finish();
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leads to ModifydataActivity and closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent_return = new Intent(SignatureActivity.this, ModifydataActivity.class);
			startActivity(intent_return);
			finish();
		}
		// After this screen finishes, the key event still goes on to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
