/*
 * Checks the travel tab of the home screen against the test backend, with a fixed location given
 * through system properties. open builds the host on the travel tab and waits until the
 * recommended section shows a name. The tests then read section texts, tap items and check the
 * next started activity and its extras. One test points the app at a closed port to show the
 * cached home, and another drives the search box's editor action.
 */
package com.draranix.fragment;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.draranix.test.FirstActivity;
import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourLocalActivity;
import com.draranix.test.TourMoreActivity;
import com.draranix.test.TourSpendListActivity;
import com.friend.test.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import backend.BackendServer;
import unnamed.AppConfig;
import unnamed.CityInfo;

@RunWith(RobolectricTestRunner.class)
public class Fragment02Test {

	private FirstActivity host;
	private Fragment02 fragment;

	@Before
	public void openTravelTab() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		// Set before open so the tab's first load already has them; clearLocation removes them
		// after each test.
		System.setProperty("friends.location.lat", "39.90");
		System.setProperty("friends.location.lng", "116.40");
		open();
	}

	private void open() {
		host = AppTestSupport.home(R.id.tv_tour).get();
		fragment = (Fragment02) host.getSupportFragmentManager().findFragmentById(R.id.banyou_fragment);
		// Waits until the recommended section is filled, whether from the server or from the
		// cache, before any test reads the page.
		settle(() -> text(R.id.recommend_name).length() > 0);
	}

	@After
	public void clearLocation() {
		System.clearProperty("friends.location.lat");
		System.clearProperty("friends.location.lng");
	}

	private String text(int id) {
		return ((TextView) fragment.getView().findViewById(id)).getText().toString();
	}

	private Intent click(int id) {
		fragment.getView().findViewById(id).performClick();
		// Returns the intent the tap started, or null when the tap started nothing.
		return shadowOf(host).getNextStartedActivity();
	}

	@Test
	public void locatedHomeShowsEachSectionAndTheNearestCity() {
		assertEquals("天津古文化街一日游", text(R.id.recommend_name));
		assertEquals("北京长城两日游", text(R.id.click_name));
		assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.lin_rexiao).getVisibility());

		Intent local = click(R.id.tour_tv_local);
		assertEquals(TourLocalActivity.class.getName(), local.getComponent().getClassName());
		// The nearest city reaches the local page as a serialized CityInfo in the city extra.
		assertEquals("北京市", ((CityInfo) local.getSerializableExtra("city")).getName());

		Intent detail = click(R.id.click_rl);
		assertEquals(TourDetailsActivity.class.getName(), detail.getComponent().getClassName());
		// The detail page gets only the item's id as a string extra.
		assertEquals("2", detail.getStringExtra("id"));
	}

	@Test
	public void moreOpensTheWholeSectionAndItsItems() {
		Intent more = click(R.id.recommend_more);
		TourMoreActivity list = Robolectric.buildActivity(TourMoreActivity.class, more).setup().get();
		assertEquals("推荐", ((TextView) list.findViewById(R.id.more_name)).getText().toString());
		ListView rows = (ListView) list.findViewById(R.id.more_lv);
		// The recommended section holds three items, and the second, at position 1, is the same
		// tour shown under click_name.
		assertEquals(3, rows.getAdapter().getCount());
		View second = rows.getAdapter().getView(1, null, rows);
		assertEquals("北京长城两日游", ((TextView) second.findViewById(R.id.tourlocal_item_text)).getText().toString());

		// The click uses position 1 and id 1 for the second row and must lead to the same detail
		// id as tapping it on the home.
		rows.performItemClick(second, 1, 1);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(TourDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("id"));
	}

	@Test
	public void withoutTheServerTheLastHomeShownIsShownAgain() throws Exception {
		int closed;
		// Opening and at once closing a socket on port 0 yields a port the system just handed out
		// and that nothing now listens on, so every request to it fails to connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		AppConfig.apiBaseUrl = "http://127.0.0.1:" + closed + BackendServer.API;
		// The home loaded during setup was cached, so the new screen can show it without the
		// server.
		open();
		assertEquals("北京长城两日游", text(R.id.click_name));

		fragment.getView().findViewById(R.id.refresh).performClick();
		// settle with no condition lets the failed refresh run out before the text is checked
		// again.
		settle();
		assertEquals("北京长城两日游", text(R.id.click_name));
	}

	@Test
	public void searchKeyOpensTheSearchListForTheKeyword() {
		EditText box = (EditText) fragment.getView().findViewById(R.id.et_tour_searchlocal);
		// The surrounding spaces are trimmed before sending, as the strs extra checked below
		// shows.
		box.setText(" 长城 ");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent search = shadowOf(host).getNextStartedActivity();
		assertEquals(TourSpendListActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("搜索", search.getStringExtra("name"));
		assertEquals("长城", search.getStringExtra("strs"));

		box.setText("");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// An empty box starts nothing.
		assertTrue(shadowOf(host).getNextStartedActivity() == null);
	}
}
