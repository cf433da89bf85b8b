/*
 * Shows a bill passed in under the extra "orderslist": the merchant's head image, name, title,
 * amount and time, plus a list of purchased goods, and starts payment from the pay button.
 * onCreate loads the user record through UserDao, reads the bill and creates the RequestHelper
 * before calling initViews, which reads bill right away. initViews runs again from onResume, so
 * each return to the screen re-finds the views and rebuilds the list adapter from bill. Payment
 * results go to handler, a PayResultHandler built with the activity, which other classes reach
 * through getHandler.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import unnamed.AlipayRunnable;
import unnamed.BillingRecord;
import unnamed.ListViewHelper;
import unnamed.OrderItemClickListener;
import unnamed.OrdersList;
import unnamed.PayResultHandler;
import unnamed.RequestHelper;
import unnamed.UserDao;
import unnamed.UserInfo2;
import unnamed.CommonUtils;

public class PayBillingDetailsAcitivity extends Activity implements android.view.View.OnClickListener {
	private ImageView returnButton;
	private ImageView headImage, itemHead;
	private TextView barNameText, billingText, goodsNameText,
			numberText, amountText, detailsText, payButton;
	private OrdersList bill;
	private ListView listView;
	private TextView timeText;
	private UserDao loader = null;
	private UserInfo2 session = null;
	RequestHelper signer = null;

	/**
	 * Static accessors expose the bill, the user record and the handler to classes outside the
	 * activity.
	 */
	public static OrdersList getBill(PayBillingDetailsAcitivity acitivity) {
		return acitivity.bill;
	}

	public static UserInfo2 getSession(PayBillingDetailsAcitivity acitivity) {
		return acitivity.session;
	}

	public static Handler getHandler(PayBillingDetailsAcitivity acitivity) {
		return acitivity.handler;
	}

	private void initViews() {
		// 返回键
		returnButton = (ImageView) findViewById(R.id.img_paybilling_return);
		returnButton.setOnClickListener(this);
		// 商家头像
		headImage = (ImageView) findViewById(R.id.img_paybilling_head);
		if (bill.getOrders().getHeadUrl() != null && !bill.getOrders().getHeadUrl().isEmpty()) {
			ImageLoader.getInstance().displayImage(bill.getOrders().getHeadUrl(), headImage);
		}
		// 商家名称
		barNameText = (TextView) findViewById(R.id.tv_paybilling_barname);
		barNameText.setText(bill.getOrders().getBarName());
		// 账单金额
		billingText = (TextView) findViewById(R.id.tv_paybilling_billing);
		billingText.setText(bill.getOrders().getBillingTitle());
		amountText = (TextView) findViewById(R.id.tv_paybilling_amount);
		amountText.setText(bill.getOrders().getAmount());
		timeText = (TextView) findViewById(R.id.tv_paybillingdetails_time);
		timeText.setText(CommonUtils.formatFullDate(bill.getOrders().getTime()));
		// 购买商品
		listView = (ListView) findViewById(R.id.lv_paybilling_listview);
		PayBillingAdapter adapter = new PayBillingAdapter(bill.getList());
		listView.setAdapter(adapter);
		// This runs after setAdapter, so the list already holds PayBillingAdapter when the helper
		// is called.
		ListViewHelper.setListViewHeightByChildren(listView);
		// 支付
		payButton = (TextView) findViewById(R.id.tv_paybilling_pay);
		payButton.setOnClickListener(this);
		// 按订单状态设置按钮文字
		if (bill != null) {
			String status = bill.getOrders().getStatus();
			if ("0".equals(status)) {
				payButton.setText("支付");
			}
			if ("1".equals(status)) {
				payButton.setText("待发货");
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new PayResultHandler(this);

	/**
	 * Builds the unsigned order string from the bill's id, status, amount and title, then signs
	 * it. It appends the URL-encoded signature in quotes and then the sign type string. The result
	 * runs on a new thread, which keeps the payment call off the main thread.
	 */
	private void startPay() {
		String orderInfo = signer.buildOrderInfo(bill.getOrders().getOrderId(), bill.getOrders().getStatus(), bill.getOrders().getAmount(), bill.getOrders().getBillingTitle());
		// 对订单做签名
		String sign = signer.sign(orderInfo);
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 完整的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ signer.getSignType();
		// start the pay.
		AlipayRunnable alipayRunnable = new AlipayRunnable(this, payInfo);
		Thread payThread = new Thread(alipayRunnable);
		payThread.start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_paybilling_return:
			finish();
			break;
		case R.id.tv_paybilling_pay:
			// Only status "0" starts payment; for any other status the button does nothing.
			if ("0".equals(bill.getOrders().getStatus())) {
				startPay();
			}
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paybilling);
		loader = new UserDao(this);
		session = loader.getUserInfo();

		bill = (OrdersList) getIntent().getSerializableExtra("orderslist");
		signer = new RequestHelper();
		initViews();
	}

	/**
	 * On first start this is the second initViews call, after the one in onCreate.
	 */
	public void onResume() {
		super.onResume();
		initViews();
	}

	// 购买商品适配器
	public class PayBillingAdapter extends BaseAdapter {
		private List records;

		public PayBillingAdapter(List records) {
			this.records = records;
		}

		public List<BillingRecord> getItems() {
			return records;
		}

		public PayBillingDetailsAcitivity getContext() {
			return getOuter();
		}

		public int getCount() {
			return records.size();
		}

		public Object getItem(int position) {
			return records.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new row on each call and stores its views in the activity's fields, so after
		 * binding those fields point at the last row built.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(PayBillingDetailsAcitivity.this).inflate(R.layout.billingdetail_item, null);
			// 绑定控件
			itemHead = (ImageView) view.findViewById(R.id.img_billingdetails_tghaed);
			// Rows without an image URL show a fixed placeholder drawable.
			if (((BillingRecord) records.get(position)).getImageUrl() != null && !((BillingRecord) records.get(position)).getImageUrl().isEmpty()) {
				ImageLoader.getInstance().displayImage(((BillingRecord) records.get(position)).getImageUrl(), itemHead);
			} else {
				itemHead.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
			}
			goodsNameText = (TextView) view.findViewById(R.id.tv_billingdetails_goodsname);
			goodsNameText.setText(((BillingRecord) records.get(position)).getGoodsName());
			numberText = (TextView) view.findViewById(R.id.tv_billingdetails_number);
			numberText.setText(((BillingRecord) records.get(position)).getNumber());
			detailsText = (TextView) view.findViewById(R.id.tv_billingdetails_chakan);
			// Each row's details link gets its own listener, holding this adapter and that row's
			// position.
			detailsText.setOnClickListener(new OrderItemClickListener(this, position));
			return view;
		}

		private PayBillingDetailsAcitivity getOuter() {
			return PayBillingDetailsAcitivity.this;
		}
	}
}
