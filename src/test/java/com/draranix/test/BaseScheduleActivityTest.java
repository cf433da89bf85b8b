/*
 * Tests the booking screen for tour "2" as user 2, checking the shown total, the toast and the
 * order written to the backend store. PayTask's test result decides the payment answer: null gives
 * a failed payment, "9000" a paid order. The tests also cover a coupon whose threshold stops being
 * met when the quantity goes back down, and coupons staying listed across quantity changes.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BaseScheduleActivityTest {

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
	}

	@After
	public void unpaid() {
		// The PayTask result is static, so it is reset after each test to keep one test's answer
		// out of the next.
		PayTask.setTestResult(null);
	}

	/** The booking screen as the tour detail's 预订 opens it, loaded with the tour and the buyer's coupons. */
	private BaseScheduleActivity open(String tgid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseScheduleActivity.class);
		intent.putExtra("id", tgid);
		intent.putExtra("type", "tour");
		BaseScheduleActivity activity = Robolectric.buildActivity(BaseScheduleActivity.class, intent).setup().get();
		ListView coupons = (ListView) activity.findViewById(R.id.yudingxinxi_yhq_list);
		// The tour and coupons load in the background, and the coupon list gets its adapter only
		// once they have.
		settle(() -> coupons.getAdapter() != null);
		return activity;
	}

	private JSONObject newestOrder() {
		// Returns null until an order with id "9" exists, which is why callers wait on it before
		// reading fields.
		return BackendServer.store().find("orders", "order_id", "9");
	}

	private void book(BaseScheduleActivity activity) {
		activity.findViewById(R.id.tv_yudingxinxi_add).performClick();
		((EditText) activity.findViewById(R.id.tv_yudingxinxi_connection)).setText("13800000002");
		ListView coupons = (ListView) activity.findViewById(R.id.yudingxinxi_yhq_list);
		((RadioButton) coupons.getChildAt(0).findViewById(R.id.cb_yudingxinxi_check)).setChecked(true);
		activity.findViewById(R.id.tv_yudingxinxi_submit).performClick();
		// Submission is asynchronous; the first toast marks the end of the order and payment
		// attempt.
		settle(() -> ShadowToast.getLatestToast() != null);
	}

	@Test
	public void bookingATourCreatesTheOrderAndTheUnpaidPaymentLeavesItUnpaid() throws Exception {
		BaseScheduleActivity activity = open("2");
		assertEquals("北京长城两日游", ((TextView) activity.findViewById(R.id.tv_yudingxinxi_name)).getText().toString());
		assertEquals(2, ((ListView) activity.findViewById(R.id.yudingxinxi_yhq_list)).getAdapter().getCount());

		book(activity);

		// One add takes the quantity from 1 to 2, so the total is 599.00 × 2 = 1198.00.
		assertEquals("1198.00", ((TextView) activity.findViewById(R.id.tv_yudingxinxi_total)).getText().toString());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		JSONObject order = newestOrder();
		assertNotNull(order);
		assertEquals("2", order.getString("buyer_id"));
		assertEquals("13800000002", order.getString("buyer_email"));
		assertEquals("2", order.getJSONArray("goods").getJSONObject(0).getString("num"));
		assertEquals("1", order.getString("coupon_id"));
		assertEquals("0", order.getString("status"));
	}

	@Test
	public void aPaidAnswerReportsThePaymentAndTheOrderIsPaid() throws Exception {
		// With "9000" set, submitting without book() still makes the order and pays it; the wait
		// ends when status turns "1".
		PayTask.setTestResult("9000");
		BaseScheduleActivity activity = open("2");
		activity.findViewById(R.id.tv_yudingxinxi_submit).performClick();
		settle(() -> newestOrder() != null && "1".equals(newestOrder().optString("status")));

		assertEquals("1", newestOrder().getString("status"));
	}

	@Test
	public void aCouponThatStopsApplyingWhenTheQuantityGoesDownIsNotSent() throws Exception {
		// Copying coupon 2 through its string form yields a separate object, so the puts below
		// leave the stored coupon 2 unchanged.
		JSONObject big = new JSONObject(BackendServer.store().find("coupons", "coupon_id", "2").toString());
		// Inserting at index 0 makes the copy the first row, the one checked below, with a
		// threshold of 1000.
		BackendServer.store().table("coupons").add(0, big.put("coupon_id", "10").put("man", "1000"));
		BaseScheduleActivity activity = open("2");
		ListView coupons = (ListView) activity.findViewById(R.id.yudingxinxi_yhq_list);
		activity.findViewById(R.id.tv_yudingxinxi_add).performClick();
		AppTestSupport.settle();
		((RadioButton) coupons.getChildAt(0).findViewById(R.id.cb_yudingxinxi_check)).setChecked(true);
		// At quantity 2 the total of 1198 meets the 1000 threshold; dropping back to 1 gives 599,
		// under it, so the order must carry coupon_id "0".
		activity.findViewById(R.id.tv_yudingxinxi_subtraction).performClick();
		activity.findViewById(R.id.tv_yudingxinxi_submit).performClick();
		settle(() -> newestOrder() != null);

		assertEquals("0", newestOrder().getString("coupon_id"));
	}

	@Test
	public void theCouponsStayWhenTheQuantityGoesUpAndDownAgain() {
		BaseScheduleActivity activity = open("2");
		ListView coupons = (ListView) activity.findViewById(R.id.yudingxinxi_yhq_list);
		activity.findViewById(R.id.tv_yudingxinxi_add).performClick();
		activity.findViewById(R.id.tv_yudingxinxi_subtraction).performClick();

		// Up then down returns the quantity to 1 and the total to 599.00, and both coupons must
		// still be listed.
		assertEquals("599.00", ((TextView) activity.findViewById(R.id.tv_yudingxinxi_total)).getText().toString());
		assertEquals(2, coupons.getAdapter().getCount());
	}
}
