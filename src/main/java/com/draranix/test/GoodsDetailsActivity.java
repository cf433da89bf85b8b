/*
 * Shows one goods item. onCreate loads the saved user through UserDao, reads the "id" extra into
 * goodsId, shows a loading dialog, and starts GoodsLoadRunnable on a background thread. Results
 * are stored through the static setters (goods info, owner, collected flag, collect ids, request
 * URL), and updateViews posts DetailBindTask to the main-thread handler to fill the views that the
 * static getters expose. Each request method starts a callback task with the user's auth key and
 * secret. Clicks do nothing until goodsInfo is set.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;

import unnamed.AppConfig;
import unnamed.BaseGoodsList;
import unnamed.DetailBindTask;
import unnamed.DetailResponseCallback;
import unnamed.FavoriteLookupCallback;
import unnamed.FavoriteToggleCallback;
import unnamed.GoodsDetailsBackClickListener;
import unnamed.GoodsDetailsBackKeyListener;
import unnamed.GoodsOwnerCallback;
import unnamed.GoodsLoadRunnable;
import unnamed.GoodsDetailsChatOpenTask;
import unnamed.UserDao;
import unnamed.UserInfo2;

/**
 * 商品详情页面
 */
public class GoodsDetailsActivity extends Activity implements View.OnClickListener {
	// 商品地址
	private TextView addressText;
	// 城市名字
	private TextView cityText;
	private TextView jieNameText;
	// 金额
	private TextView moneyText;
	// 名字
	private TextView nameText;
	// 详情
	private TextView detailText;
	// 预定
	private TextView reserveButton;
	// 聊天
	private ImageView chatButton;
	// 背景图片
	private ImageView bgImage;
	// 返回
	private ImageView backButton;
	// 收藏按钮
	private ImageView collectButton;
	// 商品id
	private String goodsId;
	// 执行的请求连接
	private String requestUrl = null;

	/**
	 * Null until setGoodsInfo is called; while it is null, onClick ignores every click.
	 */
	private BaseGoodsList goodsInfo = null;

	// 用户信息
	private UserDao userSession = null;

	// 是否收藏，默认是没有收藏
	private boolean collected = false;

	/**
	 * Used only in the delCollect URL when collected is true; it stays null unless setCollectIds
	 * is called.
	 */
	private String collectIds = null;

	/**
	 * Created while the activity is constructed on the main thread, so tasks posted to it run on
	 * the UI thread.
	 */
	private Handler handler = new Handler();

	// 加载提示框
	private ProgressDialog loadingDialog = null;

	/**
	 * Filled through setGoodsOwner and read back through getGoodsOwner; nothing in this class
	 * reads it directly.
	 */
	private UserInfo2 goodsOwner = null;

	// 用户信息
	private UserInfo2 user = null;

	public static String getGoodsId(GoodsDetailsActivity activity) {
		return activity.goodsId;
	}

	public static void setRequestUrl(GoodsDetailsActivity activity,
			String requestUrl) {
		activity.requestUrl = requestUrl;
	}

	public static void setGoodsInfo(GoodsDetailsActivity activity,
			BaseGoodsList goodsInfo) {
		activity.goodsInfo = goodsInfo;
	}

	public static void setGoodsOwner(GoodsDetailsActivity activity,
			UserInfo2 goodsOwner) {
		activity.goodsOwner = goodsOwner;
	}

	public static void setCollected(GoodsDetailsActivity activity,
			boolean collected) {
		activity.collected = collected;
	}

	public static String getRequestUrl(GoodsDetailsActivity activity) {
		return activity.requestUrl;
	}

	public static void setCollectIds(GoodsDetailsActivity activity,
			String collectIds) {
		activity.collectIds = collectIds;
	}

	public static UserInfo2 getGoodsOwner(GoodsDetailsActivity activity) {
		return activity.goodsOwner;
	}

	/**
	 * Attached to the loading dialog in onCreate, so key presses while the dialog is up go through
	 * this listener instead of onBackPressed.
	 */
	private DialogInterface.OnKeyListener keyListener = new GoodsDetailsBackKeyListener(
			this);

	private void initViews() {
		addressText = (TextView) findViewById(R.id.tv_goodsdetails_address);
		cityText = (TextView) findViewById(R.id.tv_goodsdetails_cityname);
		jieNameText = (TextView) findViewById(R.id.tv_goodsdetails_jiename);
		moneyText = (TextView) findViewById(R.id.tv_goodsdetails_money);
		nameText = (TextView) findViewById(R.id.tv_goodsdetails_name);
		detailText = (TextView) findViewById(R.id.tv_goodsdetails_xiangqing);
		reserveButton = (TextView) findViewById(R.id.tv_goodsdetails_yuding);
		reserveButton.setOnClickListener(this);

		bgImage = (ImageView) findViewById(R.id.goodsdetails_bg);
		// 联系者
		chatButton = (ImageView) findViewById(R.id.img_goodsdetails_liaotian);
		chatButton.setOnClickListener(this);

		// 返回
		backButton = (ImageView) findViewById(R.id.img_goodsdetails_return);
		// The back button has its own listener, so onClick has no case for it.
		backButton.setOnClickListener(new GoodsDetailsBackClickListener(this));

		// 收藏
		collectButton = (ImageView) findViewById(R.id.img_goodsdetails_shoucang);
		collectButton.setOnClickListener(this);
	}

