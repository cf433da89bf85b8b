/*
 * Wires the back view to finish the screen and the change-password row to start ChangepwdActivity.
 */
package com.draranix.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draranix.friends.R;

/**
 * 账号管理页面：返回、修改密码。
 */
public class ManageaccountActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manageaccount);
		findViewById(R.id.img_manageaccount_return).setOnClickListener(this);
		findViewById(R.id.rl_manageaccount_xiugaimima).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Matches on view id; a click from a view without a case does nothing.
		switch (v.getId()) {
		case R.id.img_manageaccount_return:
			finish();
			break;
		case R.id.rl_manageaccount_xiugaimima:
			startActivity(new Intent(this, ChangepwdActivity.class));
			break;
		}
	}
}
