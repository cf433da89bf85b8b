/*
 * Exercises the discover tab inside the home screen against the test backend: the waterfall of
 * event cards, the places list and its filter, the events grid, the city picker's result and
 * signing up for an event. Each test opens the tab and waits with settle until an adapter holds
 * the expected rows. It then acts on views or dialogs and checks the adapter, the next started
 * activity or the backend's store. Two tests grow a table past one page and make the next page
 * fail once, then check it is asked for again.
 */
package com.draranix.fragment;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NearbyFragmentTest.deadApi;
import static unnamed.NearbyFragmentTest.loadMoreFailingOnceThenAgain;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.customSearch.BaseCustomActivity;
import com.draranix.friends.R;
import com.draranix.test.ActivityDetailsActivty;
import com.draranix.test.ChagecityActivity;
import com.draranix.test.FirstActivity;
import com.friend.test.AppTestSupport;
import com.solo.pulldown.WfPullGridView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.ActivityItem;
import unnamed.AppConfig;

/** The discover tab in its host: places, the place filter, events and the city picker's result. */
@RunWith(RobolectricTestRunner.class)
public class Fragment03Test {

	private FirstActivity host;

	@Before
	public void openDiscoverTab() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		// a phone's memory card, where the waterfall keeps its pictures
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The home screen opens directly on the discover tab.
		host = AppTestSupport.home(R.id.tv_found).get();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void opensOnTheWaterfallOfEventCards() {
		ViewGroup left = (ViewGroup) find(R.id.first_column);
		ViewGroup right = (ViewGroup) find(R.id.second_column);
		// The three events are split between the two columns, so only their sum is fixed.
		settle(() -> left.getChildCount() + right.getChildCount() == 3);
		List<String> titles = new ArrayList<String>();
		for (ViewGroup column : new ViewGroup[] {left, right}) {
			for (int i = 0; i < column.getChildCount(); i++) {
				titles.add(((TextView) column.getChildAt(i).findViewById(R.id.tv_faxian_activity_titleTop)).getText().toString());
			}
		}
		// Titles are gathered from both columns because this card can land in either.
		assertTrue(titles.toString(), titles.contains("长城徒步"));
	}

	/** A view of the discover tab: the social tab's lists have the same ids. */
	private View find(int id) {
		return host.getSupportFragmentManager().findFragmentById(R.id.faxian_fragment).getView().findViewById(id);
	}

