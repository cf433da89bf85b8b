package com.draranix.test;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.view.ActionBar;
import io.rong.imlib.RongIMClient;

import unnamed.ChatListBackClickListener;

public class ChatListActivity extends Activity implements View.OnClickListener{
	ActionBar actionBar;
	TextView clearView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntent().setData(
                Uri.parse("rong://com.example.actionbar").buildUpon()
                        .appendPath("conversationlist")
                        .appendPath("private")
                        .appendQueryParameter("targetId", "user1").build());
		setContentView(R.layout.nsdk_layout_rg_exitdialog_text);
		
		// The action bar is looked up by android.R.id.custom in the inflated layout. The clear
		// view is inflated with it as parent but not attached, then added with addView.
		actionBar = (ActionBar)findViewById(android.R.id.custom);
		actionBar.getTitleTextView().setText("消息");
		actionBar.setOnBackClick(new ChatListBackClickListener(this));
		clearView = (TextView) LayoutInflater.from(this).inflate(com.draranix.friends.R.layout.rc_imageview_clear, actionBar, false);
		actionBar.addView(clearView);
		clearView.setOnClickListener(this);
		}


	@Override
	public void onClick(View v) {
		// Matches by view id, so only the clear view's id triggers clearing.
		if(v.getId()==clearView.getId()){
			// 清除私聊会话列表
			RongIM.getInstance().clearConversations(RongIMClient.ConversationType.PRIVATE);				
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(com.draranix.friends.R.menu.chat_list, menu);
		return true;
	}

}
