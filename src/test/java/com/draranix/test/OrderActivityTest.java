/*
 * Tests the order screen for both roles. As a buyer (account 2), it reads the unpaid, paid and
 * finished tabs, pays an order from the list and from its bill, confirms receipt, deletes an
 * order, opens a bill and evaluates a finished order. As a seller (account 4), it looks up orders
 * by number and verifies one. Each outcome is checked both on screen and in the order's status
 * field in the backend store. PayTask's test result decides whether a payment succeeds, and it is
 * cleared after every test.
 */
package com.draranix.test;

import static com.draranix.test.ListRows.rows;
import static com.draranix.test.ListRows.texts;
import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

	/**
	 * Set by open, so open must run before any helper that reads the activity.
	 */
	private OrderActivity activity;

	@Before
	public void startBackend() {
		AppTestSupport.startBackend();
	}

	@After
	public void unpaid() {
		// Clears any payment result a test set, so the next test starts with no result, which
		// makes its first payment fail.
		PayTask.setTestResult(null);
	}

	/** The order screen as the mine tab opens it, for the given user. */
	private void open(String account, String password) {
		AppTestSupport.signIn(account, password);
		activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
	}

	/** The list of the buyer's tab page (0 unpaid, 1 paid, 2 finished), once it shows this many rows. */
	private ListView buyerList(int index, int rows) {
		// The buyer side is page 0 of the outer pager and hosts its own pager in a child fragment
		// manager, so the lookup goes through two fragment tags.
		Fragment buyer = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_buyer_seller_viewpager + ":0");
		Fragment page = buyer.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_buyer_viewpager + ":" + index);
		ListView list = (ListView) page.getView().findViewById(R.id.listview);
		// Waiting for the exact count lets callers index rows immediately.
		settle(() -> rows(list).size() == rows);
		return list;
	}

	private static String status(String orderId) {
		// Reads the stored status string. This file expects 0 before payment, 1 after it, 4 once
		// receipt is confirmed or the order is verified, and 9 after deletion.
		return BackendServer.store().find("orders", "order_id", orderId).optString("status");
	}

	@Test
	public void theBuyersUnpaidPaidAndFinishedLists() {
		open("13800000002", "123456");

		// The unpaid tab holds order 1; the paid and finished tabs list the newer order number
		// first.
		assertEquals(Arrays.asList("16990000000001"), texts(buyerList(0, 1), R.id.tv_buyer_dingdanhao));
		assertEquals(Arrays.asList("天津古文化街一日游"), texts(buyerList(0, 1), R.id.tv_buyer_name));
		assertEquals(Arrays.asList("16990000000003", "16990000000002"), texts(buyerList(1, 2), R.id.tv_buyer_dingdanhao));
		assertEquals(Arrays.asList("16990000000005", "16990000000004"), texts(buyerList(2, 2), R.id.tv_buyer_dingdanhao));
	}

	@Test
	public void payingAnUnpaidOrderFromTheList() {
		open("13800000002", "123456");
		ListView unpaid = buyerList(0, 1);
		// No payment result is set yet, so this first attempt fails and the order stays at status
		// 0.
		rows(unpaid).get(0).findViewById(R.id.tv_buyer_pay).performClick();
		settle(() -> ShadowToast.getLatestToast() != null);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("0", status("1"));

		// With this test result set, the second attempt succeeds, and the order becomes status 1
		// and leaves the unpaid list.
		PayTask.setTestResult("9000");
		rows(unpaid).get(0).findViewById(R.id.tv_buyer_pay).performClick();
		settle(() -> rows(unpaid).isEmpty());
		assertEquals("1", status("1"));
	}

	@Test
	public void payingFromTheUnpaidOrdersBill() {
		open("13800000002", "123456");
		// The details link of an unpaid order starts PayBillingDetailsAcitivity, whose button
		// reads 支付 until the order is paid.
		rows(buyerList(0, 1)).get(0).findViewById(R.id.tv_buyer_xiangqing).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayBillingDetailsAcitivity.class.getName(), intent.getComponent().getClassName());
		PayBillingDetailsAcitivity bill = Robolectric.buildActivity(PayBillingDetailsAcitivity.class, intent).setup().get();
		TextView pay = (TextView) bill.findViewById(R.id.tv_paybilling_pay);
		assertEquals("支付", pay.getText().toString());

		PayTask.setTestResult("9000");
		pay.performClick();
		// After payment the same button's text turns to 待发货, which is what settle waits for.
		settle(() -> "待发货".equals(((TextView) bill.findViewById(R.id.tv_paybilling_pay)).getText().toString()));
		assertEquals("1", status("1"));
	}

	@Test
	public void confirmingReceiptFinishesTheShippedOrder() {
		open("13800000002", "123456");
		// Row 0 of the paid tab is order 3, the first order number listed there.
		TextView confirm = (TextView) rows(buyerList(1, 2)).get(0).findViewById(R.id.tv_buyer_confirm);
		assertEquals("确认收货", confirm.getText().toString());
		confirm.performClick();
		settle(() -> ShadowToast.getLatestToast() != null);

		assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
		assertEquals("4", status("3"));
	}

	@Test
	public void deletingAnOrderRemovesItsRow() {
		open("13800000002", "123456");
		ListView unpaid = buyerList(0, 1);
		rows(unpaid).get(0).findViewById(R.id.tv_buyer_delete).performClick();
		// The confirm dialog is the latest AlertDialog and is triggered through its custom delete
		// button.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delete_dialog_delete).performClick();
		settle(() -> rows(unpaid).isEmpty());

		// Deletion keeps the order in the store and only sets its status to 9.
		assertEquals("9", status("1"));
	}

	@Test
	public void anOrdersBillAndItsReceipt() {
		open("13800000002", "123456");
		// Row 0 of the paid tab, order 3, opens BillingDetailsAcitivity rather than the pay screen
		// used for unpaid orders.
		rows(buyerList(1, 2)).get(0).findViewById(R.id.tv_buyer_xiangqing).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BillingDetailsAcitivity.class.getName(), intent.getComponent().getClassName());

		BillingDetailsAcitivity bill = Robolectric.buildActivity(BillingDetailsAcitivity.class, intent).setup().get();
		assertEquals("老王", ((TextView) bill.findViewById(R.id.tv_billingdetails_barname)).getText().toString());
		assertEquals("16990000000003", ((TextView) bill.findViewById(R.id.tv_billingdetails_billing)).getText().toString());
		assertEquals("510.00", ((TextView) bill.findViewById(R.id.tv_billingdetails_amount)).getText().toString());
		assertEquals("支付宝", ((TextView) bill.findViewById(R.id.tv_billingdetails_way)).getText().toString());
		assertEquals(Arrays.asList("海河边民宿"), texts((ListView) bill.findViewById(R.id.lv_billingdetail_listview), R.id.tv_billingdetails_goodsname));

		TextView receipt = (TextView) bill.findViewById(R.id.tv_billingdetails_determine);
		receipt.performClick();
		// The receipt button hides once confirmation succeeds, and the order reaches the same
		// status 4 that the list's confirm button produces.
		settle(() -> receipt.getVisibility() == View.GONE);
		assertEquals("4", status("3"));
	}

	@Test
	public void aSellerLooksUpAndVerifiesAnOrderByItsNumber() {
		open("13800000004", "pass4444");
		// Switches to the seller page; settle runs pending work before the search field is filled.
		activity.findViewById(R.id.tv_seller).performClick();
		settle();
		((EditText) activity.findViewById(R.id.ed_seller_shuru)).setText("16990000000008");
		activity.findViewById(R.id.tv_seller_search).performClick();
		TextView status = (TextView) activity.findViewById(R.id.daiyanzheng);
		// The status view becomes visible once the lookup has answered.
		settle(() -> status.isShown());
		assertEquals("已收货", status.getText().toString());
		assertEquals(Arrays.asList("温泉畅游套餐"), texts((ListView) activity.findViewById(R.id.lv_seller_listview), R.id.tv_buyer_name));

		View verify = activity.findViewById(R.id.tv_seller_jiaoyiwancheng);
		assertTrue(verify.isShown());
		verify.performClick();
		// Verifying changes the status text to 已验证, hides the verify button and sets order 8 to
		// status 4.
		settle(() -> "已验证".equals(status.getText().toString()));
		assertEquals(View.GONE, verify.getVisibility());
		assertEquals("4", status("8"));
	}

	@Test
	public void aSellerLookingUpAnUnknownNumberIsTold() {
		// The number 123 matches no order, so only the hint shows while the content area and the
		// verify button stay hidden.
		open("13800000004", "pass4444");
		((EditText) activity.findViewById(R.id.ed_seller_shuru)).setText("123");
		activity.findViewById(R.id.tv_seller_search).performClick();
		View hint = activity.findViewById(R.id.tv_seller_show);
		settle(() -> hint.getVisibility() == View.VISIBLE);

		assertEquals(View.GONE, activity.findViewById(R.id.seller_ll_content).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_seller_jiaoyiwancheng).getVisibility());
	}

	@Test
	public void evaluatingAFinishedOrderWithStarsTextAndAPicture() throws Exception {
		open("13800000002", "123456");
		// Row 1 of the finished tab is order 4, the second number listed there in the list test.
		TextView evaluate = (TextView) rows(buyerList(2, 2)).get(1).findViewById(R.id.tv_buyer_appraise);
		assertEquals("评价", evaluate.getText().toString());
		evaluate.performClick();
		EvaluationOrderActivity evaluation = Robolectric.buildActivity(EvaluationOrderActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("温泉畅游套餐", ((TextView) evaluation.findViewById(R.id.tv_buyer_name)).getText().toString());

		((RatingBar) evaluation.findViewById(R.id.rb_evaluationorder_ratingbar)).setRating(4);
		((EditText) evaluation.findViewById(R.id.ed_tv_evaluationorder_content)).setText("水很热");
		// Ticking this box is stored as is_anonymous 1.
		evaluation.findViewById(R.id.rb_anonymity).performClick();
		GridView pictures = (GridView) evaluation.findViewById(R.id.rb_grid_addimag);
		// Cell 0 of the picture grid opens a chooser dialog, and picking its item 0 starts an
		// activity for a result.
		pictures.getAdapter().getView(0, null, pictures).performClick();
		((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_select)).performItemClick(null, 0, 0);
		// External storage is reported as mounted, and the content URI is given three bytes to
		// read, so the picked picture can be opened.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(evaluation.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] {1, 2, 3}));
		ShadowActivity.IntentForResult pick = shadowOf(evaluation).getNextStartedActivityForResult();
		// Returns the picked URI to the pending request as an OK result, the way a system picker
		// would.
		shadowOf(evaluation).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		evaluation.findViewById(R.id.tv_evaluationorder_submit).performClick();
		settle(() -> ShadowToast.getLatestToast() != null);

		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// The rank, text, anonymity flag and a one-picture list are all stored on the order's
		// first goods entry.
		JSONObject goods = BackendServer.store().find("orders", "order_id", "4").getJSONArray("goods").getJSONObject(0);
		assertEquals("4", goods.getString("evaluation_rank"));
		assertEquals("水很热", goods.getString("evaluation_content"));
		assertEquals("1", goods.getString("is_anonymous"));
		assertEquals(1, goods.getJSONArray("evaluation_pic").length());
	}
}
