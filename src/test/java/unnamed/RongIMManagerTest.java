/*
 * Checks, under Robolectric and against the local backend, how the app's IM manager names message
 * senders and group chats, and how a tap on a sender in a chat opens a profile. setUp starts the
 * backend and calls newProcess before each test. signIn then signs in, initialises RongIMManager
 * and loads the user's groups, in that order. Messages are typed into the chat screen and sent
 * with its button, and a second account is signed in to receive them. The conversation list's
 * adapter rows are then read back as text. chatWith builds the chat screen from the profile the
 * backend returns for a uid.
 */
package unnamed;

import static com.friend.test.AppTestSupport.find;
import static com.friend.test.AppTestSupport.settle;
import static com.friend.test.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.draranix.rong.ConversationActivity;
import com.draranix.rong.ConversionList;
import com.draranix.test.DataActivity;
import com.friend.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import io.rong.imkit.ConversationListView;
import io.rong.imkit.RCloudContext;
import io.rong.imkit.RongIM;

/** The app's side of the IM: names from the backend, and a tap on a sender opening his profile. */
@RunWith(RobolectricTestRunner.class)
public class RongIMManagerTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		AppTestSupport.startBackend();
		AppTestSupport.newProcess();
	}

	/** Signs in and connects as the login's ChatConnectCallback leaves it: the manager set up, the user's groups loaded. */
	private void signIn(String account, String password) {
		AppTestSupport.signIn(account, password);
		// init comes before getInstance is used on the next line; the order follows the login's
		// ChatConnectCallback.
		RongIMManager.init(app);
		RongIMManager.getInstance().loadMyGroups();
	}

	@Test
	public void sendersOfReceivedMessagesAreNamedFromTheirProfiles() throws Exception {
		signIn("13800000001", "123456");
		send(chatWith("2"), "在吗");
		// Clearing the cache means the receiving side must fetch user 1's profile again rather
		// than reuse a name cached while user 1 was signed in.
		RCloudContext.getInstance().getUserInfoCache().clear();

		// Connecting tells the manager of the message, and it fetches the sender's profile.
		AppTestSupport.signIn("13800000002", "123456");
		ConversationListView list = find(Robolectric.buildActivity(ConversionList.class).setup().get(), ConversationListView.class);
		// Waiting for uid 1 to appear in the cache shows the profile fetch is done before the row
		// is read.
		settle(() -> RCloudContext.getInstance().getUserInfoCache().containsKey("1"));
		String row = text(list.getAdapter().getView(0, null, list));
		// The row must start with the sender's nickname and contain the message; the row text is
		// the failure message.
		assertTrue(row, row.startsWith("阿杰") && row.contains("在吗"));
	}

	@Test
	public void tappingASenderOpensHisProfile() throws Exception {
		signIn("13800000001", "123456");
		send(chatWith("2"), "晚上见");
		signIn("13800000002", "123456");
		ConversationActivity chat = chatWith("1");
		send(chat, "好");
		ListView messages = find(chat, ListView.class);
		// Rows are read from the end. count - 2 is the message received from user 1 and count - 1
		// is the reply just sent, so the first tap is on the other user and the second on the
		// signed-in user. Child 0 of each row is the view whose click opens the profile.
		int count = messages.getAdapter().getCount();

		((ViewGroup) messages.getAdapter().getView(count - 2, null, messages)).getChildAt(0).performClick();
		Intent profile = shadowOf(chat).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("other", profile.getStringExtra("who"));
		// Another user's profile is opened with who=other and user_id. One's own is opened with
		// who=me, and no id is checked for it.
		assertEquals("1", profile.getStringExtra("user_id"));

		((ViewGroup) messages.getAdapter().getView(count - 1, null, messages)).getChildAt(0).performClick();
		profile = shadowOf(chat).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("me", profile.getStringExtra("who"));
	}

	@Test
	public void groupConversationsAreNamedFromMyGroups() throws Exception {
		signIn("13800000002", "123456");
		// The join's callbacks are ignored; settle lets the join finish before the chat starts.
		RongIM.getInstance().joinGroup("1", "天津户外群", new IgnoredResult());
		settle();
		RongIM.getInstance().startGroupChat(app, "1", "天津户外群");
		// startGroupChat starts its activity through the application, so the intent comes from the
		// application's shadow and the chat screen is built from it.
		send(Robolectric.buildActivity(ConversationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get(), "集合地点改了");

		// Renamed on the server since the chat was joined: the list shows the name that the user's groups now carry.
		BackendServer.store().find("groups", "id", "1").put("title", "天津户外运动群");
		// Signing in again runs loadMyGroups, so the manager picks up the title the store now
		// holds.
		signIn("13800000002", "123456");
		ConversationListView list = find(Robolectric.buildActivity(ConversionList.class).setup().get(), ConversationListView.class);
		settle(() -> text(list.getAdapter().getView(0, null, list)).startsWith("天津户外运动群"));
	}

	/**
	 * Both callbacks do nothing, because no test checks a join's result directly.
	 */
	private static class IgnoredResult implements RongIM.OperationCallback {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onError(RongIM.OperationCallback.ErrorCode errorCode) {
		}
	}

	/** The chat screen as DataActivity's 聊天 starts it for this user's profile. */
	private ConversationActivity chatWith(String uid) throws Exception {
		// The profile comes from the backend's userInfo route and is parsed with the app's
		// UserJsonParser. Its id, name and the parsed user go in as extras.
		UserInfo2 user = new UserJsonParser().parseUserDetail(AppTestSupport.get(AppConfig.apiBaseUrl + "/User/userInfo/uid/" + uid));
		Intent intent = new Intent(app, ConversationActivity.class);
		intent.putExtra("uid", user.getId());
		intent.putExtra("name", user.getName());
		intent.putExtra("user", user);
		return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
	}

	/**
	 * android.R.id.edit and button1 are the chat screen's input and send button. settle lets the
	 * send finish before the caller goes on.
	 */
	private static void send(Activity chat, String text) {
		((EditText) chat.findViewById(android.R.id.edit)).setText(text);
		chat.findViewById(android.R.id.button1).performClick();
		settle();
	}
}
