/*
 * Robolectric tests for the profile screen shown for another user, covering the follow toggle,
 * reporting, blacklisting with the blacklist screen, a failed profile load and blacklist paging.
 * Every test starts the backend and signs in, and the stored rows checked afterwards show the
 * signed-in account as uid 1. Each test drives the UI and waits with settle until the expected
 * text, toast or count appears. It then reads BackendServer.store() to confirm the server-side
 * effect, using row to find a matching record. openProfile, text, name and pullDown are
 * package-visible statics, so other tests in this package can call them.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NearbyFragmentTest.deadApi;
import static unnamed.NearbyFragmentTest.loadMoreFailingOnceThenAgain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;
import com.solo.pulldown.WfPullListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.AppConfig;
import unnamed.UserInfo2;

@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {

	/**
	 * The backend is started before signing in. Later assertions rely on the signed-in account
	 * being uid 1, as in the follows, blacks and reports rows.
	 */
	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
	}

	/** The profile of user uid as the lists open it (nearby, fans, search, blacklist). */
	static DataActivity openProfile(String uid) {
		// The "who" and "user_other_id" extras match the ones asserted on the intents that the
		// blacklist and search screens start.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataActivity.class)
				.putExtra("who", "other").putExtra("user_other_id", uid);
		DataActivity activity = Robolectric.buildActivity(DataActivity.class, intent).setup().get();
		// The wait needs both conditions, so callers get a loaded profileUser and no spinner in
		// front of the views.
		settle(() -> activity.profileUser != null && !DataActivity.getProgressDialog(activity).isShowing());
		return activity;
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the first row in the table whose two fields match the given strings, or null when
	 * none does. optString yields "" for a missing key, so such a row can match only an empty
	 * value. The store's monitor is held while the list is iterated.
	 */
	private static JSONObject row(String table, String k1, String v1, String k2, String v2) {
		synchronized (BackendServer.store()) {
			for (JSONObject r : BackendServer.store().table(table)) {
				if (r.optString(k1).equals(v1) && r.optString(k2).equals(v2)) {
					return r;
				}
			}
		}
		return null;
	}

	@Test
	public void anotherUsersProfileShowsTheirDataAndFollowToggles() {
		DataActivity activity = openProfile("2");

		assertEquals("小林", text(activity, R.id.data_name));
		assertEquals("2", text(activity, R.id.data_account));
		// The data_information view is hidden when the profile belongs to someone else.
		assertEquals(View.GONE, activity.findViewById(R.id.data_information).getVisibility());
		assertEquals("关注", text(activity, R.id.data_focus_cancle));

		// The same button both follows and unfollows. The first click adds a follows row (uid 1,
		// follow 2) and changes the label to 已关注, and the second click removes the row and
		// restores 关注.
		activity.findViewById(R.id.data_focus_on).performClick();
		settle(() -> text(activity, R.id.data_focus_cancle).equals("已关注"));
		assertNotNull(row("follows", "uid", "1", "follow", "2"));

		activity.findViewById(R.id.data_focus_on).performClick();
		settle(() -> text(activity, R.id.data_focus_cancle).equals("关注"));
		assertNull(row("follows", "uid", "1", "follow", "2"));
	}

	@Test
	public void reportNeedsAReasonAndIsSent() {
		DataActivity activity = openProfile("3");
		// The more button reveals the ll_black menu that holds the report and blacklist actions.
		activity.findViewById(R.id.data_more).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_black).getVisibility());

		activity.findViewById(R.id.tv_detailed_report).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming with an empty reason gives a toast and must leave the reports table empty.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("原因不可为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, BackendServer.store().table("reports").size());

		activity.findViewById(R.id.data_more).performClick();
		activity.findViewById(R.id.tv_detailed_report).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.ed_reportwhy)).setText("骚扰 信息");
		// The reason contains a space, and the stored reason must keep that space exactly.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
		// report_who is the reported user (3) and who_report is the signed-in user (1). The menu
		// is hidden again after a successful report.
		assertEquals("骚扰 信息", row("reports", "report_who", "3", "who_report", "1").optString("reason"));
		assertEquals(View.GONE, activity.findViewById(R.id.ll_black).getVisibility());
	}

	@Test
	public void blacklistedUserAppearsInTheBlacklistAfterAPullDown() {
		BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
		WfPullListView listView = (WfPullListView) list.findViewById(R.id.listview);
		// Before the change the blacklist holds one user, 企鹅, at position 1.
		settle(() -> BlackListActivity.getBlackList(list).size() == 1);
		assertEquals("企鹅", name(listView, 1));

		DataActivity activity = openProfile("2");
		activity.findViewById(R.id.data_more).performClick();
		activity.findViewById(R.id.tv_detailed_black).performClick();
		settle(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(row("blacks", "uid", "1", "black_uid", "2"));

		// Blacklisting uid 2 on the profile does not update the open list by itself. The pull-down
		// reload is what brings the count to two, with 小林 after 企鹅.
		pullDown(listView);
		settle(() -> BlackListActivity.getBlackList(list).size() == 2);
		assertEquals("企鹅", name(listView, 1));
		assertEquals("小林", name(listView, 2));
		// a row that the list recycles for another user shows that user
		View first = listView.getAdapter().getView(1, null, listView);
		listView.getAdapter().getView(2, null, listView);
		assertEquals("小林", AppTestSupport.text(listView.getAdapter().getView(2, first, listView).findViewById(R.id.black_name_tv)));

		// Position 2 is 小林, so the started profile intent must carry user_other_id "2".
		listView.performItemClick(null, 2, 0);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("2", opened.getStringExtra("user_other_id"));
	}

	@Test
	public void aProfileWithoutTheServerIsToldNotShownBlank() throws Exception {
		// With apiBaseUrl set to deadApi(), loading the profile fails. openProfile cannot be used
		// here because it waits for profileUser to be set.
		AppConfig.apiBaseUrl = deadApi();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataActivity.class)
				.putExtra("who", "other").putExtra("user_other_id", "2");
		DataActivity activity = Robolectric.buildActivity(DataActivity.class, intent).setup().get();
		// Only the progress dialog is awaited. The test then expects the network toast and a
		// profileUser that stays null.
		settle(() -> !DataActivity.getProgressDialog(activity).isShowing());
		assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
		assertNull(activity.profileUser);
	}

	@Test
	public void aFailedLoadMoreOfTheBlacklistAsksForTheSamePageAgain() throws Exception {
		// Ten extra rows for uid 5 plus the seeded 企鹅 row make 11 blacklisted entries. The first
		// load shows 10 of them.
		for (int i = 0; i < 10; i++) {
			BackendServer.store().table("blacks").add(new JSONObject().put("uid", "1").put("black_uid", "5"));
		}
		BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
		WfPullListView listView = (WfPullListView) list.findViewById(R.id.listview);
		settle(() -> BlackListActivity.getBlackList(list).size() == 10);
		// The final count of 11 shows that the retried load-more fetched the page holding the one
		// remaining row exactly once. A skipped page would leave 10, and a repeated first page
		// would add 10 more.
		loadMoreFailingOnceThenAgain(listView);
		settle(() -> BlackListActivity.getBlackList(list).size() == 11);
	}

	/** The name of the row at a list position (position 0 is the pull list's header). */
	static String name(WfPullListView listView, int position) {
		ListAdapter adapter = listView.getAdapter();
		// The cast assumes every non-header item in the adapter is a UserInfo2.
		return ((UserInfo2) adapter.getItem(position)).getName();
	}

	/** A drag from the top of the list down by 200 px: the pull list's refresh gesture. */
	static void pullDown(WfPullListView listView) {
		// Both events share the same down time and are 100 ms apart. They move from y 5 to y 405
		// with no ACTION_MOVE events between them.
		long t = SystemClock.uptimeMillis();
		listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
		listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 405, 0));
	}
}
