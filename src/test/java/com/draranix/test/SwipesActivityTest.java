/*
 * Robolectric tests of the coupon screen for a signed-in user. It holds separate lists of valid
 * and expired coupons. Deleting a row takes a long-click on the row followed by a tap on its
 * item_delet control. The tests check the shop names and limits shown, and that deletes update
 * both the list and the backend store.
 */
package com.draranix.test;

import static com.draranix.test.ListRows.rows;
import static com.draranix.test.ListRows.texts;
import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SwipesActivityTest {

	@Test
	public void myValidAndExpiredCouponsAndDeletingOne() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		SwipesActivity activity = Robolectric.buildActivity(SwipesActivity.class).setup().get();
		ListView valid = (ListView) activity.findViewById(R.id.yhq_no_overdue);
		ListView expired = (ListView) activity.findViewById(R.id.yhq_expired);
		settle(() -> valid.getAdapter() != null);
		// The three valid coupons and the one expired coupon come back in separate lists; rows are
		// compared in display order.
		assertEquals(Arrays.asList("老王的店满100减10", "全场满50减5", "已用券满200减10"), texts(valid, R.id.yhq_shop_name));
		assertEquals(Arrays.asList("过期券满30减3"), texts(expired, R.id.yhq_shop_name));
		assertEquals(Arrays.asList("满100元使用", "满50元使用", "满200元使用"), texts(valid, R.id.yhq_use_limit));

		// The row view is taken from the list's current children; the long-click comes before the
		// delete tap in each test.
		View first = valid.getChildAt(0);
		first.performLongClick();
		first.findViewById(R.id.item_delet).performClick();
		// The delete is asynchronous, so the check waits until the valid list has shrunk from 3 to
		// 2.
		settle(() -> valid.getAdapter().getCount() == 2);

		assertEquals(Arrays.asList("全场满50减5", "已用券满200减10"), texts(valid, R.id.yhq_shop_name));
		// The first row is coupon_id 1, and its backend row must now be gone.
		assertNull(BackendServer.store().find("coupons", "coupon_id", "1"));
	}

	@Test
	public void deletingTwoCouponsInARowRemovesThoseTwo() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		SwipesActivity activity = Robolectric.buildActivity(SwipesActivity.class).setup().get();
		ListView valid = (ListView) activity.findViewById(R.id.yhq_no_overdue);
		settle(() -> valid.getAdapter() != null);

		// Both taps run before any settle, so rows 0 and 1 are the views shown before either
		// delete is applied. The test checks that this removes exactly the two tapped coupons and
		// does not shift onto the third.
		for (int i = 0; i < 2; i++) {
			View row = valid.getChildAt(i);
			row.performLongClick();
			row.findViewById(R.id.item_delet).performClick();
		}
		settle(() -> valid.getAdapter().getCount() == 1);

		assertEquals(Arrays.asList("已用券满200减10"), texts(valid, R.id.yhq_shop_name));
	}
}
