/*
 * Shows a buyer's orders. Each row holds an order number, a nested list of purchased goods and
 * action buttons chosen by the order's status string. The adapter holds the shared orders list,
 * the current user loaded once at construction and the status filter. Per-row listeners receive
 * the adapter and a position and call back into confirmReceipt, deleteOrder, showDeleteDialog or
 * the orders list. Network actions run only when a current user was found, and they send that
 * user's account and password with the request.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import java.util.List;

@SuppressLint("HandlerLeak")
public class OrderAdapter extends BaseAdapter{
	List orders;
	Context context;
	Activity activity;
	AlertDialog dialog;
	RequestHelper requestHelper = null;
	UserInfo2 currentUser = null;
	/**
	 * The status value this list was opened for. The unpaid button set is used only when it is "0"
	 * and equals the row's status.
	 */
	String status;
	
	public OrderAdapter(List orders,Activity activity,String status) {
		this.orders = orders;
		this.context = activity;
		this.activity = activity;
		this.status = status;
		requestHelper = new RequestHelper();
		currentUser = new UserDao(activity).getUserInfo();
	}
	
	/**
	 * 确认收货
	 * @param position
	 */
	final void confirmReceipt(int position) {
		// The URL path carries the order id and buyer id from the row's order, so position must be
		// a valid index in orders.
		String url = AppConfig.apiBaseUrl + "/Order/receiptOrder/order_id/"+((OrdersList)orders.get(position)).getOrders().getOrderId()+"/buyer_id/"+((OrdersList)orders.get(position)).getOrders().getBuyerId();
		if(url != null && currentUser != null) {
			// With no stored user, the request is not sent and nothing changes.
			new StatusCallback(this,currentUser.getAccount(),currentUser.getPassword()).execute(url);
		}
	}
	
	/**
	 * 删除订单
	 * @param position
	 */
	final void deleteOrder(int position) {
		String url = AppConfig.apiBaseUrl + "/Order/delOrder/order_id/"+((OrdersList)orders.get(position)).getOrders().getOrderId()+"/buyer_id/"+((OrdersList)orders.get(position)).getOrders().getBuyerId();
		if(url != null && currentUser != null) {
			// The task keeps the order object, not the position, and removes it from the list when
			// the server reports success.
			new DeleteOrderTask(this,currentUser.getAccount(), currentUser.getPassword(), position).execute(url);
		}
	}
	
	/**
	 * 创建删除对话框
	 * @param position
	 */
	public void showDeleteDialog(final int position) {
		LayoutInflater inflater = LayoutInflater.from(context);  
		View view = inflater.inflate(R.layout.delete_dialog, null);
		TextView deleteBtn = (TextView)view.findViewById(R.id.delete_dialog_delete);
		TextView cancelBtn = (TextView)view.findViewById(R.id.delete_dialog_cancel);
		// The dialog is built and its two buttons wired here. The listeners get this adapter and
		// the position to act on.
		dialog = new AlertDialog.Builder(context).setView(view).create();
		deleteBtn.setOnClickListener(new DeleteOrderConfirmListener(this,position));
		cancelBtn.setOnClickListener(new DeleteOrderCancelListener(this));
	}
	


	
	public int getCount() {
		return orders.size();
	}

	public Object getItem(int position) {
		return orders.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A fresh row is inflated on every call, so no state from a previous order carries over
		// and convertView is not used.
		View contentView = inflater.inflate(R.layout.buyer_listview, null);
		//购买内容列表
		ListView listview = (ListView)contentView.findViewById(R.id.lv_buyer_listview);
		listview.setAdapter(new BuyerGoodsAdapter(((OrdersList)orders.get(position)).getList()));
		ListViewHelper.setListViewHeightByChildren(listview);
		listview.setOnItemClickListener(new OrderGoodsClickListener(this,position));
		//付款按钮
		TextView payment = (TextView)contentView.findViewById(R.id.tv_buyer_pay);
		//订单编号
		TextView orderNumberView = (TextView) contentView.findViewById(R.id.tv_buyer_dingdanhao);
		orderNumberView.setText(((OrdersList)orders.get(position)).getOrders().getOrderNumber());
		//查看详情
		Button viewDetail = (Button)contentView.findViewById(R.id.tv_buyer_xiangqing);
		viewDetail.setOnClickListener(new OrderDetailsClickListener(this,position));
		//取消
		TextView cancel = (TextView)contentView.findViewById(R.id.tv_buyer_delete);
		//确认收货
		TextView confirm = (TextView)contentView.findViewById(R.id.tv_buyer_confirm);
		// Status "0" shows pay and cancel. Status "1" shows the confirm button with a
		// waiting-to-ship label, and "2" shows it labelled confirm receipt. Any other status
		// leaves the inflated layout's own visibility. For example, with status "0" and a row
		// whose status is "1", the first test fails and the second branch runs.
		if(((OrdersList)orders.get(position)).getOrders().getStatus().equals(status) && status.equals("0")) {
			confirm.setVisibility(View.GONE);
			payment.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.VISIBLE);
		} else if(((OrdersList)orders.get(position)).getOrders().getStatus().equals("1")) {
			payment.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			confirm.setVisibility(View.VISIBLE);
			confirm.setText("待发货");
		} else if(((OrdersList)orders.get(position)).getOrders().getStatus().equals("2")) {
			payment.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			confirm.setVisibility(View.VISIBLE);
			confirm.setText("确认收货");
		}
		
		// 支付按钮点击事件
		PaymentResultHandler paymentResultHandler = new PaymentResultHandler(this,position);
		// Listeners are attached to all three buttons whatever their visibility.
		payment.setOnClickListener(new PayClickListener(this,position,paymentResultHandler));
		
		//删除订单按钮点击事件
		cancel.setOnClickListener(new DeleteOrderClickListener(this,position));
		
		//确认收货按钮点击事件
		confirm.setOnClickListener(new ConfirmReceiptClickListener(this,position));
		
		return contentView;
	}
	
	/**
	 * Binds one order's goods, each a BillingRecord, into the nested list. It uses the outer
	 * adapter's context to inflate rows.
	 */
	class BuyerGoodsAdapter extends BaseAdapter{		
		private List goods;
		
		public BuyerGoodsAdapter(List goods) {
			this.goods = goods;
		}

		public int getCount() {
			return goods.size();
		}

		public Object getItem(int position) {
			return goods.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View contentView = inflater.inflate(R.layout.buyer_listview_item , null);
				//商品图片
				ImageView icon = (ImageView)contentView.findViewById(R.id.img_buyer_imageview);
				if(((BillingRecord)goods.get(position)).getImageUrl() != null && !((BillingRecord)goods.get(position)).getImageUrl().isEmpty()) {
					ImageLoader.getInstance().displayImage(((BillingRecord)goods.get(position)).getImageUrl(),icon);
				} else {
					// Goods without an image URL get a bundled drawable.
					icon.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
				}
				//商品名称
				TextView name = (TextView)contentView.findViewById(R.id.tv_buyer_name);
				name.setText(((BillingRecord)goods.get(position)).getName());
				//价格
				TextView price = (TextView)contentView.findViewById(R.id.tv_buyer_price);
				price.setText("¥" + ((BillingRecord)goods.get(position)).getPrice());
				//数量
				TextView numer = (TextView)contentView.findViewById(R.id.tv_buyer_number);
				numer.setText(((BillingRecord)goods.get(position)).getNumber());
			return contentView;
		}

	}

}
