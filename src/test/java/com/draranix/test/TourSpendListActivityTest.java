/*
 * Robolectric tests of the goods list screen, which is opened either for a service type in a city
 * or for a search term. The open helper waits for the progress view to be GONE, and the names
 * helper reads only the goods rows. The tests check each service list and the screen its first row
 * opens, search hits and the empty-search view. They also check that a failed load-more fetches
 * the missing page again.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NearbyFragmentTest.loadMoreFailingOnceThenAgain;

import android.content.Intent;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.CityInfo;

@RunWith(RobolectricTestRunner.class)
public class TourSpendListActivityTest {

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
	}

	private TourSpendListActivity open(Intent intent) {
		TourSpendListActivity activity = Robolectric.buildActivity(TourSpendListActivity.class, intent).setup().get();
		// Loading is over once activity_prog is GONE; lists are read only after that.
		settle(() -> activity.findViewById(R.id.activity_prog).getVisibility() == View.GONE);
		return activity;
	}

	/** The goods names the list shows, below its refresh header. */
	private List<String> names(TourSpendListActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listview);
		List<String> names = new ArrayList<String>();
		// Positions run from the header count up to the adapter count minus footers; for example
		// with 1 header, 1 goods row and 1 footer, only position 1 is read.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			// Each row view is built with getView and a null convertView, so no row has to be on
			// screen.
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tourlocal_item_text)).getText().toString());
		}
		return names;
	}

	@Test
	public void eachServiceListShowsThatServiceInTheCityAndOpensItsDetail() {
		// Each pair is a service name and the one goods name expected in 天津市 for it.
		String[][] cases = { { "伴游", "天津古文化街一日游" }, { "接送服务", "滨海机场接送" }, { "住宿服务", "海河边民宿" } };
		for (String[] c : cases) {
			Intent intent = new Intent().putExtra("name", c[0]).putExtra("city", new CityInfo("1201", "天津市"));
			TourSpendListActivity activity = open(intent);
			assertEquals(c[0], ((TextView) activity.findViewById(R.id.spendlist_name)).getText().toString());
			assertEquals("[" + c[1] + "]", names(activity).toString());

			ListView list = (ListView) activity.findViewById(R.id.listview);
			// Position 1 rather than 0, because the refresh header takes the list's first
			// position.
			list.performItemClick(null, 1, 1);
			Intent detail = shadowOf(activity).getNextStartedActivity();
			// Tours (伴游) open TourDetailsActivity; the other services open TourGoodsDetails.
			Class<?> screen = c[0].equals("伴游") ? TourDetailsActivity.class : TourGoodsDetails.class;
			assertEquals(screen.getName(), detail.getComponent().getClassName());
		}
	}

	@Test
	public void searchShowsTheMatchingGoodsOrSaysThereAreNone() {
		// A search is opened with name "搜索" and the term in "strs", with no city.
		TourSpendListActivity found = open(new Intent().putExtra("name", "搜索").putExtra("strs", "长城"));
		assertEquals("[北京长城两日游]", names(found).toString());
		assertEquals(View.GONE, found.findViewById(R.id.spendlist_show).getVisibility());

		TourSpendListActivity none = open(new Intent().putExtra("name", "搜索").putExtra("strs", "火星"));
		// No match shows spendlist_show and hides the list entirely.
		assertEquals(View.VISIBLE, none.findViewById(R.id.spendlist_show).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.listview).getVisibility());
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		for (int i = 0; i < 10; i++) {
			// Each clone goes through a toString round trip to make a new JSONObject, so changing
			// its tgid (100 to 109) leaves goods 1 untouched; together with goods 1 that gives 11
			// matching rows.
			BackendServer.store().table("goods").add(new JSONObject(BackendServer.store().find("goods", "tgid", "1").toString()).put("tgid", String.valueOf(100 + i)));
		}
		TourSpendListActivity activity = open(new Intent().putExtra("name", "伴游").putExtra("city", new CityInfo("1201", "天津市")));
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// Only the first 10 of the 11 arrive in the first page.
		assertEquals(10, names(activity).size());
		loadMoreFailingOnceThenAgain(list);
		// The 11th row appears only if the retry after the failed load-more asked for the second
		// page again.
		settle(() -> names(activity).size() == 11);
	}
}
