package com.draranix.rong;

import android.app.Activity;
import android.os.Bundle;

import com.draranix.friends.R;

import io.rong.imkit.view.ActionBar;

import unnamed.ConversionListActivityCloseListener;

/**
 * Hosts the conversation list that the IM kit starts with rong://<package>/conversationlist[/<type>];
 * the list reads the type from that data.
 */
public class ConversionListActivity extends Activity {
	ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversion_list);
		actionBar = (ActionBar) findViewById(R.id.conversion_list_actionbar);
		actionBar.getTitleTextView().setText("消息");
		actionBar.setOnBackClick(new ConversionListActivityCloseListener(this));
	}
}
