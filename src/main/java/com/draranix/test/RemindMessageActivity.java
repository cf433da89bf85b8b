/*
 * Shows the reminder-message screen from the remind_message layout; tapping the back image
 * finishes it, and no other view has a listener.
 */
package com.draranix.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.draranix.friends.R;

//提醒消息页面。
public class RemindMessageActivity extends Activity implements View.OnClickListener 
{
	private ImageView backButton;//返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remind_message);
		backButton=(ImageView) findViewById(R.id.remind_back);
		backButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.remind_back:
			finish();
			break;
		default:
			break;
		}
	}
}
