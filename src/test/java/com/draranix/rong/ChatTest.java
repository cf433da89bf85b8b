/*
 * Runs a chat round trip between two accounts against the backend started by AppTestSupport. One
 * account sends a message through ConversationActivity. The other reaches it from the mine tab's
 * conversation list, opens it through the list's item click and replies. The first account then
 * reopens the chat and reads the reply. Helpers build the chat intent from the backend's user
 * detail, start whatever activity the package manager resolves, and read list rows through the
 * adapter.
 */
package com.draranix.rong;

import static com.friend.test.AppTestSupport.find;
import static com.friend.test.AppTestSupport.settle;
import static com.friend.test.AppTestSupport.text;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.friend.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.ConversationListView;
import io.rong.imkit.RCloudContext;
import unnamed.AppConfig;
import unnamed.UserInfo2;
import unnamed.UserJsonParser;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		AppTestSupport.startBackend();
		// The user info cache belongs to the RCloudContext singleton, which outlives a single
		// test, so it is emptied before each one.
		RCloudContext.getInstance().getUserInfoCache().clear();
	}

	@Test
	public void mineTabListOpensAConversationThroughTheKitsIntent() throws Exception {
		AppTestSupport.signIn("13800000003", "abc123");
		send(openChatWith("1"), "周末有空吗");
		AppTestSupport.signIn("13800000001", "123456");

		// The list screen is reached by resolving the 消息 entry's intent rather than by naming a
		// class; the cast fails unless that intent resolves to ConversionList.
		ConversionList list = (ConversionList) start(AppTestSupport.mineEntry("消息"));

		ConversationListView conversations = find(list, ConversationListView.class);
		assertTrue(rows(conversations).get(0).contains("周末有空吗"));
		conversations.performItemClick(null, 0, 0);
		ConversationActivity chat = (ConversationActivity) start(shadowOf(list).getNextStartedActivity());
		assertTrue(shows(find(chat, ListView.class), "周末有空吗"));

		send(chat, "好的，几点见");
		// The reply has to appear in a chat screen built fresh after switching back to the sending
		// account, not only in the screen that sent it.
		AppTestSupport.signIn("13800000003", "abc123");
		assertTrue(shows(find(openChatWith("1"), ListView.class), "好的，几点见"));
	}

	/** Starts the chat screen with the intent that DataActivity's 聊天 sends for this user's profile. */
	private ConversationActivity openChatWith(String uid) throws Exception {
		UserInfo2 user = new UserJsonParser().parseUserDetail(AppTestSupport.get(AppConfig.apiBaseUrl + "/User/userInfo/uid/" + uid));
		Intent intent = new Intent(app, ConversationActivity.class);
		intent.putExtra("uid", user.getId());
		intent.putExtra("name", user.getName());
		intent.putExtra("user", user);
		return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
	}

	/** Starts the activity that the system would pick for the intent. */
	private Activity start(Intent intent) throws Exception {
		// resolveActivity matches the intent against the manifest; when nothing matches it returns
		// null and the next line throws NullPointerException.
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void send(Activity chat, String text) {
		((EditText) chat.findViewById(android.R.id.edit)).setText(text);
		chat.findViewById(android.R.id.button1).performClick();
		settle();
	}

	private static boolean shows(ListView list, String text) {
		for (String row : rows(list)) {
			if (row.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The text of each row, its lines joined. */
	private static java.util.List<String> rows(ListView list) {
		java.util.List<String> rows = new java.util.ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as the convert view makes the adapter inflate a new row, so rows are
			// read even when the list has laid out no children.
			rows.add(text(adapter.getView(i, null, list)));
		}
		return rows;
	}
}
