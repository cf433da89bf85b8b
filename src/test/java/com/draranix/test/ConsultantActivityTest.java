/*
 * Tests the guide list for a user placed at a fixed position, with the city set through a CityInfo
 * extra, and waits until the progress view is gone. The tests cover the order of the rows, a
 * pull-down that brings in a newly qualified guide, and a failed load-more that repeats the same
 * page. One test follows a guide into ConsultantDetailsActivity, opens one of the guide's goods,
 * and starts a chat.
 */
package com.draranix.test;

import static com.draranix.test.TourDetailsActivityTest.text;
import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NearbyFragmentTest.loadMoreFailingOnceThenAgain;
import static unnamed.NearbyFragmentTest.pull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.solo.pulldown.WfPullListView;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.CityInfo;
import unnamed.Consultant;
import unnamed.LocationInfo;

@RunWith(RobolectricTestRunner.class)
public class ConsultantActivityTest {

	private ConsultantActivity guides;
	private ListView list;

	/** The user stands in Shanghai; the guides are 老王 (Shanghai) and 阿杰 (Tianjin). */
	@Before
	public void openGuidesNearMe() {
		// LocationInfo is a singleton, so the coordinates set here are read by the list's request
		// and cleared in the After method.
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		LocationInfo.getInstance().setLatitude(31.23);
		LocationInfo.getInstance().setLongitude(121.47);
		guides = Robolectric.buildActivity(ConsultantActivity.class, new Intent().putExtra("city", new CityInfo("3101", "上海市")))
				.setup().get();
		list = (ListView) guides.findViewById(R.id.listview);
		// The progress view turns GONE only once the first page has arrived.
		settle(() -> guides.findViewById(R.id.activity_prog).getVisibility() == View.GONE);
	}

	@After
	public void leaveLocation() {
		LocationInfo.getInstance().setLatitude(0);
		LocationInfo.getInstance().setLongitude(0);
	}

	private String name(int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.consultant_tv_name)).getText().toString();
	}

	@Test
	public void guidesAreListedNearestFirst() {
		// The adapter count includes header and footer rows, so two guides give 2 plus those rows;
		// the first guide is at position 1.
		assertEquals(2 + list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
		assertEquals("老王", name(1));
		assertEquals("阿杰", name(2));
		assertEquals(View.GONE, guides.findViewById(R.id.consultant_show).getVisibility());
	}

	@Test
	public void pullingDownShowsANewGuideAndTheFooterFindsNoMorePages() throws Exception {
		// Changing guide_status of user 3 in the store makes a third guide appear on the next
		// refresh.
		BackendServer.store().find("users", "uid", "3").put("guide_status", "3");
		float dp = list.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The finger moves down 100 dp, scaled by density: at density 1.0 it goes from y 10 to y
		// 110, released 200 ms after going down.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 10 + 100 * dp, 0));
		// The header and footer rows are counted once here, and both waits compare against guides
		// plus this number.
		int rows = list.getHeaderViewsCount() + list.getFooterViewsCount();
		settle(() -> list.getAdapter().getCount() == 3 + rows);
		assertEquals("老王", name(1));
		assertEquals("阿杰", name(2));
		assertEquals("大熊", name(3));

		((WfPullListView) list).b();
		settle();
		// After the call on the pull list and settling, the count must still be three guides plus
		// the extra rows.
		assertEquals(3 + rows, list.getAdapter().getCount());
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		for (int i = 0; i < 9; i++) {
			JSONObject guide = new JSONObject(BackendServer.store().find("users", "uid", "1").toString());
			// Nine copies of guide 1 get uids 100 to 108, which makes 2 + 9 = 11 guides in all.
			BackendServer.store().table("users").add(guide.put("uid", "10" + i).put("username", "13910" + i).put("nickname", "导游" + i));
		}
		pull(list);
		int rows = list.getHeaderViewsCount() + list.getFooterViewsCount();
		// The first page shows 10 of the 11 guides, so the 11th can only come from a further page.
		settle(() -> list.getAdapter().getCount() == 10 + rows);
		loadMoreFailingOnceThenAgain(list);
		// Even though one load-more failed, the next one asks for the same page and brings in the
		// 11th guide.
		settle(() -> list.getAdapter().getCount() == 11 + rows);
	}

	@Test
	public void aGuideShowsTheirProfileAndGoodsAndOpensChatAndAGoods() {
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(guides).getNextStartedActivity();
		// Position 1 is the first guide row, below the header.
		assertEquals("老王", ((Consultant) open.getSerializableExtra("guide")).getName());

		ConsultantDetailsActivity guide = Robolectric.buildActivity(ConsultantDetailsActivity.class, open).setup().get();
		GridView goods = (GridView) guide.findViewById(R.id.consultant_details_grid);
		settle(() -> goods.getAdapter() != null);
		assertEquals("老王", text(guide, R.id.consultant_details_name));
		assertEquals("上海市", text(guide, R.id.consultant_details_local));
		assertEquals(2, goods.getAdapter().getCount());
		assertEquals("海河边民宿", ((TextView) goods.getAdapter().getView(1, null, goods).findViewById(R.id.tourlocal_item_text)).getText().toString());

		goods.performItemClick(null, 1, 1);
		Intent detail = shadowOf(guide).getNextStartedActivity();
		assertEquals(TourDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("4", detail.getStringExtra("id"));

		guide.findViewById(R.id.consultant_details_message).performClick();
		// peekNextStartedActivity does not consume the intent, so getNextStartedActivity can still
		// read it once the chat start arrives.
		settle(() -> shadowOf(guide).peekNextStartedActivity() != null);
		Intent chat = shadowOf(guide).getNextStartedActivity();
		// The class is named by string rather than imported, and the intent must carry guide 4's
		// uid.
		assertEquals("com.draranix.rong.ConversationActivity", chat.getComponent().getClassName());
		assertEquals("4", chat.getStringExtra("uid"));
	}
}
