package com.draranix.rong;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.draranix.friends.R;

import io.rong.imkit.ConversationView;
import io.rong.imkit.RCloudContext;
import io.rong.imkit.view.ActionBar;
import io.rong.imlib.RongIMClient;

import unnamed.ConversationCloseListener;
import unnamed.UserInfo2;

/**
 * 会话界面: hosts the IM kit's conversation. Started by the app with the extras "uid" (the other
 * user), "name" (the title) and "user" (his profile), or by the kit with the data
 * rong://<package>/conversation/<private|group>?targetId=..&title=.., which the view reads itself.
 */
public class ConversationActivity extends Activity {
	ActionBar actionBar;
	ConversationView conversationView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation);
		actionBar = (ActionBar) findViewById(R.id.conversation_actionbar);
		actionBar.setOnBackClick(new ConversationCloseListener(this));
		conversationView = (ConversationView) findViewById(R.id.conversation_view);

		Intent intent = getIntent();
		String uid = intent.getStringExtra("uid");
		if (uid != null) {
			// 私聊: the profile that the starter passes names the other user in the conversation
			UserInfo2 user = (UserInfo2) intent.getSerializableExtra("user");
			if (user != null) {
				RCloudContext.getInstance().getUserInfoCache().put(uid,
						new RongIMClient.UserInfo(uid, user.getName(), user.getPortrait()));
			}
			conversationView.setConversation(RongIMClient.ConversationType.PRIVATE, uid);
			actionBar.getTitleTextView().setText(intent.getStringExtra("name"));
		} else if (intent.getData() != null) {
			Uri data = intent.getData();
			String title = data.getQueryParameter("title");
			actionBar.getTitleTextView().setText(title != null ? title : data.getQueryParameter("targetId"));
		}
	}
}