	public static BaseGoodsList getGoodsInfo(GoodsDetailsActivity activity) {
		return activity.goodsInfo;
	}

	public static ImageView getCollectButton(GoodsDetailsActivity activity) {
		return activity.collectButton;
	}

	public static UserInfo2 getUser(GoodsDetailsActivity activity) {
		return activity.user;
	}

	public static ProgressDialog getLoadingDialog(GoodsDetailsActivity activity) {
		return activity.loadingDialog;
	}

	public static ImageView getBgImage(GoodsDetailsActivity activity) {
		return activity.bgImage;
	}

	public static TextView getAddressText(GoodsDetailsActivity activity) {
		return activity.addressText;
	}

	public static TextView getJieNameText(GoodsDetailsActivity activity) {
		return activity.jieNameText;
	}

	public static TextView getCityText(GoodsDetailsActivity activity) {
		return activity.cityText;
	}

	public static TextView getMoneyText(GoodsDetailsActivity activity) {
		return activity.moneyText;
	}

	public static TextView getNameText(GoodsDetailsActivity activity) {
		return activity.nameText;
	}

	public static TextView getDetailText(GoodsDetailsActivity activity) {
		return activity.detailText;
	}

	public void updateViews() {
		// Callable from a background thread because it only posts the binding task; the views
		// themselves are touched on the UI thread.
		handler.post(new DetailBindTask(this));
	}

	/**
	 * 执行请求
	 * 
	 * @param requestUrl 请求地址
	 */
	public void fetchFavorites(String requestUrl) {
		if (requestUrl != null) {
			// Reads the auth key and secret from user, so user must be non-null here; of the
			// request methods, only requestSchedule checks this.
			new FavoriteLookupCallback(this, user.getAuthKey(), user.getAuthSecret())
					.execute(requestUrl);
		}
	}

	public void dismissLoading() {
		// Acts only when the activity is not finishing and the dialog exists and is showing; it
		// then dismisses the dialog and finishes the activity, so cancelling the load also leaves
		// the page.
		if (!isFinishing()) {
			if (loadingDialog != null) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
					finish();
				}
			}
		}
	}

	/**
	 * 请求收藏信息
	 * 
	 * @param requestUrl 请求地址
	 */
	public void requestCollect(String requestUrl) {
		if (requestUrl != null) {
			new FavoriteToggleCallback(this, user.getAuthKey(), user.getAuthSecret())
					.execute(requestUrl);
		}
	}

	/**
	 * 执行请求
	 * 
	 * @param requestUrl 请求地址
	 */
	public void requestSchedule(String requestUrl) {
		if (user != null) {
			if (requestUrl != null) {
				new DetailResponseCallback(this, user.getAuthKey(), user.getAuthSecret())
						.execute(requestUrl);
			}
		}
	}

	/**
	 * 执行请求
	 * 
	 * @param requestUrl 请求地址
	 */
	public void requestOwner(String requestUrl) {
		if (requestUrl != null) {
			new GoodsOwnerCallback(this, user.getAuthKey(), user.getAuthSecret())
					.execute(requestUrl);
		}
	}

	@Override
	public void onBackPressed() {

		// While the dialog is showing, back closes both the dialog and the page through
		// dismissLoading; in every other case it falls through to the default handling.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				this.dismissLoading();

			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onClick(View v) {
		if (goodsInfo != null) {
			switch (v.getId()) {
			case R.id.img_goodsdetails_liaotian:
				handler.post(new GoodsDetailsChatOpenTask(this));

				break;
			case R.id.img_goodsdetails_shoucang:
				// The URL depends on the current flag. Example: with collected false, user id 7,
				// goods id 12 and type "found", it becomes apiBaseUrl +
				// "/User/addCollect/uid/7/gid/12/type/found". With collected true, the stored
				// collectIds go into a delCollect URL instead.
				if (collected) {
					requestUrl = AppConfig.apiBaseUrl + "/User/delCollect/uid/"
							+ user.getId() + "/collect_ids/" + collectIds;
				} else if (!collected) {
					requestUrl = AppConfig.apiBaseUrl + "/User/addCollect/uid/"
							+ user.getId() + "/gid/" + goodsInfo.getGoodsItem().getId()
							+ "/type/" + goodsInfo.getGoodsItem().getType();
				}
				/* 执行请求 */
				requestCollect(requestUrl);
				break;
			case R.id.tv_goodsdetails_yuding:
				// 跳转特定的活动
				Intent intent = new Intent(this, BaseScheduleActivity.class);
				// 添加额外数据
				intent.putExtra("id", goodsInfo.getGoodsItem().getId());
				intent.putExtra("type", "found");
				startActivity(intent);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.goodsdetails);

		userSession = new UserDao(this);
		user = userSession.getUserInfo();

		// Views are bound before the loading thread starts, so any binding posted later finds them
		// in place.
		initViews();

		// 获得商品id
		goodsId = getIntent().getStringExtra("id");

		// 加载页面
		loadingDialog = ProgressDialog.show(this, null, "加载数据中...", true);
		// setContentView on the dialog replaces its default message view with the progress_dialog
		// layout.
		loadingDialog.setOnKeyListener(keyListener);
		loadingDialog.setContentView(R.layout.progress_dialog);

		// 开启线程加载数据
		new Thread(new GoodsLoadRunnable(this)).start();
	}
}
