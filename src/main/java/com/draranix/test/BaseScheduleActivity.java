/*
 * Booking screen for one goods item: the "id" extra names the item, LoadGoodsInfoTask loads it on
 * a background thread, and PopulateScheduleTask, posted to the main handler, fills the views. The
 * user changes the quantity, which moves the total by one unit price per step and refilters the
 * shown coupons; the user can also pick a reservation date and submit. Submit posts "addOrder" to
 * the "Order" interface, and a success reply's message is taken as the order id, signed with
 * RequestHelper and handed to AlipayPayTask on a new thread. unitPrice, totalPrice, priceFormat,
 * availableCoupons and adapter are set by outside code through the static setters, and onClick
 * needs them before the quantity buttons are used.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.friends.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlipayPayTask;
import unnamed.AppConfig;
import unnamed.CouponAdapter;
import unnamed.CouponListCallback;
import unnamed.Coupon;
import unnamed.GoodsInfoCallback;
import unnamed.HttpCallback;
import unnamed.HttpPostTask;
import unnamed.HttpRequestData;
import unnamed.HttpResult;
import unnamed.LoadGoodsInfoTask;
import unnamed.PayResultHandler2;
import unnamed.PopulateScheduleTask;
import unnamed.RequestHelper;
import unnamed.ScheduleBackKeyListener;
import unnamed.ScheduleCloseClickListener;
import unnamed.ScheduleDateSetListener;
import unnamed.ScheduleDetailCallback;
import unnamed.TourItem;
import unnamed.UserDao;
import unnamed.UserInfo2;

/**
 * Suppresses lint warnings for formatting dates without an explicit locale and for Handler fields
 * held by the activity.
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
/**
 * 预订信息界面
 *
 */
