/*
 * Shows one order passed in as a serialized BillingRecord under the extra "order": its name,
 * price, quantity, comment, score, head image and a grid of goods images. onCreate reads the extra
 * first, because the click handling and every later field read depend on order. It then parses the
 * order's image string into goodsList through UserJsonParser before attaching OrderGoodsAdapter,
 * because the adapter's count and items come from that list. Tapping the evaluation area opens a
 * details screen chosen by the goods type.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;
import com.draranix.view.MyGridView;

import java.util.List;

import unnamed.BillingRecord;
import unnamed.OrderImageClickListener;
import unnamed.UserJsonParser;

public class OrderDetailsActivity extends Activity implements android.view.View.OnClickListener {
	BillingRecord order = null;
	private ImageView returnButton;
	private List goodsList = null;
	private OrderGoodsAdapter adapter;
	private MyGridView gridView;
	private TextView nameText, priceText, numberText, scoreText, commentText;
	private ImageView headImage;
	private RatingBar ratingBar;
	private LinearLayout evaluationLayout;

	/**
	 * Static accessor that hands the parsed image list to code outside the class.
	 */
	public static List<String> getGoodsList(OrderDetailsActivity activity) {
		return activity.goodsList;
	}

	private void initViews() {
		returnButton = (ImageView) findViewById(R.id.img_evaluationorder_return);
		returnButton.setOnClickListener(this);
		headImage = (ImageView) findViewById(R.id.order_details_imagehead);
		nameText = (TextView) findViewById(R.id.tv_order_details_name);
		priceText = (TextView) findViewById(R.id.tv_order_details_price);
		numberText = (TextView) findViewById(R.id.tv_order_details_number);
		scoreText = (TextView) findViewById(R.id.tv_order_details_fruit);
		commentText = (TextView) findViewById(R.id.tv_order_details_text);
		ratingBar = (RatingBar) findViewById(R.id.order_details_ratingBar);
		evaluationLayout = (LinearLayout) findViewById(R.id.lin_myevaluation_goodsdetails);
		evaluationLayout.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_evaluationorder_return:
			finish();
			break;
		case R.id.lin_myevaluation_goodsdetails:
			// Goods type "4" opens GoodsDetailsActivity, "1" opens TourDetailsActivity, and "2" or
			// "3" open TourGoodsDetails, each with the order id under "id"; any other type does
			// nothing.
			if (order.getGoodsType().equals("4")) {
				Intent intent = new Intent(this, GoodsDetailsActivity.class);
				intent.putExtra("id", order.getId());
				startActivity(intent);
			} else if (order.getGoodsType().equals("1")) {
				Intent intent = new Intent(this, TourDetailsActivity.class);
				intent.putExtra("id", order.getId());
				startActivity(intent);
			} else if (order.getGoodsType().equals("2") || order.getGoodsType().equals("3")) {
				Intent intent = new Intent(this, TourGoodsDetails.class);
				intent.putExtra("id", order.getId());
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		order = (BillingRecord)getIntent().getSerializableExtra("order");
		initViews();
		gridView = (MyGridView) findViewById(R.id.order_details_grid);
		UserJsonParser parser = new UserJsonParser();
		goodsList = parser.parseStringList(order.getGoodsImages());
		this.nameText.setText(order.getGoodsName());
		if (order.getImageUrl() != null && !order.getImageUrl().isEmpty()) {
			ImageLoader.getInstance().displayImage(order.getImageUrl(), headImage);
		}
		this.priceText.setText(order.getPrice());
		this.numberText.setText(order.getNumber());
		this.commentText.setText(order.getComment());
		// The score string must be a plain integer: "4" shows as "4分" with four stars, while a
		// value such as "4.5" makes Integer.parseInt throw.
		this.scoreText.setText(order.getScore() + "分");
		this.ratingBar.setRating(Integer.parseInt(order.getScore()));
		adapter = new OrderGoodsAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OrderImageClickListener(this));
	}

	// 订单图片适配器
	public class OrderGoodsAdapter extends BaseAdapter {
		Context context;

		public OrderGoodsAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return goodsList.size();
		}

		public Object getItem(int position) {
			return goodsList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InlinedApi")
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView v;
			// Sizing and scale type are set only for new views, since a recycled convertView
			// already carries them.
			if (convertView == null) {
				v = new ImageView(context);
				@SuppressWarnings("deprecation")
				int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
				// Cells are square, each a quarter of the screen width minus 50 pixels; on a
				// 1080-pixel screen that is (1080 - 50) / 4 = 257 after integer division.
				v.setLayoutParams(new AbsListView.LayoutParams((screenWidth - 50) / 4, (screenWidth - 50) / 4));
				v.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				v = (ImageView) convertView;
			}
			// A null or empty URL shows a fixed placeholder drawable instead, which also replaces
			// whatever image a recycled cell was showing.
			if (goodsList.get(position) != null && !((String) goodsList.get(position)).isEmpty()) {
				ImageLoader.getInstance().displayImage((String) goodsList.get(position), v);
			} else {
				v.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
			}
			return v;
		}
	}
}
