/*
 * Lists orders, and each row holds its own nested ListView of that order's goods. For each row,
 * getView builds a GoodsListAdapter, sizes the nested list, attaches GoodsItemClickListener, shows
 * the order number and wires the details button. The inner adapter renders each goods line with
 * its image, name, price, quantity and review label. It also exposes its order position and the
 * outer adapter, so EvaluateClickListener can reach the order id and buyer id.
 */
package unnamed;

import android.annotation.SuppressLint;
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

public class OrderListAdapter extends BaseAdapter {
	/**
	 * The review column shows this text once an item has a comment or a rating, and labelReview
	 * when it has neither.
	 */
	private String labelReviewed = "已评价";
	private String labelReview = "评价";
	List orders;
	Context context;

	public OrderListAdapter(List orders, Context context,
			String status) {
		this.orders = orders;
		this.context = context;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and any recycled view is ignored, so each bind also
		// builds a new nested adapter and new listeners.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.buyer_listview1, null);
		ListView listView = (ListView) convertView
				.findViewById(R.id.lv_buyer_listview1);

		GoodsListAdapter goodsListAdapter = new GoodsListAdapter(((OrdersList) orders.get(
				position)).getList(), position);
		listView.setAdapter(goodsListAdapter);
		// Sets the nested list's height through ListViewHelper from the children it now has, after
		// its adapter is set.
		ListViewHelper.setListViewHeightByChildren(listView);
		listView.setOnItemClickListener(new GoodsItemClickListener(this, position));
		TextView tv = (TextView) convertView
				.findViewById(R.id.tv_buyer_dingdanhao);
		tv.setText(((OrdersList) orders.get(position)).getOrders()
				.getOrderSn());
		Button tv_buyer_xiangqing = (Button) convertView
				.findViewById(R.id.tv_buyer_xiangqing);
		tv_buyer_xiangqing.setOnClickListener(new FinishedOrderBillingClickListener(this, position));

		return convertView;
	}

	/*
	 * 订单内物品信息的adapter
	 */
	class GoodsListAdapter extends BaseAdapter {

		/**
		 * position is the index of the enclosing order in the outer list; the click listeners use
		 * it to reach that order.
		 */
		public GoodsListAdapter(List items, int position) {
			this.items = items;
			this.position = position;
		}

		// 外部适配器，供评价点击监听使用
		final OrderListAdapter outer = OrderListAdapter.this;
		int position = 0;
		List items;

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int itemPosition) {
			return items.get(itemPosition);
		}

		@Override
		public long getItemId(int itemPosition) {
			return itemPosition;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int itemPosition, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.buyer_listview_item1, null);

			ImageView img = (ImageView) convertView
					.findViewById(R.id.img_buyer_imageview);
			// A null or empty image URL falls back to a bundled drawable.
			if (((BillingRecord) items.get(
					itemPosition)).getImageUrl() != null
					&& !((BillingRecord) items.get(itemPosition)).getImageUrl().isEmpty()) {
				ImageLoader.getInstance().displayImage(((BillingRecord) items.get(
						itemPosition)).getImageUrl(),
						img);
			} else {
				img.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
			}

			TextView tv = (TextView) convertView.findViewById(R.id.tv_buyer_name);
			tv.setText(((BillingRecord) items.get(itemPosition)).getName());

			tv = (TextView) convertView.findViewById(R.id.tv_buyer_price);
			// The price is prefixed with "¥", so a price of 12.5 shows as "¥12.5".
			tv.setText("¥" + ((BillingRecord) items.get(itemPosition)).getPrice());

			tv = (TextView) convertView.findViewById(R.id.tv_buyer_number);
			tv.setText(((BillingRecord) items.get(itemPosition)).getNumber());

			tv = (TextView) convertView.findViewById(R.id.tv_buyer_appraise);
			// This is the same both-empty test EvaluateClickListener applies, so the label matches
			// whether a tap will open the review screen.
			if (((BillingRecord) items.get(itemPosition)).getComment()
					.isEmpty()
					&& ((BillingRecord) items.get(
							itemPosition)).getRating().isEmpty()) {
				tv.setText(labelReview);
			} else {
				tv.setText(labelReviewed);
			}

			// Attached to every row; the listener itself ignores taps on items that are already
			// reviewed.
			tv.setOnClickListener(new EvaluateClickListener(this, itemPosition));
			return convertView;
		}

	}

}
