/*
 * Shows a buyer's orders as a list of rows, each with the order number, a details button and a
 * nested list of that order's goods. For every bind the outer getView builds a new
 * OrderItemAdapter over the order's goods and sets that nested ListView's height from its
 * children. It then attaches listeners created for this row's position. BillingClickListener,
 * BuyerOrderGoodsClickListener and OrderDetailClickListener read the orders, items and context
 * fields back through their owner references, so those fields must stay reachable from those
 * classes.
 */
package unnamed;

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

public class BuyerOrderAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater = null;
	/**
	 * Elements are cast to OrdersList in getView, and BillingClickListener sends the element at a
	 * position as a Serializable extra.
	 */
	List orders = null;
	/**
	 * Overwritten on every getView call with the holder of the row being bound; only valid during
	 * that call.
	 */
	OrderViewHolder holder = null;

	public BuyerOrderAdapter(List orders, Context context) {
		super();
		this.orders = orders;
		this.context = context;
		inflater = LayoutInflater.from(context);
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
		return position;
	}

	class OrderViewHolder {
		public TextView orderNoText = null;// 订单号
		public Button detailButton = null;// 查看详情
		public ListView listView = null;// 内容列表
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new OrderViewHolder();
			// The layout is inflated with a null parent, so the list supplies the row's layout
			// parameters when the row is attached.
			convertView = inflater.inflate(R.layout.buyer_listview1, null);
			holder.orderNoText = (TextView) convertView
					.findViewById(R.id.tv_buyer_dingdanhao);
			holder.detailButton = (Button) convertView
					.findViewById(R.id.tv_buyer_xiangqing);
			holder.listView = (ListView) convertView
					.findViewById(R.id.lv_buyer_listview1);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		// Each element carries an order header, which supplies the number, and a goods list, which
		// feeds the nested adapter below.
		holder.orderNoText.setText(((OrdersList) orders.get(position))
				.getOrders().getOrderNo());

		// A fresh adapter is made on every bind, so a recycled row never keeps the goods of the
		// order it showed before.
		OrderItemAdapter adapter = new OrderItemAdapter(
				((OrdersList) orders.get(position)).getList());
		holder.listView.setAdapter(adapter);

		//点击事件
		holder.listView
				.setOnItemClickListener(new BuyerOrderGoodsClickListener(this, position));
		// 设置listview的高度随着里面的内容的变化而变化
		new ListViewHelper();
		// This must run after setAdapter, because the height is computed from the rows of the
		// adapter just set.
		ListViewHelper.setListViewHeightByChildren(holder.listView);
		//点击事件
		holder.detailButton.setOnClickListener(new BillingClickListener(this, position));
		
		
		return convertView;
	}

	/**
	 * Adapter for the goods of one order, shown in the nested ListView. It shares the outer
	 * adapter's context, and OrderDetailClickListener reaches that context through buyerAdapter.
	 */
	class OrderItemAdapter extends BaseAdapter {

		// 外部适配器，供点击监听使用
		final BuyerOrderAdapter buyerAdapter = BuyerOrderAdapter.this;
		List items = null;
		LayoutInflater inflater;
		ItemViewHolder holder = null;

		public OrderItemAdapter(List items) {
			super();
			this.items = items;
			// context is the enclosing BuyerOrderAdapter's field, so this inner adapter needs an
			// outer instance whose context is already set.
			this.inflater = LayoutInflater.from(context);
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
			return position;
		}

		class ItemViewHolder {
			public ImageView goodsImage = null;
			public TextView nameText = null;
			public TextView priceText = null;
			public TextView numberText = null;
			public TextView appraiseText = null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ItemViewHolder();
				convertView = inflater.inflate(R.layout.eva_list_item_item, null);
				holder.goodsImage = (ImageView) convertView
						.findViewById(R.id.img_eva_imageview);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_eva_name);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.tv_eva_price);
				holder.numberText = (TextView) convertView
						.findViewById(R.id.tv_eva_number);
				holder.appraiseText = (TextView) convertView
						.findViewById(R.id.tv_check_appraise);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}

			// A goods image loads only for a non-null, non-empty URL; otherwise a bundled drawable
			// replaces whatever a recycled row showed.
			if (((BillingRecord) items.get(position)).getImageUrl() != null
					&& !((BillingRecord) items.get(position)).getImageUrl().isEmpty()) {
				ImageLoader.getInstance().displayImage(
						((BillingRecord) items.get(position)).getImageUrl(),
						holder.goodsImage);
			} else {
				holder.goodsImage
						.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
			}
			holder.nameText.setText(((BillingRecord) items.get(position)).getName());
			// The price is joined after a yuan sign, for example 12.5 shows as "¥12.5".
			holder.priceText.setText("¥"
					+ ((BillingRecord) items.get(position)).getPrice());
			holder.numberText.setText(((BillingRecord) items.get(position))
					.getNumber());

			//给每一个订单项添加点击事件，点击后跳到订单详情页面。
			holder.appraiseText.setOnClickListener(new OrderDetailClickListener(this, position));
			return convertView;
		}

	}
}
