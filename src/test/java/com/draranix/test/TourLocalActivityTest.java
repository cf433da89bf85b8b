/*
 * Robolectric tests of the city landing page, opened with a CityInfo extra for 天津市 (id 1201).
 * Setup waits until the recommended grid exists and has an adapter. The tests check the grid's
 * items and that tapping one opens its tour detail. They also check that each tile starts the
 * expected screen or a web view intent, with the city or list name passed through.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CityInfo;

@RunWith(RobolectricTestRunner.class)
public class TourLocalActivityTest {

	private TourLocalActivity activity;

	@Before
	public void openCity() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		// CityInfo is built from an id and a name; both are expected back in the intents the tiles
		// start.
		Intent intent = new Intent().putExtra("city", new CityInfo("1201", "天津市"));
		activity = Robolectric.buildActivity(TourLocalActivity.class, intent).setup().get();
		// The instanceof check fails for a missing view as well as for one of another type, so the
		// wait holds until a GridView with an adapter is present.
		settle(() -> activity.findViewById(R.id.tourlocal_grid_recommend) instanceof GridView
				&& ((GridView) activity.findViewById(R.id.tourlocal_grid_recommend)).getAdapter() != null);
	}

	/**
	 * Taps a view and takes the next started intent, which consumes it, so each later call reads
	 * the intent from its own tap.
	 */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void cityPageShowsTheRecommendedGoodsAndOpensOne() {
		assertEquals("天津市", ((TextView) activity.findViewById(R.id.tourlocal_name)).getText().toString());
		GridView grid = (GridView) activity.findViewById(R.id.tourlocal_grid_recommend);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("海河边民宿", ((TextView) grid.getAdapter().getView(2, null, grid)
				.findViewById(R.id.tourlocal_item_text)).getText().toString());

		// Grid position 2 (海河边民宿) maps to detail id "4".
		grid.performItemClick(null, 2, 2);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(TourDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("4", detail.getStringExtra("id"));
	}

	@Test
	public void tilesOpenTheCitysListsGuidesAndTheBookingSites() {
		// The escort, pickup and accommodation tiles all open TourSpendListActivity, told apart by
		// the "name" extra; the city is passed through as a Serializable extra.
		Intent escort = click(R.id.tourlocal_escort);
		assertEquals(TourSpendListActivity.class.getName(), escort.getComponent().getClassName());
		assertEquals("伴游", escort.getStringExtra("name"));
		assertEquals("1201", ((CityInfo) escort.getSerializableExtra("city")).getId());
		assertEquals("接送服务", click(R.id.tourlocal_pickup).getStringExtra("name"));
		assertEquals("住宿服务", click(R.id.tourlocal_accommodation).getStringExtra("name"));
		Intent guides = click(R.id.tourlocal_consultant);
		assertEquals(ConsultantActivity.class.getName(), guides.getComponent().getClassName());
		assertEquals("天津市", ((CityInfo) guides.getSerializableExtra("city")).getName());

		// The hotel and ticket tiles start ACTION_VIEW intents for external web addresses instead
		// of app screens.
		Intent hotel = click(R.id.tourlocal_ll_hotel);
		assertEquals(Intent.ACTION_VIEW, hotel.getAction());
		assertEquals("http://hotels.ctrip.com/", hotel.getDataString());
		assertEquals("http://flights.ctrip.com/", click(R.id.tourlocal_ll_ticket).getDataString());
	}
}
