/*
 * Shows one order, received as the "orderslist" extra: its header fields, a list of its items, and
 * an action button whose label follows the order status. onCreate loads the stored user and the
 * order before initViews, which reads the order throughout. A tap on the action button sends the
 * receipt request only when the status is "2", and BillingStatusCallback can reach that button
 * through getActionView. Each item row gets a BuyerBillingItemClickListener built from the adapter
 * and the row position. The adapter's public accessors expose its items and the outer activity.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import java.util.List;

import unnamed.UserDao;
import unnamed.AppConfig;
import unnamed.BuyerBillingItemClickListener;
import unnamed.BillingRecord;
import unnamed.BillingStatusCallback;
import unnamed.CommonUtils;
import unnamed.ListViewHelper;
import unnamed.OrdersList;
import unnamed.UserInfo2;

public class BillingDetailsAcitivity extends Activity implements
		View.OnClickListener {
	private ImageView backView;
	private ImageView avatarView;
	/**
	 * This field and goodsNameView, numberView and detailButton are reassigned on every getView
	 * call, so they hold only the views of the row built last.
	 */
	private ImageView itemAvatarView;
	private TextView shopNameView;
	private TextView billingView;
	private TextView payWayView;
	private ListView listView;
	private TextView goodsNameView;
	private TextView numberView;
	private TextView detailButton;
	private TextView timeView;
	private TextView amountView;
	private TextView actionView;		
	private UserDao helper = null;
	private UserInfo2 session = null;
	/**
	 * Read from the intent in onCreate; initViews and onClick both depend on it.
	 */
	private OrdersList order;

	@SuppressLint("NewApi")
	private void initViews() {

		backView = (ImageView) findViewById(R.id.img_billingdetails_return);
		backView.setOnClickListener(this);

		avatarView = (ImageView) findViewById(R.id.img_billingdetails_head);

		// A non-empty head URL is loaded through ImageLoader; a null or empty one falls back to a
		// fixed drawable.
		if (order.getOrders().getHeadUrl() != null
				&& !order.getOrders().getHeadUrl().isEmpty()) {
			ImageLoader.getInstance().displayImage(order.getOrders().getHeadUrl(),
					avatarView);
		} else {
			avatarView
					.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
		}

		shopNameView = (TextView) findViewById(R.id.tv_billingdetails_barname);
		shopNameView.setText(order.getOrders().getBarName());

		billingView = (TextView) findViewById(R.id.tv_billingdetails_billing);
		billingView.setText(order.getOrders().getBilling());

		payWayView = (TextView) findViewById(R.id.tv_billingdetails_way);
		// Pay way "1" selects the first label, and any other value selects the second.
		if(order.getOrders().getPayWay().equals("1")){
		  payWayView.setText("支付宝");	
		}else{
		  payWayView.setText("银联");	
		}

		listView = (ListView) findViewById(R.id.lv_billingdetail_listview);
		OrderItemAdapter itemAdapter = new OrderItemAdapter(order.getList());
		listView.setAdapter(itemAdapter);
		// This runs only after setAdapter, so the list already holds the order's items when the
		// helper takes it.
		ListViewHelper.setListViewHeightByChildren(listView);

		timeView = (TextView) findViewById(R.id.tv_billingdetails_time);
		timeView.setText(CommonUtils.formatFullDate(order.getOrders().getTime()));

		amountView = (TextView) findViewById(R.id.tv_billingdetails_amount);
		amountView.setText(order.getOrders().getAmount());

		actionView = (TextView) findViewById(R.id.tv_billingdetails_determine);
		actionView.setOnClickListener(this);
		
		// Status "1" and "2" each replace the button text, and "4" hides the button. Any other
		// status keeps the text from the layout.
		if(order!=null){
			String currentStatus = order.getOrders().getStatus();
			if("1".equals(currentStatus)){
				actionView.setText("待发货");
			}
			if("2".equals(currentStatus)){
				actionView.setText("确认收货");
			}
			if("4".equals(currentStatus)){
				actionView.setVisibility(View.GONE);
			}
			
		}

	}
	
	/**
	 * Puts the ids into path segments: order 12 with buyer 34 gives apiBaseUrl +
	 * "/Order/receiptOrder/order_id/12/buyer_id/34". It returns without a request when no user is
	 * stored.
	 */
	private void requestReceipt() {
		String apiUrl = AppConfig.apiBaseUrl + "/Order/receiptOrder"
				+ "/order_id/" + order.getOrders().getOrderId() + "/buyer_id/"
				+ order.getOrders().getBuyerId();

		if (apiUrl == null || session == null) {
			return;
		}

		String username = session.getUsername();
		String password = session.getPassword();

		new BillingStatusCallback(this, username, password).execute(apiUrl);
	}

	public static TextView getActionView(BillingDetailsAcitivity activity) {
		return activity.actionView;
	}


	/**
	 * Declared as an inner class, so getView can use the outer activity as context and assign its
	 * row fields.
	 */
	public class OrderItemAdapter extends BaseAdapter {
		private List items;

		public OrderItemAdapter(List items) {
			this.items = items;
		}

		/**
		 * Accessors let outside classes reach the adapter's items and its activity.
		 */
		public List<BillingRecord> getItems() {
			return items;
		}

		public BillingDetailsAcitivity getOuterActivity() {
			return getOuter();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the row's position.
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is not reused, so every call inflates a fresh row and binds all of its
			// views again.
			View tv = LayoutInflater
					.from(BillingDetailsAcitivity.this)
					.inflate(R.layout.billingdetail_item, null);

			itemAvatarView = (ImageView) tv.findViewById(R.id.img_billingdetails_tghaed);
			// Same image rule as the header: a non-empty URL loads through ImageLoader, otherwise
			// a fixed resource is shown.
			if (((BillingRecord) items.get(position)).getImageUrl() != null
					&& !((BillingRecord) items.get(position)).getImageUrl().isEmpty()) {
				   ImageLoader.getInstance().displayImage(((BillingRecord) items.get(position)).getImageUrl(),
						   itemAvatarView);
			   } else {
				   itemAvatarView
						.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
			   }
			

			goodsNameView = (TextView) tv.findViewById(R.id.tv_billingdetails_goodsname);
			goodsNameView.setText(((BillingRecord) items.get(position)).getGoodsName());
			
			numberView = (TextView) tv.findViewById(R.id.tv_billingdetails_number);
			numberView.setText(((BillingRecord) items.get(position)).getNumber());
			
			detailButton = (TextView) tv.findViewById(R.id.tv_billingdetails_chakan);
			// The listener receives the adapter and the row position, which lets it reach the
			// row's item and the activity through the public accessors.
			detailButton.setOnClickListener(new BuyerBillingItemClickListener(this,
					position));
			
			return tv;
		}

		private BillingDetailsAcitivity getOuter() {
			return BillingDetailsAcitivity.this;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billingdetail);
		helper = new UserDao(this);
		session = helper.getUserInfo();
		// Must run before initViews, since initViews reads the order right away.
		order = (OrdersList) getIntent().getSerializableExtra("orderslist");
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_billingdetails_return: {
			finish();
			break;
		}
		case R.id.tv_billingdetails_determine: {
			String currentStatus = order.getOrders().getStatus();
			// Only status "2" sends the receipt request; taps in every other status do nothing.
			if ("2".equals(currentStatus)) {
				requestReceipt();
			}
			
			break;
		}
		}
	}
}