public class BaseScheduleActivity extends Activity implements View.OnClickListener,
		HttpCallback {

	private ImageView returnButton;// 返回按钮
	private RelativeLayout detailsLayout;// 查看详情
	private ImageView productImage;// 产品的图片
	private TextView nameText;// 产品的名字
	private TextView priceText;// 每个产品的价格
	private TextView numberText;// 商品的数量
	private TextView addButton;// 添加数量的按钮
	private TextView subtractButton;// 减少数量的按钮
	private TextView reservationTimeText;// 预约时间
	private TextView totalText;// 产品总价格
	private TextView dateText;// 当前的日期
	private EditText contactEdit;// 联系方式
	private ListView couponList;// 优惠券的列表
	private TextView submitButton;// 提交的按钮
	// Starts at 1, and the subtract button never takes it below 1.
	private int quantity = 1;// 当前的数量
	private double unitPrice = 0.00;// 商品的单价
	// Changes by exactly unitPrice per click: with unitPrice 99.5 and quantity 2 the total is
	// 199.0, and one add makes it 298.5.
	private double totalPrice = 0.00;// 商品的总价
	 // The list the coupon adapter shows; it is cleared and refilled from availableCoupons each
	 // time the quantity changes.
	 private List coupons;// 优惠券集合
	// Full coupon list set from outside; null means no filtering happens on quantity changes.
	private List availableCoupons;// available优惠券集合
	private String orderId = null;// 当前的订单ID
	private String pickedDate = null;// 用户选择的日期
	private String goodsId = null;// 商品ID
	private String orderType = null;// 订单类型
	// Null until setPriceFormat is called; the quantity buttons format the total with it.
	private DecimalFormat priceFormat;// 价格格式

	UserDao helper = null;
	public UserInfo2 userInfo = null;
	RequestHelper signer = null;
	private TourItem goods;// 商品的实例
	// Holds the last server message; after a successful order post it holds the order id used for
	// signing.
	public String message = null;
	private Calendar calendar = null;// 日历对象
	private CouponAdapter adapter;// 优惠券适配器
	private Handler handler = new Handler();
	private ProgressDialog progressDialog = null;

	// Taken from the displayed total at submit time and reused in the signed payment string, so
	// both carry the same amount.
	private String totalMoney = null;// 用户需要实付的金额

	private Handler uiHandler = new PayResultHandler2(this);
	private DialogInterface.OnKeyListener keyListener = new ScheduleBackKeyListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_schedule);

		signer = new RequestHelper();

		helper = new UserDao(this);
		userInfo = helper.getUserInfo();

		coupons = new ArrayList();
		// 初始化控件
		initViews();
		Intent intent = this.getIntent();
		// The id extra is read as Serializable and cast, so the caller must put a String under
		// "id".
		goodsId = (String) intent.getSerializableExtra("id");
		orderType = (String) intent.getStringExtra("type");
		progressDialog = ProgressDialog.show(this, null, "加载数据中...", true);
		progressDialog.setOnKeyListener(keyListener);
		progressDialog.setContentView(R.layout.progress_dialog);
		/* 开始加载商品数据 */
		new Thread(new LoadGoodsInfoTask(this)).start();
	}

	/**
	 * 获取商品数据回调后，更新主视图数据
	 */
	private void updateUi() {
		// Outside code calls this through refreshUi so the view updates run on the main thread.
		handler.post(new PopulateScheduleTask(this));
	}

	/**
	 * 获取当前的日期
	 *
	 * @return String, 返回要显示的日期
	 */
	@SuppressLint("SimpleDateFormat")
	private String getCurrentDate() {
		// Produces a four-digit year, two-digit month and two-digit day, each followed by its
		// Chinese unit character.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date date = new Date(System.currentTimeMillis());

		return sdf.format(date);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 设置返回按钮的点击事件
		returnButton = (ImageView) findViewById(R.id.img_yudingxinxi_returnkey);
		// 设置监听的事件
		returnButton.setOnClickListener(new ScheduleCloseClickListener(this));
		returnButton.setFocusable(true);
		returnButton.setFocusableInTouchMode(true);
		// Initial focus goes to the return button rather than the contact field.
		returnButton.requestFocus();

		detailsLayout = (RelativeLayout) findViewById(R.id.tv_yudingxinxi_details);
		detailsLayout.setOnClickListener(this);

		productImage = (ImageView) findViewById(R.id.img_yudingxinxi_imageview);
		nameText = (TextView) findViewById(R.id.tv_yudingxinxi_name);
		priceText = (TextView) findViewById(R.id.tv_yudingxinxi_price);
		numberText = (TextView) findViewById(R.id.tv_yudingxinxi_number);
		addButton = (TextView) findViewById(R.id.tv_yudingxinxi_add);
		addButton.setOnClickListener(this);
		subtractButton = (TextView) findViewById(R.id.tv_yudingxinxi_subtraction);
		subtractButton.setOnClickListener(this);
		reservationTimeText = (TextView) findViewById(R.id.tv_yudingxinxi_reservation_time);
		reservationTimeText.setOnClickListener(this);
		reservationTimeText.setText(getCurrentDate());
		totalText = (TextView) findViewById(R.id.tv_yudingxinxi_total);
		dateText = (TextView) findViewById(R.id.tv_yudingxinxi_time);
		dateText.setText(getCurrentDate());// 设置日期
		contactEdit = (EditText) findViewById(R.id.tv_yudingxinxi_connection);
		couponList = (ListView) findViewById(R.id.yudingxinxi_yhq_list);
		submitButton = (TextView) findViewById(R.id.tv_yudingxinxi_submit);
		submitButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// Every click is ignored until setGoods has stored the loaded item.
		if (goods != null) {
			int i = 0;// 循环用
			switch (v.getId()) {
			case R.id.tv_yudingxinxi_details:// 查看详情的控件

				// Type "4" opens GoodsDetailsActivity, "1" opens TourDetailsActivity and "2" or
				// "3" opens TourGoodsDetails; any other type opens nothing.
				if ("4".equals(goods.getType())) {
					Intent intent = new Intent(this, GoodsDetailsActivity.class);
					intent.putExtra("id", goods.getGoodsId());
					this.startActivity(intent);

				} else if ("1".equals(goods.getType())) {
					Intent intent2 = new Intent(this, TourDetailsActivity.class);
					intent2.putExtra("id", goods.getGoodsId());
					this.startActivity(intent2);

				} else if ("2".equals(goods.getType())
						|| "3".equals(goods.getType())) {
					Intent intent2 = new Intent(this,
							TourGoodsDetails.class);
					intent2.putExtra("id", goods.getGoodsId());
					this.startActivity(intent2);
				}
				break;
			case R.id.tv_yudingxinxi_add: {// 数量的加一
				quantity++;
				numberText.setText(Integer.toString(quantity));
				// 当数量发生改变的时候需要改变总价
				totalPrice += unitPrice;
				totalText.setText(priceFormat.format(totalPrice));// 按价格格式显示总价
				//改变优惠券的状态
				if (availableCoupons != null) {
					coupons.clear();
					for (i = 0; i < availableCoupons.size(); i++) {
						// Keeps a coupon when its minimum amount is at most the new total or its
						// limit type is "0": at total 150, a coupon with minimum "200" and limit
						// "1" is dropped, and one with minimum "100" is kept.
						if ((Double.parseDouble(((Coupon) availableCoupons
								.get(i)).getMinAmount()) <= Double
								.parseDouble(totalPrice + ""))
								|| (((Coupon) availableCoupons.get(i)).getLimitType().equals("0"))) {
							coupons.add((Coupon) availableCoupons.get(i));
						}

					}
				}
				// Runs even when availableCoupons is null, so adapter must already be set.
				adapter.notifyDataSetChanged();
				break;
			}
			case R.id.tv_yudingxinxi_submit: {// 点击提交按钮的时候提交参数到服务端
				// 生成订单，获取订单编号后进行支付
				totalMoney = totalText.getText().toString();// 需要支付的总价
				String productNum = numberText.getText().toString();

				// goods_list carries the goods id and quantity as a JSON object, such as goods_id
				// "7" with num "3".
				JSONObject goodsInfo = new JSONObject();// 通过一个json来生成服务端需要的json传到服务端
				try {
					goodsInfo.put("goods_id", goods.getGoodsId());
					goodsInfo.put("num", productNum);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (userInfo != null) {
					String buyerEmail = contactEdit.getText().toString();// 买家的联系方式
					String uri = AppConfig.apiBaseUrl;
					Map params = new HashMap();
					params.put("seller_id", goods.getSellerId()); // 卖家id
					params.put("buyer_id", userInfo.getUid());// 买家id
					params.put("buyer_name", userInfo.getName());// 买家姓名
					params.put("buyer_email", buyerEmail);// 买家联系方式
					// 商品数量列表
					params.put("goods_list", (JSONObject) goodsInfo);
					// 实际支付金额
					params.put("pay_money", totalMoney);
					// 支付方式
					params.put("payment_id", 1);
					// 使用的优惠券id，未选择优惠券时传0
					if(adapter.getSelectedPosition()==-1){
						params.put("coupon_id", 0);
					}else{
						params.put("coupon_id", ((Coupon)coupons.get(adapter.getSelectedPosition())).getId());
					}

					HttpPostTask task = new HttpPostTask(userInfo.getSessionName(),
							userInfo.getSessionId(), this);

					HttpRequestData data = new HttpRequestData();
					data.setModule(uri);
					data.setApiName("addOrder");
					data.setInterfaceName("Order");
					data.setParams(params);

					// The reply comes back to onHttpResult because this activity is the callback.
					task.execute(data);
				}
				break;
			}
			case R.id.tv_yudingxinxi_subtraction:// 点击按钮的时候减一
				// At quantity 1 the total and coupons stay as they are and only a toast is shown.
				if (quantity > 1) {
					quantity--;
					numberText.setText(Integer.toString(quantity));
					// 当数量发生改变的时候需要改变总价
					totalPrice -= unitPrice;
					totalText.setText(priceFormat.format(totalPrice));// 按价格格式显示总价
					//改变优惠券的状态
					if (availableCoupons != null) {
						coupons.clear();
						for (i = 0; i < availableCoupons.size(); i++) {
							if ((Double.parseDouble(((Coupon) availableCoupons
									.get(i)).getMinAmount()) <= Double
									.parseDouble(totalPrice + ""))
									|| (((Coupon) availableCoupons.get(i))
											.getLimitType().equals("0"))) {
								coupons.add((Coupon) availableCoupons.get(i));
							}

						}
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(this, "数量已经为最小值!", Toast.LENGTH_LONG).show();
				}

				break;
			case R.id.tv_yudingxinxi_reservation_time:// 点击时间控件时进行事件的处理

				// 显示日期选择对话框供用户选择
				showDatePicker();
				break;
			}
		}
	}

	// Only code 200 is handled; any other code produces no message.
	@Override
	public void onHttpResult(HttpResult result) {

		// 按返回代码来分别进行处理

		if (result.getCode() == 200) {

			String json = result.getBody();
			// 解析返回来的json数据
			JSONObject root;
			try {
				root = new JSONObject(json);
				String flag = root.getString("flag");
				message = root.getString("message");
				if (flag.equals("success")) {
					// On success the server message is treated as the new order id.
					sendSignedRequest(message);
				} else {
					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void sendSignedRequest(String orderId) {
		// 1、生成订单信息并签名

		String orderInfo = signer.buildOrderInfo(goods.getName(), goods.getDescription(),
				totalMoney, orderId);
		String sign = signer.sign(orderInfo);
		try {
			// URL-encodes the signature as UTF-8, so characters such as + and = become %2B and %3D
			// before it goes into the quoted sign field.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Gives orderInfo&sign="<encoded>"&<sign type>; if encoding threw, the unencoded signature
		// is used.
		String payInfo = orderInfo + "&sign=\"" + sign + "\"" + "&"
				+ signer.getSignType();
		AlipayPayTask alipayPayRunnable = new AlipayPayTask(this,
				payInfo);

		// 必须异步调用
		Thread payThread = new Thread(alipayPayRunnable);
		payThread.start();
	}

	/**
	 * 请求商品信息
	 *
	 * @param url
	 */
	public void requestData(String url) {
		// The three request methods share the same null guard and session credentials and differ
		// only in which callback class runs the URL.
		if (null != url && null != userInfo) {// 交给异步任务执行
			new GoodsInfoCallback(this, userInfo.getSessionName(), userInfo
					.getSessionId()).execute(url);
		}
	}

	public void requestUpdate(String url) {
		if (null != url && null != userInfo) {// 交给异步任务执行
			new ScheduleDetailCallback(this, userInfo.getSessionName(),
					userInfo.getSessionId()).execute(url);
		}
	}

	public void requestSubmit(String url) {
		if (null != url && null != userInfo) {// 交给异步任务执行
			new CouponListCallback(this, userInfo.getSessionName(), userInfo
					.getSessionId()).execute(url);
		}
	}

	// Static accessors that take the activity, so code outside the class can read and set the
	// fields that loading and population need.
	public static String getGoodsId(BaseScheduleActivity activity) {
		return activity.goodsId;
	}

	public static void setGoods(BaseScheduleActivity activity, TourItem goods) {
		activity.goods = goods;
	}

	public static TourItem getGoods(BaseScheduleActivity activity) {
		return activity.goods;
	}

	public static ImageView getProductImage(BaseScheduleActivity activity) {
		return activity.productImage;
	}

	public static TextView getNameText(BaseScheduleActivity activity) {
		return activity.nameText;
	}

	public static TextView getPriceText(BaseScheduleActivity activity) {
		return activity.priceText;
	}

	public static void setPriceFormat(BaseScheduleActivity activity,
			DecimalFormat priceFormat) {
		activity.priceFormat = priceFormat;
	}

	public static DecimalFormat getPriceFormat(BaseScheduleActivity activity) {
		return activity.priceFormat;
	}

	public static void setUnitPrice(BaseScheduleActivity activity,
			double unitPrice) {
		activity.unitPrice = unitPrice;
	}

	public static double getUnitPrice(BaseScheduleActivity activity) {
		return activity.unitPrice;
	}

	public static TextView getNumberText(BaseScheduleActivity activity) {
		return activity.numberText;
	}

	public static int getQuantity(BaseScheduleActivity activity) {
		return activity.quantity;
	}

	private void showDatePicker() {

		// The picker opens on today's date; ScheduleDateSetListener receives the chosen date and
		// can store it through setPickedDate.
		calendar = Calendar.getInstance();
		new DatePickerDialog(BaseScheduleActivity.this,new ScheduleDateSetListener(this),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	public static void refreshUi(BaseScheduleActivity activity) {
		activity.updateUi();
	}

	public static TextView getTotalText(BaseScheduleActivity activity) {
		return activity.totalText;
	}

	public static void setTotalPrice(BaseScheduleActivity activity,
			double totalPrice) {
		activity.totalPrice = totalPrice;
	}

	public static String getOrderId(BaseScheduleActivity activity) {
		return activity.orderId;
	}

	public static void setOrderId(BaseScheduleActivity activity, String orderId) {
		activity.orderId = orderId;
	}

	public static void setAdapter(BaseScheduleActivity activity,
			CouponAdapter adapter) {

		activity.adapter = adapter;
	}

	public static List getAvailableCoupons(BaseScheduleActivity activity) {
		return activity.availableCoupons;
	}

	public static void setAvailableCoupons(BaseScheduleActivity activity,
			List availableCoupons) {
		activity.availableCoupons = availableCoupons;
	}

	public static void setPickedDate(BaseScheduleActivity activity,
			String pickedDate) {
		activity.pickedDate = pickedDate;
	}

	public static String getPickedDate(BaseScheduleActivity activity) {
		return activity.pickedDate;
	}

	public static List getCoupons(BaseScheduleActivity activity) {
		return activity.coupons;
	}

	public static ListView getCouponList(BaseScheduleActivity activity) {
		return activity.couponList;
	}

	public static CouponAdapter getAdapter(BaseScheduleActivity activity) {
		return activity.adapter;
	}

	public static TextView getReservationTimeText(BaseScheduleActivity activity) {
		return activity.reservationTimeText;
	}

	public static ProgressDialog getProgressDialog(BaseScheduleActivity activity) {
		return activity.progressDialog;
	}


	public static Handler getUiHandler(BaseScheduleActivity activity) {
		return activity.uiHandler;
	}

	public static String getOrderType(BaseScheduleActivity activity) {
		return activity.orderType;
	}

	public void dismissProgressAndFinish() {
		// Finishes only while the dialog is still showing; otherwise the call does nothing.
		if (!isFinishing() && progressDialog != null
				&& progressDialog.isShowing()) {
			// 如果Activity还在显示，则关闭对话框
			progressDialog.dismiss();
			finish();
		}
	}

	@Override
	public void onBackPressed() {

		// While loading, Back closes the dialog and ends the screen; otherwise the default Back
		// behaviour runs.
		if (progressDialog != null && progressDialog.isShowing()) {
			// 加载中按返回键时关闭对话框并结束界面
			dismissProgressAndFinish();
		} else {
			// 执行onBackPressed()的默认实现
			super.onBackPressed();
		}
	}
}
