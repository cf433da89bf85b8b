/*
 * Opens a one-to-one chat through the RongIM kit as soon as the screen is created, titled by the
 * "title" extra and addressed to targetId.
 */
package com.draranix.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draranix.friends.R;

import io.rong.imkit.RongIM;

public class LiaotianActivity extends Activity {
	private static final String TAG =MapActivity.class.getSimpleName(); 
	String title;
	String targetId ="111";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liaotain);

		Intent intent = getIntent();
		// A missing extra gives null, which is passed to the chat unchanged.
		title = intent.getStringExtra("title");

		/**
		 * 启动单聊 startPrivateChat 方法中的 targetId 应该为您应用用户体系中的某个 userId
		 */
		RongIM.getInstance().startPrivateChat(this, targetId, title);
	}

}
