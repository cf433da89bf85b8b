/*
 * Seller's order page: onCreateView binds the layout, reads the stored user and hands this
 * fragment to VerifyOrderListener, BillingOpenListener and the verify button. Those helpers then
 * reach the package-private view and order fields directly. A lookup runs through requestVerify,
 * and showOrderDetail posts OrderDetailUpdater to the handler so the views change on that
 * handler's thread. The verify click reads both orderDetail and userInfo, so an order has to be
 * looked up before it is pressed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import java.util.List;

/**
 * The seller's page: looks up an order by the number the buyer shows (VerifyOrderListener), shows
 * it (OrderDetailUpdater), opens its bill (BillingOpenListener) and verifies a received order.
 */
public class OrderDetailFragment extends Fragment implements View.OnClickListener {
	/**
	 * The looked-up order; onClick takes the order id of the verify call from its getOrders().
	 */
	OrdersList orderDetail;
	EditText orderSnEdit;
	TextView stateHintText, statusText, orderInfoText;
	View headerView, contentView, footerView;
	ListView goodsListView;
	TextView verifyButton;
	ProgressDialog progressDialog;
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment, and
	 * showOrderDetail runs OrderDetailUpdater there.
	 */
	Handler handler = new Handler();
	private UserInfo2 userInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.seller_order_detail, container, false);
		// Read again each time the view is created; its uid and password go with both requests,
		// and the uid is also the seller_id of the verify call.
		userInfo = new UserDao(getActivity()).getUserInfo();
		orderSnEdit = (EditText) v.findViewById(R.id.ed_seller_shuru);
		v.findViewById(R.id.tv_seller_search).setOnClickListener(new VerifyOrderListener(this));
		stateHintText = (TextView) v.findViewById(R.id.tv_seller_show);
		headerView = v.findViewById(R.id.seller_rl_dingdan);
		headerView.setOnClickListener(new BillingOpenListener(this));
		contentView = v.findViewById(R.id.seller_ll_content);
		statusText = (TextView) v.findViewById(R.id.daiyanzheng);
		orderInfoText = (TextView) v.findViewById(R.id.tv_seller_info);
		goodsListView = (ListView) v.findViewById(R.id.lv_seller_listview);
		footerView = v.findViewById(R.id.seller_ll_footer);
		verifyButton = (TextView) v.findViewById(R.id.tv_seller_jiaoyiwancheng);
		verifyButton.setOnClickListener(this);
		return v;
	}

	/**
	 * Indeterminate and without a title; the dialog is kept in progressDialog, replacing any
	 * earlier reference.
	 */
	void showProgress() {
		progressDialog = ProgressDialog.show(getActivity(), null, "加载数据中...", true);
	}

	/**
	 * Posts instead of updating directly, so a callback on another thread still has the views
	 * changed on the handler's thread.
	 */
	void showOrderDetail() {
		handler.post(new OrderDetailUpdater(this));
	}

	/** Looks the order up; OrderListCallback shows it. */
	void requestVerify(String url) {
		new OrderListCallback(this, userInfo.getUid(), userInfo.getPassword()).execute(new String[] { url });
	}

	/** The verify button: the seller confirms the received order, and VerifyResultCallback shows the answer. */
	@Override
	public void onClick(View v) {
		// For example, order id 12 and uid 5 give apiBaseUrl +
		// "/Order/verifyOrder/order_id/12/seller_id/5".
		String url = AppConfig.apiBaseUrl + "/Order/verifyOrder/order_id/" + orderDetail.getOrders().getOrderId() + "/seller_id/"
				+ userInfo.getUid();
		new VerifyResultCallback(this, userInfo.getUid(), userInfo.getPassword()).execute(new String[] { url });
	}

	/**
	 * Adapter for the order's goods rows; every element must be a BillingRecord, or the cast in
	 * getView throws.
	 */
	class GoodsAdapter extends BaseAdapter {
		private List goods;

		GoodsAdapter(List goods) {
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
			// Inflates a fresh row for every position and ignores convertView, so no row is
			// recycled. The null root means the row's layout params are not applied.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.buyer_listview_item, null);
			BillingRecord record = (BillingRecord) goods.get(position);
			// A null or empty URL skips the load and leaves the layout's own image.
			if (record.getImageUrl() != null && !record.getImageUrl().isEmpty()) {
				ImageLoader.getInstance().displayImage(record.getImageUrl(), (ImageView) view.findViewById(R.id.img_buyer_imageview));
			}
			((TextView) view.findViewById(R.id.tv_buyer_name)).setText(record.getName());
			((TextView) view.findViewById(R.id.tv_buyer_price)).setText("¥" + record.getPrice());
			((TextView) view.findViewById(R.id.tv_buyer_number)).setText(record.getNumber());
			return view;
		}
	}
}
