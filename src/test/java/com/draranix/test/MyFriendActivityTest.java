/*
 * Tests the three ViewPager tabs of the friends screen for user 1: friends, follows and fans. It
 * covers their first loads, pull-down refreshes after rows are added to the backend store, and the
 * letter side bar scrolling the fans list. It also checks that tapping a fan opens DataActivity,
 * and that a failed load-more on the fans tab is retried. Each tab's list is reached through the
 * fragment tag that FragmentPagerAdapter gives a page, so a list can only be found once its page
 * has been created.
 */
package com.draranix.test;

import static com.draranix.test.DataActivityTest.name;
import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NearbyFragmentTest.loadMoreFailingOnceThenAgain;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;
import com.solo.pulldown.WfPullListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyFriendActivityTest {

	@Before
	public void signIn() throws Exception {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		// user 1 follows 3 (who follows back) and 4; 2 and 3 follow user 1
		BackendServer.store().table("follows").add(new JSONObject().put("uid", "1").put("follow", "4"));
	}

	private static WfPullListView tab(MyFriendActivity activity, int index) {
		// Looks the page up by the android:switcher:<pager id>:<index> tag and returns the list
		// inside that page's view.
		Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_my_friend_viewpager + ":" + index);
		return (WfPullListView) page.getView().findViewById(R.id.listview);
	}

	private static int rows(WfPullListView list) {
		// The adapter count includes two entries that are not users. The tests read users from
		// position 1 onward, so one of those entries comes before the first user.
		return list.getAdapter().getCount() - 2;
	}

	@Test
	public void friendsFollowsAndFansTabsListTheirUsers() throws Exception {
		MyFriendActivity activity = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
		// Expects one friend, two follows and two fans. These are the mutual follow with user 3,
		// the follows of users 3 and 4, and the fans 2 and 3.
		settle(() -> tab(activity, 0) != null && rows(tab(activity, 0)) == 1 && rows(tab(activity, 1)) == 2 && rows(tab(activity, 2)) == 2);

		assertEquals("大熊", name(tab(activity, 0), 1));
		assertEquals("大熊", name(tab(activity, 1), 1));
		assertEquals("老王", name(tab(activity, 1), 2));
		assertEquals("大熊", name(tab(activity, 2), 1));
		assertEquals("小林", name(tab(activity, 2), 2));

		synchronized (BackendServer.store()) {
			BackendServer.store().table("follows").add(new JSONObject().put("uid", "1").put("follow", "2"));
		}
		// Pulling down reloads the follows tab from the backend, which now holds user 2 as a third
		// follow.
		DataActivityTest.pullDown(tab(activity, 1));
		settle(() -> rows(tab(activity, 1)) == 3);
		assertEquals("小林", name(tab(activity, 1), 3));

		// four more fans after X, so that the list is long enough to scroll 小林 to its top
		synchronized (BackendServer.store()) {
			// Each new fan is a copy of user 5 with its own uid, a phone-style username and a
			// nickname, and each one follows user 1.
			for (String[] fan : new String[][] {{"6", "杨帆"}, {"7", "张三"}, {"8", "赵四"}, {"9", "周五"}}) {
				BackendServer.store().table("users").add(new JSONObject(BackendServer.store().find("users", "uid", "5").toString())
						.put("uid", fan[0]).put("username", "1380000000" + fan[0]).put("nickname", fan[1]));
				BackendServer.store().table("follows").add(new JSONObject().put("uid", fan[0]).put("follow", "1"));
			}
		}
		DataActivityTest.pullDown(tab(activity, 2));
		// The two seeded fans plus the four new ones make six rows, and 小林 keeps position 2.
		settle(() -> rows(tab(activity, 2)) == 6);
		assertEquals("小林", name(tab(activity, 2), 2));

		activity.findViewById(R.id.tv_my_friend_fensi).performClick();
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_my_friend_viewpager)).getCurrentItem());
		// X on the letter bar brings 小林 (row 2, under the pull-down header) to the top
		View bar = ((View) tab(activity, 2).getParent().getParent()).findViewById(R.id.fensi_sidrbar);
		// Touches the middle of the 24th of 27 equal bands of the bar; on a 270-pixel bar that is
		// y = 235.
		float atX = bar.getHeight() * (23.5f / 27);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, atX, 0));
		// Scrolling is finished once position 2, 小林's row, is the first visible one.
		settle(() -> tab(activity, 2).getFirstVisiblePosition() == 2);
		// The click at position 2 must start DataActivity for uid 2, which is 小林's id.
		tab(activity, 2).performItemClick(null, 2, 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("2", opened.getStringExtra("user_other_id"));
	}

	@Test
	public void aFailedLoadMoreOfTheFansAsksForTheSamePageAgain() throws Exception {
		// Nine identical follow rows from user 5, plus fans 2 and 3, give eleven rows; the test
		// expects ten of them on the first page.
		for (int i = 0; i < 9; i++) {
			BackendServer.store().table("follows").add(new JSONObject().put("uid", "5").put("follow", "1"));
		}
		MyFriendActivity activity = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
		settle(() -> tab(activity, 2) != null && rows(tab(activity, 2)) == 10);
		WfPullListView fans = tab(activity, 2);
		loadMoreFailingOnceThenAgain(fans);
		settle(() -> rows(fans) == 11);
	}
}
