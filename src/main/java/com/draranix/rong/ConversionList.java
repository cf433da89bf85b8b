package com.draranix.rong;

import android.app.Activity;
import android.os.Bundle;

import com.draranix.friends.R;

import io.rong.imkit.view.ActionBar;

import unnamed.ConversionListCloseListener;

/**
 * 消息: the user's conversations (private and group) as the IM kit lists them; a tap opens one.
 */
public class ConversionList extends Activity {
	ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversion_list);
		actionBar = (ActionBar) findViewById(R.id.conversion_list_actionbar);
		actionBar.getTitleTextView().setText("消息");
		actionBar.setOnBackClick(new ConversionListCloseListener(this));
	}
}
