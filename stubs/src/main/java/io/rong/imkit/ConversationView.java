// Stand-in for the RongCloud kit's conversation screen (messages and a box to send text), written from the app's callers (not from the maker's code).
package io.rong.imkit;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConversationType;
import io.rong.imlib.RongIMClient.Message;

import java.util.Collections;
import java.util.List;

/**
 * The connected user's conversation with one user or group: its messages (android.R.id.list),
 * each row showing the sender's name (a tap is a portrait click) over the text (a tap is a
 * message click), and a text box (android.R.id.edit) with a send button (android.R.id.button1).
 * The target is set with setConversation, or else read, once attached, from the hosting
 * activity's data rong://<package>/conversation/<private|group>?targetId=<id>.
 */
public class ConversationView extends LinearLayout {

	private ConversationType type;
	private String targetId;
	private List<Message> messages = Collections.emptyList();
	private final ListView listView;
	private final EditText editText;
	private final MessageAdapter adapter = new MessageAdapter();
	private final Runnable refresher = new Runnable() {
		@Override
		public void run() {
			refresh();
		}
	};

	public ConversationView(Context context) {
		this(context, null);
	}

	public ConversationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		listView.setId(android.R.id.list);
		listView.setAdapter(adapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout box = new LinearLayout(context);
		editText = new EditText(context);
		editText.setId(android.R.id.edit);
		box.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setId(android.R.id.button1);
		send.setText("发送");
		send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		box.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setConversation(ConversationType type, String targetId) {
		this.type = type;
		this.targetId = targetId;
		refresh();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Uri data = RongIM.hostData(getContext());
		if (targetId == null && data != null && data.getPathSegments().size() >= 2
				&& "conversation".equals(data.getPathSegments().get(0))) {
			type = ConversationType.fromName(data.getPathSegments().get(1));
			targetId = data.getQueryParameter("targetId");
		}
		RongIM.getInstance().observe(refresher);
		refresh();
	}

	@Override
	protected void onDetachedFromWindow() {
		RongIM.getInstance().unobserve(refresher);
		super.onDetachedFromWindow();
	}

	private void refresh() {
		messages = type != null && targetId != null ? RongIM.getInstance().messages(type, targetId)
				: Collections.<Message>emptyList();
		adapter.notifyDataSetChanged();
		if (!messages.isEmpty()) {
			listView.setSelection(messages.size() - 1);
		}
	}

	private void send() {
		String text = editText.getText().toString().trim();
		if (text.length() > 0 && type != null
				&& RongIM.getInstance().send(type, targetId, new RongIMClient.TextMessage(text))) {
			editText.setText("");
		}
	}

	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Message getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Message message = getItem(position);
			final RongIMClient.UserInfo sender = RongIM.getInstance().userInfo(message.getSenderUserId());
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(VERTICAL);
			row.setPadding(20, 10, 20, 10);
			TextView name = new TextView(getContext());
			name.setText(sender.getName() != null ? sender.getName() : sender.getUserId());
			name.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					RongIM.ConversationBehaviorListener listener = RongIM.getInstance().behaviorListener();
					if (listener != null) {
						listener.onClickUserPortrait(v.getContext(), message.getConversationType(), sender);
					}
				}
			});
			row.addView(name);
			TextView text = new TextView(getContext());
			text.setText(RongIM.describe(message.getContent()));
			text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					RongIM.ConversationBehaviorListener listener = RongIM.getInstance().behaviorListener();
					if (listener != null) {
						listener.onClickMessage(v.getContext(), message);
					}
				}
			});
			row.addView(text);
			return row;
		}
	}
}
