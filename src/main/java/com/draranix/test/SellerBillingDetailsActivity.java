/*
 * Shows one order's bill: the merchant avatar and name, the bill text, the paid amount, the order
 * status, the order time and the purchased goods. All of it is read from the OrdersList passed in
 * the launching intent under "orderslist". onCreate fetches that object, and initViews fills the
 * header widgets and builds the goods list. The inner adapter turns each BillingRecord into a row
 * whose view button hands the adapter and the row position to BillingItemClickListener. The back
 * image just finishes the activity.
 */
package com.draranix.test;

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

import unnamed.BillingItemClickListener;
import unnamed.BillingRecord;
import unnamed.ListViewHelper;
import unnamed.OrdersList;

/**
 * 费用账单详情界面
 *
 */
public class SellerBillingDetailsActivity extends Activity implements View.OnClickListener{
	//返回
	private ImageView img_returnn;
	//商家头像
	private ImageView imghead;
	//商家名称
	private TextView tv_barname;
	//账单
	private TextView tv_billing;
	//实付金额
	private TextView tv_amount;
	//订单商品列表
	private ListView listview;
	//订单状态
	private TextView tv_state;
	//下单时间
	private TextView tv_ordertime;
	
	//订单列表中条目上的图片
	private ImageView itemImage;
	//订单列表中条目上的商品名称
	private TextView goodsNameText;
	//订单列表中条目上的订单价格和数量
	private TextView numberText;
	//订单列表中条目上的"查看"按钮
	private TextView viewDetailText;
	/**
	 * onCreate must set this before initViews runs, because initViews reads every header value
	 * from it.
	 */
	private OrdersList order;//订单信息集合对象
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seller_billing_details);
		// The extra must deserialize to an OrdersList, or the cast throws a ClassCastException.
		order = (OrdersList) getIntent().getSerializableExtra("orderslist");
		initViews();
	}
	private void initViews() {
		img_returnn = (ImageView) findViewById(R.id.img_paybilling_return);
		img_returnn.setOnClickListener(this);
		imghead = (ImageView) findViewById(R.id.img_paybilling_head);
		// The avatar is loaded only for a non-empty URL; otherwise the image view keeps what the
		// layout gives it.
		if (order.getOrders().getHeadImageUrl() != null && !order.getOrders().getHeadImageUrl().isEmpty()) {
			ImageLoader.getInstance().displayImage(order.getOrders().getHeadImageUrl(), imghead);
		}
		tv_barname = (TextView) findViewById(R.id.tv_paybilling_barname);
		//商家名称
		tv_barname.setText(order.getOrders().getBarName());
		tv_billing = (TextView) findViewById(R.id.tv_paybilling_billing);
		tv_billing.setText(order.getOrders().getBilling());
		tv_amount = (TextView) findViewById(R.id.tv_paybilling_amount);
		//实付金额
		tv_amount.setText(order.getOrders().getAmount());
		listview = (ListView) findViewById(R.id.lv_paybilling_listview);
		//订单商品列表适配器
		BillingDetailsAdapter adapter = new BillingDetailsAdapter(order.getList());
		listview.setAdapter(adapter);
		ListViewHelper.setListViewHeightByChildren(listview);
		tv_state = (TextView) findViewById(R.id.tv_paybilling_state);
		if(order != null) {
			String state = order.getOrders().getState();
			// Status codes map to text: "0" is unpaid, "1" is awaiting shipment and "2" is
			// awaiting receipt. Any other code leaves the layout's default text in place.
			if("0".equals(state)) {
				tv_state.setText("未付款");
			}
			if("1".equals(state)) {
				tv_state.setText("待发货");
			}
			if("2".equals(state)) {
				tv_state.setText("待收货");
			}
		}
		tv_ordertime = (TextView) findViewById(R.id.tv_paybilling_time);
		// The order time is shown after a fixed label exactly as the order returns it, with no
		// formatting.
		tv_ordertime.setText("下单时间："+order.getOrders().getOrderTime());
	}
	//listview适配器
	public class BillingDetailsAdapter extends BaseAdapter {
		/**
		 * Each row casts its element to BillingRecord, so every element of this list must be one.
		 */
		private List billinglist;//订单物品列表集合
		public BillingDetailsAdapter(List billinglist) {
			this.billinglist = billinglist;
		}

		// 供条目点击监听访问适配器的数据和所属界面
		public List<BillingRecord> getItems() {
			return billinglist;
		}

		public SellerBillingDetailsActivity getActivity() {
			return hostActivity();
		}
		
		@Override
		public int getCount() {
			return billinglist.size();
		}

		@Override
		public Object getItem(int position) {
			return billinglist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so an id stays stable only while the list does not
			// change.
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row and ignores convertView, so no row view is reused.
			// The row widgets are stored in the activity's fields, which end up pointing at the
			// last row built.
			View view = LayoutInflater.from(SellerBillingDetailsActivity.this).inflate(R.layout.billingdetail_item, null);
			//商品图片
			itemImage = (ImageView) view.findViewById(R.id.img_billingdetails_tghaed);
			if(((BillingRecord)billinglist.get(position)).getImageUrl()!= null && !((BillingRecord)billinglist.get(position)).getImageUrl().isEmpty()){
				ImageLoader.getInstance().displayImage(((BillingRecord)billinglist.get(position)).getImageUrl(), itemImage);
			}else{
				// A row without an image URL falls back to a fixed drawable taken from another
				// package's resources.
				itemImage.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
			}
			//商品名称
			goodsNameText = (TextView) view.findViewById(R.id.tv_billingdetails_goodsname);
			goodsNameText.setText(((BillingRecord)billinglist.get(position)).getGoodsName());
			//价格和数量
			numberText = (TextView) view.findViewById(R.id.tv_billingdetails_number);
			numberText.setText(((BillingRecord)billinglist.get(position)).getNumber());
			//查看
			viewDetailText = (TextView) view.findViewById(R.id.tv_billingdetails_chakan);
			// The listener gets this adapter and the position, so through getItems and getActivity
			// it can reach the clicked record and this activity.
			viewDetailText.setOnClickListener(new BillingItemClickListener(this, position));
			return view;
		}

		/**
		 * Returns the enclosing activity that owns this adapter; getActivity exposes it to the
		 * click listener.
		 */
		private SellerBillingDetailsActivity hostActivity() {
			return SellerBillingDetailsActivity.this;
		}
		
	}

	@Override
	public void onClick(View v) {
		// Only the back image is handled here; clicks from any other view do nothing.
		switch(v.getId()) {
		case R.id.img_paybilling_return://返回
			finish();
			break;
		}
	}
}
