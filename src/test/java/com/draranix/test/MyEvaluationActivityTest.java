/*
 * Covers the signed-in buyer's list of evaluated orders. The first test reads the single row's
 * order number and goods name, then follows the row's link into OrderDetailsActivity and checks
 * the name, text, score and stars shown there. The second test seeds ten extra orders so that
 * paging is needed. It then uses the shared load-more helper to make one page request fail before
 * the retry brings in the last row.
 */
package com.draranix.test;

import static com.draranix.test.ListRows.rows;
import static com.draranix.test.ListRows.texts;
import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NearbyFragmentTest.loadMoreFailingOnceThenAgain;

import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyEvaluationActivityTest {

	@Test
	public void myEvaluationsAndTheDetailOfOne() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		MyEvaluationActivity activity = Robolectric.buildActivity(MyEvaluationActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// The seeded data yields exactly one row for this user; waiting for that count means the
		// first load has finished.
		settle(() -> rows(list).size() == 1);
		assertEquals(Arrays.asList("16990000000005"), texts(list, R.id.tv_buyer_dingdanhao));
		assertEquals(Arrays.asList("酒吧双人套餐"), texts(list, R.id.tv_eva_name));

		ListRows.all(rows(list).get(0), R.id.tv_check_appraise).get(0).performClick();
		// The detail screen is built from the intent the click recorded, because Robolectric does
		// not launch started activities by itself.
		OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("酒吧双人套餐", ((TextView) detail.findViewById(R.id.tv_order_details_name)).getText().toString());
		assertEquals("很划算", ((TextView) detail.findViewById(R.id.tv_order_details_text)).getText().toString());
		assertEquals("5分", ((TextView) detail.findViewById(R.id.tv_order_details_fruit)).getText().toString());
		assertEquals(5f, ((RatingBar) detail.findViewById(R.id.order_details_ratingBar)).getRating(), 0f);
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		for (int i = 0; i < 10; i++) {
			// Clones order 5 through a string round trip so that every copy is a separate
			// JSONObject, with ids 100 to 109. Together with the original that makes eleven rows,
			// and the test expects ten of them on the first page.
			BackendServer.store().table("orders").add(new JSONObject(BackendServer.store().find("orders", "order_id", "5").toString()).put("order_id", String.valueOf(100 + i)));
		}
		ListView list = (ListView) Robolectric.buildActivity(MyEvaluationActivity.class).setup().get().findViewById(R.id.listview);
		settle(() -> rows(list).size() == 10);
		loadMoreFailingOnceThenAgain(list);
		settle(() -> rows(list).size() == 11);
	}
}
