/*
 * Drives the nearby-users list on the first social page of the home screen, under Robolectric and
 * against the local backend: its first page, load-more through the footer, pull-to-refresh,
 * failing requests and the tap that opens a profile. Before each test, signIn starts the backend,
 * signs in a fixed account and resets the city choice and search query kept in AppConfig. After
 * each test, reset calls resetSocialState. The static helpers read rows and texts back through the
 * list's adapter. settle waits on a condition, so each step's asynchronous load has landed before
 * anything is asserted.
 */
package unnamed;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.draranix.test.DataActivity;
import com.draranix.test.FirstActivity;
import com.friend.test.AppTestSupport;
import com.solo.pulldown.WfPullListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class NearbyFragmentTest {

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		// AppConfig keeps these in static fields that carry over between tests, so each test
		// starts from the same city "0" and an empty query.
		AppConfig.cityChosen = "0";
		AppConfig.nearbyQuery = "";
	}

	@After
	public void reset() {
		AppTestSupport.resetSocialState();
	}

	/** The rows between the pull list's header and its "更多" footer. */
	static int rows(ListView list) {
		// getCount includes header and footer views, so a list of ten users with one header and
		// the footer gives 12 - 1 - 1 = 10.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The text of one view of the row at a list position, as the adapter draws it. */
	static String text(ListView list, int position, int id) {
		// No convertView is passed, so a fresh row is built each time. Positions count the header,
		// so the first user is at position 1.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A drag down from the top of the list, the pull that refreshes it. */
	public static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// The 200 dp drag is scaled by density into pixels, so the pull covers the same distance
		// on any emulated screen.
		float drag = 200 * list.getResources().getDisplayMetrics().density;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Only DOWN and UP are sent, with UP 100 ms later and lower by the drag; no MOVE events
		// come between them.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + drag, 0));
	}

	public static void tapFooter(ListView list) {
		// The footer is the last adapter position, getCount() - 1, and clicking its view starts a
		// load-more.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
	}

	/** Whether the footer says "更多" again: the last load-more is over. */
	public static boolean loaded(ListView list) {
		// This is true only once the footer text is back to 更多, so it doubles as the end-of-load
		// condition for settle.
		return "更多".equals(AppTestSupport.text(list.getAdapter().getView(list.getCount() - 1, null, list)));
	}

	/** A load-more that fails as with no network, waited out; then a load-more against the backend again. */
	public static void loadMoreFailingOnceThenAgain(ListView list) throws Exception {
		// The base URL is swapped only for the first tap and put back before the second, so only
		// the first load-more fails.
		String api = AppConfig.apiBaseUrl;
		AppConfig.apiBaseUrl = deadApi();
		tapFooter(list);
		// Waiting for the footer to read 更多 again ensures the failed request is over before the
		// URL is restored. Restoring it earlier could let that request reach the backend after
		// all.
		settle(() -> loaded(list));
		AppConfig.apiBaseUrl = api;
		tapFooter(list);
	}

	static void addUser(String uid, String nickname, double lng) throws Exception {
		Store store = BackendServer.store();
		synchronized (store) {
			// Seeded user 2 is copied through its JSON text, so the new row carries every field of
			// a seeded user without sharing objects with it. Only uid, username, nickname and lng
			// are then changed.
			JSONObject u = new JSONObject(store.find("users", "uid", "2").toString());
			store.table("users").add(u.put("uid", uid).put("username", "139" + uid).put("nickname", nickname).put("lng", String.valueOf(lng)));
		}
	}

	/** The address of a port that nothing listens on: every request fails as with no network. */
	public static String deadApi() throws Exception {
		// Port 0 makes the OS pick a free port. The socket is closed when the method returns, so
		// nothing listens there and connections to the address fail.
		try (ServerSocket socket = new ServerSocket(0)) {
			return "http://127.0.0.1:" + socket.getLocalPort() + BackendServer.API;
		}
	}

	@Test
	public void pagesLoadMoreRefreshAndOpenAProfile() throws Exception {
		// Twelve extra users, each 0.01 further in longitude, on top of the seeded ones. The test
		// expects 10 rows on the first page and 15 after one load-more.
		for (int i = 0; i < 12; i++) {
			addUser(String.valueOf(100 + i), "邻居" + i, 117.3 + i * 0.01);
		}
		FirstActivity home = AppTestSupport.home(R.id.tv_friends).get();
		View page = AppTestSupport.socialPage(home, 0);
		WfPullListView list = (WfPullListView) page.findViewById(R.id.listview);
		settle(() -> rows(list) == 10);
		// Position 1 is the first user after the header.
		assertEquals("nearest first", "小林", text(list, 1, R.id.fujin_qunzu_frag01name_tv));
		assertEquals(View.GONE, page.findViewById(R.id.activity_prog).getVisibility());

		tapFooter(list);
		// 15 rows rather than 20: the second page added only the five users left after the first
		// ten.
		settle(() -> rows(list) == 15);
		// Position 15 is the last user row, since position 0 is the header.
		assertEquals("老王", text(list, 15, R.id.fujin_qunzu_frag01name_tv));

		addUser("200", "新邻居", 117.20);
		pull(list);
		// After the refresh, the list is expected back to one page of 10, with the newly added
		// user at the top.
		settle(() -> rows(list) == 10 && "新邻居".equals(text(list, 1, R.id.fujin_qunzu_frag01name_tv)));

		// Position 2 is the second user row. The click is expected to start DataActivity for user
		// 2's profile.
		list.performItemClick(null, 2, 2);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("other", started.getStringExtra("who"));
		// This start uses the key user_other_id, while the IM test's tap on a sender expects
		// user_id.
		assertEquals("2", started.getStringExtra("user_other_id"));
	}

	@Test
	public void aFailedRefreshSaysSoAndKeepsTheList() throws Exception {
		FirstActivity home = AppTestSupport.home(R.id.tv_friends).get();
		WfPullListView list = (WfPullListView) AppTestSupport.socialPage(home, 0).findViewById(R.id.listview);
		// Without extra users, the seeded data gives three rows.
		settle(() -> rows(list) == 3);

		// From here on, every request fails to connect.
		AppConfig.apiBaseUrl = deadApi();
		pull(list);
		settle(() -> ShadowToast.getLatestToast() != null);
		assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
		// A failed refresh leaves the three rows and their order as they were.
		assertEquals(3, rows(list));
		assertEquals("小林", text(list, 1, R.id.fujin_qunzu_frag01name_tv));
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		// Eight extra users give 11 rows in all: ten on the first page and one on the second.
		for (int i = 0; i < 8; i++) {
			addUser(String.valueOf(100 + i), "邻居" + i, 117.3 + i * 0.01);
		}
		FirstActivity home = AppTestSupport.home(R.id.tv_friends).get();
		WfPullListView list = (WfPullListView) AppTestSupport.socialPage(home, 0).findViewById(R.id.listview);
		settle(() -> rows(list) == 10);
		loadMoreFailingOnceThenAgain(list);
		// 11 rows, not 21: after the failure the retry asked for page 2 again rather than moving
		// on to page 3.
		settle(() -> rows(list) == 11);
	}
}
