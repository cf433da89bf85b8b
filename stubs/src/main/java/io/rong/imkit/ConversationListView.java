// Stand-in for the RongCloud kit's conversation list screen, written from the app's callers (not from the maker's code).
package io.rong.imkit;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConversationType;
import io.rong.imlib.RongIMClient.Message;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The connected user's conversations, newest first: each row shows the title (the user's or
 * group's name from the app's providers) over the last message. A tap opens the conversation
 * (RongIM.startPrivateChat or startGroupChat). Once attached, it reads the hosting activity's
 * data rong://<package>/conversationlist/<private|group>: with a type there, only that type is
 * listed; otherwise every type.
 */
public class ConversationListView extends ListView {

	private Set<ConversationType> types = EnumSet.allOf(ConversationType.class);
	private List<Message> conversations = Collections.emptyList();
	private final ConversationAdapter adapter = new ConversationAdapter();
	private final Runnable refresher = new Runnable() {
		@Override
		public void run() {
			refresh();
		}
	};

	public ConversationListView(Context context) {
		this(context, null);
	}

	public ConversationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(adapter);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Message last = conversations.get(position);
				String title = RongIM.getInstance().title(last.getConversationType(), last.getTargetId());
				if (last.getConversationType() == ConversationType.GROUP) {
					RongIM.getInstance().startGroupChat(getContext(), last.getTargetId(), title);
				} else {
					RongIM.getInstance().startPrivateChat(getContext(), last.getTargetId(), title);
				}
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Uri data = RongIM.hostData(getContext());
		if (data != null && data.getPathSegments().size() >= 2
				&& "conversationlist".equals(data.getPathSegments().get(0))) {
			ConversationType type = ConversationType.fromName(data.getPathSegments().get(1));
			if (type != null) {
				types = EnumSet.of(type);
			}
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
		conversations = RongIM.getInstance().lastMessages(types);
		adapter.notifyDataSetChanged();
	}

	private class ConversationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return conversations.size();
		}

		@Override
		public Message getItem(int position) {
			return conversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Message last = getItem(position);
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(20, 10, 20, 10);
			TextView title = new TextView(getContext());
			title.setText(RongIM.getInstance().title(last.getConversationType(), last.getTargetId()));
			row.addView(title);
			TextView text = new TextView(getContext());
			text.setText(RongIM.describe(last.getContent()));
			row.addView(text);
			return row;
		}
	}
}
