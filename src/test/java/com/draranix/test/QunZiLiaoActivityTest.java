/*
 * Tests the profile screen of group 1 while 小林 (uid 2) is signed in. It covers the header values,
 * leaving and applying to rejoin, the member list opening profiles, the chat buttons opening the
 * group conversation, and the activity-pictures arrow. open builds the intent the group lists send
 * and waits for the loading dialog. membership reads the backend's members table directly, so the
 * tests can check what the server stored.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;
import unnamed.AppConfig;
import unnamed.RongIMManager;

/** Group 1, 天津户外群, is 阿杰's (uid 1); 小林 (uid 2) is a member; it has one activity post with a picture. */
@RunWith(RobolectricTestRunner.class)
public class QunZiLiaoActivityTest {

	@Before
	public void signIn() {
		// Starts the backend and signs in as account 2 before every test.
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
	}

	/** Opens a group's profile with the intent that the group lists send. */
	private static QunZiLiaoActivity open(String groupId) {
		// Only the groupid extra is set, and it is passed as a string.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QunZiLiaoActivity.class).putExtra("groupid", groupId);
		QunZiLiaoActivity activity = Robolectric.buildActivity(QunZiLiaoActivity.class, intent).setup().get();
		// Returning after the loading dialog closes means the profile values have been filled in.
		settle(() -> !QunZiLiaoActivity.getProgressDialog(activity).isShowing());
		return activity;
	}

	private static String text(android.app.Activity activity, int id) {
		// Searches the whole window through its decor view.
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static JSONObject membership(String groupId, String uid) {
		// Scans the members table for the first row that matches both ids; null means there is no
		// row for that pair, neither active nor pending.
		for (JSONObject m : BackendServer.store().table("members")) {
			if (groupId.equals(m.optString("group_id")) && uid.equals(m.optString("uid"))) {
				return m;
			}
		}
		return null;
	}

	@Test
	public void showsTheGroupsProfile() {
		QunZiLiaoActivity activity = open("1");
		assertEquals("天津户外群", text(activity, R.id.group_name));
		assertEquals("1", text(activity, R.id.group_number));
		// Group 1 has two members: the owner 阿杰 and 小林.
		assertEquals("2", text(activity, R.id.group_members));
		assertEquals("退出群组", text(activity, R.id.group_members_jiaruqunzu));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.group_members_qunliaotian).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.photo_group_tv).getVisibility());
	}

	@Test
	public void leavesAndAppliesToJoinAgain() {
		QunZiLiaoActivity activity = open("1");
		// Because 小林 is a member, the first click leaves the group without any dialog; the
		// membership row is deleted and the chat button is hidden.
		activity.findViewById(R.id.group_members_jiaruqunzu).performClick();
		settle(() -> "加入群组".equals(text(activity, R.id.group_members_jiaruqunzu)));
		assertNull(membership("1", "2"));
		assertEquals(View.GONE, activity.findViewById(R.id.group_members_qunliaotian).getVisibility());

		// As a non-member, the same button opens a dialog whose text becomes the application
		// message.
		activity.findViewById(R.id.group_members_jiaruqunzu).performClick();
		AlertDialog verify = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) verify.findViewById(R.id.ed_builder)).setText("hello");
		verify.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The application is stored with status 0, and the button then reads 审核中.
		settle(() -> "审核中".equals(text(activity, R.id.group_members_jiaruqunzu)));
		assertEquals("0", membership("1", "2").optString("status"));
		assertEquals("hello", membership("1", "2").optString("message"));

		// A third click while the application is pending only shows a toast.
		activity.findViewById(R.id.group_members_jiaruqunzu).performClick();
		assertEquals("请等待审核完成后操作！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void membersOpenTheirProfiles() {
		QunZiLiaoActivity activity = open("1");
		activity.findViewById(R.id.group_members_arrow).performClick();
		Intent members = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupMembersActivity.class.getName(), members.getComponent().getClassName());

		GroupMembersActivity list = Robolectric.buildActivity(GroupMembersActivity.class, members).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_qunchenyuan_qunyuan);
		assertEquals(2, rows.getAdapter().getCount());
		// The test does not assume the member order, so the owner's row index is found by name: 0
		// if row 0 is 阿杰, otherwise 1.
		int owner = "阿杰".equals(text(rows.getAdapter().getView(0, null, rows), R.id.tv_quanchenyuan_name)) ? 0 : 1;
		assertEquals("群主", text(rows.getAdapter().getView(owner, null, rows), R.id.tv_qunchenyuan_zhiwei));
		rows.performItemClick(rows.getAdapter().getView(owner, null, rows), owner, 0);
		Intent profile = shadowOf(list).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), profile.getComponent().getClassName());
		// The owner, uid 1, opens as another user's profile; the other row is the signed-in 小林 and
		// opens with who set to me.
		assertEquals("other", profile.getStringExtra("who"));
		assertEquals("1", profile.getStringExtra("user_other_id"));
		rows.performItemClick(rows.getAdapter().getView(1 - owner, null, rows), 1 - owner, 0);
		assertEquals("me", shadowOf(list).getNextStartedActivity().getStringExtra("who"));
	}

	@Test
	public void chatButtonsOpenTheGroupChat() {
		// The chat client is initialised before the screen opens. The start may be posted, so
		// settle polls peekNextStartedActivity, which does not consume the recorded intent.
		RongIMManager.init(RuntimeEnvironment.getApplication());
		QunZiLiaoActivity activity = open("1");
		activity.findViewById(R.id.group_members_qunliaotian).performClick();
		settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Uri chat = shadowOf(activity).getNextStartedActivity().getData();
		assertEquals("/conversation/group", chat.getPath());
		// Both chat buttons send a conversation URI whose targetId is the group id.
		assertEquals("1", chat.getQueryParameter("targetId"));

		activity.findViewById(R.id.group_members_arrow).performClick();
		GroupMembersActivity list = Robolectric.buildActivity(GroupMembersActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		list.findViewById(R.id.tv_qunchengyuan_liaotian).performClick();
		settle(() -> shadowOf(list).peekNextStartedActivity() != null);
		assertEquals("1", shadowOf(list).getNextStartedActivity().getData().getQueryParameter("targetId"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void activityPicturesArrowOpensTheGroupsPictures() {
		QunZiLiaoActivity activity = open("1");
		// The first activity post's picture is shown, and the arrow passes that post's picture URL
		// and the title 活动图片 to ActivityAlumActivity.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.group_activity_img01).getVisibility());
		activity.findViewById(R.id.group_activity_imag_arrow).performClick();
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityAlumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(Arrays.asList(AppConfig.siteUrl + "/pic/group-post-1.png"), album.getSerializableExtra("imags"));
		assertEquals("活动图片", album.getStringExtra("name"));
		// opened again, the picture comes from the disk cache
		assertEquals(View.VISIBLE, open("1").findViewById(R.id.group_activity_img01).getVisibility());
	}
}