	/**
	 * Keeps only ActivityItem entries, in adapter order, so any item that is not an ActivityItem
	 * drops out of the names.
	 */
	private static List<String> rows(AdapterView<?> list) {
		List<String> names = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof ActivityItem) {
				names.add(((ActivityItem) item).getTitle());
			}
		}
		return names;
	}

	private AdapterView<?> places() {
		return (AdapterView<?>) find(R.id.listview);
	}

	@Test
	public void placesTabListsThePlacesAndOpensOne() {
		host.findViewById(R.id.tv_faxian_base).performClick();
		// places() is null until the page's list exists, hence the null check inside the wait.
		settle(() -> places() != null && rows(places()).size() == 4);
		assertTrue(rows(places()).contains("夜色酒吧"));

		// The click position adds 1 to the index from rows(), which has dropped the leading entry
		// that is not an ActivityItem.
		places().performItemClick(null, 1 + rows(places()).indexOf("夜色酒吧"), 0);
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(ActivityDetailsActivty.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("id"));
	}

	@Test
	public void searchFiltersThePlacesByType() {
		host.findViewById(R.id.tv_faxian_base).performClick();
		settle(() -> places() != null && rows(places()).size() == 4);

		host.findViewById(R.id.tv_faxian_search).performClick();
		ShadowActivity.IntentForResult search = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(BaseCustomActivity.class.getName(), search.intent.getComponent().getClassName());
		BaseCustomActivity filter = Robolectric.buildActivity(BaseCustomActivity.class, search.intent).setup().get();
		filter.findViewById(R.id.tv_base_seek_bar).performClick();
		filter.findViewById(R.id.tv_base_seek_most_popular).performClick();
		filter.findViewById(R.id.tv_base_seek_confirmation_screen).performClick();
		// The confirm button finishes the filter screen; its result is then passed to the host by
		// hand through receiveResult.
		assertTrue(filter.isFinishing());
		shadowOf(host).receiveResult(search.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

		// The chosen filter leaves one of the four places.
		settle(() -> rows(places()).size() == 1);
		assertEquals("夜色酒吧", rows(places()).get(0));
	}

	@Test
	public void aFailedLoadMoreOfThePlacesAsksForTheSamePageAgain() throws Exception {
		for (int i = 0; i < 7; i++) {
			// Each copy re-parses the row with id 1 from its text, so putting the new id, 100 to
			// 106, leaves the original untouched. The table then holds 4 + 7 = 11 places.
			BackendServer.store().table("places").add(new JSONObject(BackendServer.store().find("places", "id", "1").toString()).put("id", String.valueOf(100 + i)));
		}
		host.findViewById(R.id.tv_faxian_base).performClick();
		// The first page shows 10 of the 11 places, leaving one for the load-more.
		settle(() -> places() != null && rows(places()).size() == 10);
		ListView list = (ListView) places();
		loadMoreFailingOnceThenAgain(list);
		// Eleven rows means the page asked for again delivered the last place.
		settle(() -> rows(list).size() == 11);
	}

	private AdapterView<?> events() {
		return (AdapterView<?>) find(R.id.activity_grid);
	}

	@Test
	public void eventsTabListsTheEventsOfTheChosenCity() {
		host.findViewById(R.id.tv_faxian_activity).performClick();
		settle(() -> events() != null && events().getAdapter().getCount() == 3);

		host.findViewById(R.id.tv_faxian_search).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(ChagecityActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals("activity", pick.intent.getStringExtra("type"));
		// Hands the host result code 1004 with the result extra 1101, as the picker's reply, after
		// which the grid reloads and shows one event instead of three.
		shadowOf(host).receiveResult(pick.intent, 1004, new Intent().putExtra("result", "1101"));

		settle(() -> events().getAdapter().getCount() == 1);
		TextView title = (TextView) events().getAdapter().getView(0, null, events()).findViewById(R.id.tv_faxian_activity_titleCentre);
		assertEquals("长城徒步", title.getText().toString());
	}

	@Test
	public void aFailedLoadMoreOfTheEventsAsksForTheSamePageAgain() throws Exception {
		for (int i = 0; i < 8; i++) {
			// Three events plus eight copies give 11, so the first page of 10 leaves one for the
			// load-more.
			BackendServer.store().table("events").add(new JSONObject(BackendServer.store().find("events", "id", "1").toString()).put("id", String.valueOf(100 + i)));
		}
		host.findViewById(R.id.tv_faxian_activity).performClick();
		settle(() -> events() != null && events().getAdapter().getCount() == 10);
		WfPullGridView grid = (WfPullGridView) events();
		String api = AppConfig.apiBaseUrl;
		// The base URL is switched to deadApi() around the first call on the grid and restored
		// once settle has let that call finish.
		AppConfig.apiBaseUrl = deadApi();
		WfPullGridView.a(grid);
		settle();
		AppConfig.apiBaseUrl = api;
		// the grid starts another load-more only once the failed one is over
		settle(() -> {
			if (grid.getAdapter().getCount() == 11)
				return true;
			WfPullGridView.a(grid);
			return false;
		});
	}

	private boolean signedUp(String eventId) {
		// Holds the store's lock while walking signups; a row counts only when both event_id and
		// uid match as strings.
		synchronized (BackendServer.store()) {
			for (JSONObject s : BackendServer.store().table("signups")) {
				if (eventId.equals(s.optString("event_id")) && "1".equals(s.optString("uid"))) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void eventsListSignsUpAndCancels() {
		host.findViewById(R.id.tv_faxian_activity).performClick();
		// getChildAt needs laid-out children, not just adapter items, hence the child count in the
		// wait.
		settle(() -> events() != null && events().getAdapter().getCount() == 3 && events().getChildCount() > 0);
		TextView signUp = (TextView) events().getChildAt(0).findViewById(R.id.lin_faxian_baoming);
		assertEquals("报名", signUp.getText().toString());

		// Tapping the card's bottom bar while not signed up opens the sign-up form dialog.
		events().getChildAt(0).findViewById(R.id.lin_faxian_activity_titleBottom).performClick();
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) form.findViewById(R.id.sign_up_name)).setText("阿杰");
		((EditText) form.findViewById(R.id.sign_up_haoma)).setText("022-12345678");
		form.findViewById(R.id.ok).performClick();
		// Waits for the backend row first, then for the label to read 取消报名.
		settle(() -> signedUp("3"));
		settle(() -> "取消报名".equals(((TextView) events().getChildAt(0).findViewById(R.id.lin_faxian_baoming)).getText().toString()));

		events().getChildAt(0).findViewById(R.id.lin_faxian_activity_titleBottom).performClick();
		// A second tap on the now signed-up card shows a confirm dialog, and its positive button
		// cancels the signup.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(() -> !signedUp("3"));
		settle(() -> "报名".equals(((TextView) events().getChildAt(0).findViewById(R.id.lin_faxian_baoming)).getText().toString()));
	}
}
