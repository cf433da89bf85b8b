/*
 * Shows one place's details on four tabs (contact text, a route map, a discount list and a comment
 * list), switching tabs by changing which of the four content views is visible. onCreate reads the
 * stored user info, binds the views, shows a progress dialog and starts a PlaceLoadRunnable on a
 * new thread with the id from the launching intent. Loaded data enters through the static setters,
 * and triggerRefresh posts a DetailsUpdater to the main-thread handler. Clicks do nothing until
 * activityInfo is set. The route tab geocodes the stored city and address, and this class, as the
 * geocoder listener, puts a marker on the result.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.R;

import java.util.List;

import unnamed.BaseGoodsList;
import unnamed.CommentLoadTask;
import unnamed.CommentsAdapter;
import unnamed.CouponItemAdapter;
import unnamed.DetailsCloseListener;
import unnamed.DetailsKeyListener;
import unnamed.DetailsUpdater;
import unnamed.GoodsListLoadTask;
import unnamed.ListViewHelper;
import unnamed.OpenConversationTask;
import unnamed.PlaceLoadRunnable;
import unnamed.UserDao;
import unnamed.UserInfo2;

/**
 * Turns off lint's warnings about API calls above the minimum SDK level for the whole class.
 */
@SuppressLint("NewApi")
public class ActivityDetailsActivty extends Activity implements OnClickListener, OnGetGeoCoderResultListener {
	private ListView activityList;
	private TextView renjunText;
	private ImageView headImage;
	private TextView nameText;
	private TextView jieNameText;
	private TextView cityNameText;
	private TextView addressText;
	/**
	 * Created when the activity object is built, so it is bound to the main thread and whatever is
	 * posted to it runs on the UI thread.
	 */
	private Handler activityDetailssHandler = new Handler();
	/**
	 * Set in onCreate; whether it is showing decides what back press and dismissLoadingAndFinish
	 * do.
	 */
	private ProgressDialog loadingDialog = null;
	private UserDao session = null;
	/**
	 * Null when UserDao holds no user info; loadDetail and loadComments then start nothing.
	 */
	private UserInfo2 serverConfig = null;
	private TextView dianneiTab;
	private TextView routeTab;
	private TextView discountTab;
	private TextView reviewTab;
	GeoCoder geoCoder = null;
	MapView mapView = null;
	/**
	 * Stays null until initMap runs on the first route-tab click; the geocode callbacks use it,
	 * and only initMap starts a geocode.
	 */
	BaiduMap baiduMap = null;
	/**
	 * Built lazily by markerIcon() and recycled in onDestroy.
	 */
	BitmapDescriptor markerIcon = null;
	MapStatusUpdate mapStatus = null;
	/**
	 * Null until set through setActivityInfo; while null, onClick ignores every click.
	 */
	private BaseGoodsList activityInfo;
	private CouponItemAdapter discountAdapter;
	/**
	 * Raw list handed as-is to CommentsAdapter; null or empty shows the no-data text.
	 */
	private List comments;
	private ImageView chatButton;
	private ImageView phoneButton;
	private ImageView returnButton;
	private ListView commentList;
	private CommentsAdapter commentAdapter;
	private TextView detailText;
	private LocationMode locationMode = null;
	private String activityId;
	private String userId;
	private DialogInterface.OnKeyListener keyListener; 
	boolean mapReady = true;

	/**
	 * Marks one of the four tabs selected by index (0 contact text, 1 route, 2 discounts, 3
	 * comments) and resets the other three; any other index leaves all four unselected. Example:
	 * selectTab(2) gives discountTab selectedTextColor and selectedBack, while the other three get
	 * normalTextColor and normalBack.
	 */
	private void selectTab(int tabType) {
		// These colours and drawables come from the navigation SDK's R class, not from the app's.
		Resources res = this.getBaseContext().getResources();
		int selectedTextColor = res.getColor(R.color.ll_loading_box);			
		int normalTextColor = res.getColor(R.color.progress_tip_text);		
		int selectedBack = R.drawable.nsdk_drawable_common_ic_map_its_off;
		int normalBack = R.drawable.nsdk_drawable_common_ic_map_back_night;
		
		dianneiTab.setSelected(tabType == 0);
		routeTab.setSelected(tabType == 1);
		discountTab.setSelected(tabType == 2);
		reviewTab.setSelected(tabType == 3);	
		
		dianneiTab.setTextColor(tabType == 0 ? selectedTextColor : normalTextColor);
		routeTab.setTextColor(tabType == 1 ? selectedTextColor : normalTextColor);
		discountTab.setTextColor(tabType == 2 ? selectedTextColor : normalTextColor);		
		reviewTab.setTextColor(tabType == 3 ? selectedTextColor : normalTextColor);
		
		dianneiTab.setBackgroundResource(tabType == 0 ? selectedBack : normalBack);
		routeTab.setBackgroundResource(tabType == 1 ? selectedBack : normalBack);
		discountTab.setBackgroundResource(tabType == 2 ? selectedBack : normalBack);	
		reviewTab.setBackgroundResource(tabType == 3 ? selectedBack : normalBack);	
	}
	
	/**
	 * The static accessors below let other classes read or replace this instance's private fields
	 * by plain field access, with no checks.
	 */
	public static String getActivityId(ActivityDetailsActivty activity) {
		return activity.activityId;
	}

	public static void setActivityId(ActivityDetailsActivty activity, String id) {
		activity.activityId = id;
	}

	public static void setComments(ActivityDetailsActivty activity, List comments) {
		activity.comments = comments;
	}

	public static void setActivityInfo(ActivityDetailsActivty activity, BaseGoodsList info) {
		activity.activityInfo = info;
	}

	public static String getUserId(ActivityDetailsActivty activity) {
		return activity.userId;
	}

	public static void setUserId(ActivityDetailsActivty activity, String id) {
		activity.userId = id;
	}

	/**
	 * The update runs later on the UI thread, not inside this call, so a background thread can ask
	 * for a redraw safely.
	 */
	private void refreshView() {
		activityDetailssHandler.post(new DetailsUpdater(this));
	}

	public static void triggerRefresh(ActivityDetailsActivty activity) {
		activity.refreshView();
	}

	public static ProgressDialog getLoadingDialog(ActivityDetailsActivty activity) {
		return activity.loadingDialog;
	}

	public static ListView getActivityList(ActivityDetailsActivty activity) {
		return activity.activityList;
	}

	public static TextView getRenjunText(ActivityDetailsActivty activity) {
		return activity.renjunText;
	}

	public static ImageView getHeadImage(ActivityDetailsActivty activity) {
		return activity.headImage;
	}

	public static TextView getNameText(ActivityDetailsActivty activity) {
		return activity.nameText;
	}

	public static TextView getJieNameText(ActivityDetailsActivty activity) {
		return activity.jieNameText;
	}

	public static TextView getCityNameText(ActivityDetailsActivty activity) {
		return activity.cityNameText;
	}

	public static TextView getAddressText(ActivityDetailsActivty activity) {
		return activity.addressText;
	}

	public static TextView getDetailText(ActivityDetailsActivty activity) {
		return activity.detailText;
	}
	
	public static ImageView getPhoneButton(ActivityDetailsActivty activity) {
		return  activity.phoneButton;
	}

	public static ImageView getChatButton(ActivityDetailsActivty activity) {
		return  activity.chatButton;
	}
	
	public static BaseGoodsList getActivityInfo(ActivityDetailsActivty activity) {
		return activity.activityInfo;
	}
	/**
	 * Shows the map in normal type with follow-location mode at zoom 15, registers this activity
	 * as the geocoder listener and starts an asynchronous geocode of the stored city and address;
	 * the answer comes back in onGetGeoCodeResult. Each route-tab click runs all of this again and
	 * starts a new lookup.
	 */
	private void initMap() {
		mapView.setVisibility(View.VISIBLE);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		locationMode = LocationMode.FOLLOWING;
		MyLocationConfiguration config = new MyLocationConfiguration(locationMode, true, null);
		baiduMap.setMyLocationConfigeration(config);
		mapStatus = MapStatusUpdateFactory.zoomTo(15);
		baiduMap.setMapStatus(mapStatus);
		// The listener is registered before geocode() so the answer has somewhere to go.
		geoCoder.setOnGetGeoCodeResultListener(this);
		// With no info there is no address to look up, and the map stays at its default centre.
		if (activityInfo == null) {
			return;
		}
		// getBases() has to return non-null here, or this line throws.
		String city = activityInfo.getBases().getCity();
		String address = activityInfo.getBases().getAddress();
		GeoCodeOption option = new GeoCodeOption().city(city).address(address);
		geoCoder.geocode(option);
	}

	/**
	 * Binds the views from the app's layout ids, routes the tab, chat and phone clicks to onClick,
	 * creates the geocoder and styles the first tab. It needs setContentView first, because
	 * findViewById looks only in the inflated layout.
	 */
	private void initViews() {
		returnButton = (ImageView) findViewById(com.draranix.friends.R.id.img_activitydetails_return);
		returnButton.setOnClickListener(new DetailsCloseListener(this));

		chatButton = (ImageView) findViewById(com.draranix.friends.R.id.img_activitydetails_liaotian);
		chatButton.setOnClickListener(this);

		phoneButton = (ImageView) findViewById(com.draranix.friends.R.id.img_activitydetails_dianhua);
		phoneButton.setOnClickListener(this);

		renjunText = (TextView) findViewById(com.draranix.friends.R.id.tv_activitydetails_renjun);

		headImage = (ImageView) findViewById(com.draranix.friends.R.id.img_activitydetails_head);

		nameText = (TextView) findViewById(com.draranix.friends.R.id.tv_activitydetails_name);

		jieNameText = (TextView) findViewById(com.draranix.friends.R.id.tv_activitydetails_jiename);

		cityNameText = (TextView) findViewById(com.draranix.friends.R.id.tv_activitydetails_cityname);

		addressText = (TextView) findViewById(com.draranix.friends.R.id.tv_activitydetails_address);

		dianneiTab = (TextView) findViewById(com.draranix.friends.R.id.tv_activitydetails_dianneijiesha);
		dianneiTab.setOnClickListener(this);

		reviewTab = (TextView) findViewById(com.draranix.friends.R.id.tv_activitydetails_pingjia);
		reviewTab.setOnClickListener(this);
		
		discountTab = (TextView) findViewById(com.draranix.friends.R.id.tv_activitydetails_youhui);
		discountTab.setOnClickListener(this);

		routeTab = (TextView) findViewById(com.draranix.friends.R.id.tv_activitydetails_luxian);
		routeTab.setOnClickListener(this);

		activityList = (ListView) findViewById(com.draranix.friends.R.id.lv_activitydetails_listview);

		commentList = (ListView) findViewById(com.draranix.friends.R.id.lv_activitydetails_comments);

		detailText = (TextView) findViewById(com.draranix.friends.R.id.tv_activitydetails_detail);

		mapView = (MapView) findViewById(com.draranix.friends.R.id.bmapView);

		// Created here so that initMap and onDestroy always find a geocoder.
		geoCoder = GeoCoder.newInstance();
		
		// Only styles the tab; which content view shows at start is left to the layout.
		selectTab(0);
	}

	/**
	 * Finishes only while the loading dialog is still up and the activity isn't already finishing;
	 * after the dialog is gone this does nothing, so it can't close the screen once loading is
	 * over.
	 */
	public void dismissLoadingAndFinish() {
		if (isFinishing() == false && loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			this.finish();
		}
	}

	/**
	 * 详情界面加载数据
	 */
	public void loadDetail(String params) {
		// The request is signed with the key and secret from serverConfig, so nothing is sent
		// without stored user info or a non-null argument.
		if (params != null && serverConfig != null) {
			GoodsListLoadTask listLoadTask = new GoodsListLoadTask(this, serverConfig.getAuthKey(),
					serverConfig.getAuthSecret());
			listLoadTask.execute(new String[] { params });
		}
	}

	/**
	 * 详情界面加载评论数据
	 */
	public void loadComments(String params) {
		// Same guard as loadDetail: a null argument or missing user info means no request.
		if (params != null && serverConfig != null) {
			CommentLoadTask commentTask = new CommentLoadTask(this, serverConfig.getAuthKey(),
					serverConfig.getAuthSecret());
			commentTask.execute(new String[] { params });
		}

	}

	@Override
	public void onBackPressed() {
		// While loading, back dismisses the dialog and finishes the screen; otherwise the default
		// back handling runs.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			dismissLoadingAndFinish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		// Covers all cases, chat and phone included, so a tap before data arrives is silently
		// dropped.
		if (activityInfo == null) {
			return;
		}
		switch (view.getId()) {
		case com.draranix.friends.R.id.tv_activitydetails_dianneijiesha:
			selectTab(0);
			if (activityInfo != null) {
				activityList.setVisibility(View.GONE);
				detailText.setVisibility(View.VISIBLE);
				commentList.setVisibility(View.GONE);
				mapView.setVisibility(View.GONE);
				
				// String concatenation prints a null phone, hours or introduction as the text
				// "null".
				String detail = "联系方式：" + activityInfo.getBases().getPhone()
						+ "\r\n\r\n营业时间：" + activityInfo.getBases().getBusinessHours()
						+ "\r\n\r\n详细介绍：" + activityInfo.getBases().getIntroduction();
				detailText.setText(detail);
				return;
			}
			break;
		case com.draranix.friends.R.id.tv_activitydetails_luxian: 
			selectTab(1);
			activityList.setVisibility(View.GONE);
			detailText.setVisibility(View.GONE);
			commentList.setVisibility(View.GONE);
			// initMap makes the map visible itself, so this case doesn't set the map's visibility.
			initMap();
			break;
		case com.draranix.friends.R.id.tv_activitydetails_pingjia:
			selectTab(3);
			// A null or empty comment list falls to the else branch and shows the no-data text in
			// detailText.
			if (comments != null && comments.size() > 0) {
				activityList.setVisibility(View.GONE);
				detailText.setVisibility(View.GONE);
				mapView.setVisibility(View.GONE);
				commentList.setVisibility(View.VISIBLE);

				// Each click builds a new adapter over the current comments list.
				commentAdapter = new CommentsAdapter(comments, this);
				commentList.setAdapter(commentAdapter);
				ListViewHelper.setListViewHeightByChildren(commentList);
				return;
			} else {
				activityList.setVisibility(View.GONE);
				detailText.setVisibility(View.VISIBLE);
				commentList.setVisibility(View.GONE);
				mapView.setVisibility(View.GONE);
				
				detailText.setText("没有数据!");
				return;
			}
		case com.draranix.friends.R.id.tv_activitydetails_youhui:
			selectTab(2);
			// getGoods() has to be non-null; an empty list shows the no-data text.
			if (activityInfo != null && activityInfo.getGoods().size() > 0) {
				activityList.setVisibility(View.VISIBLE);
				commentList.setVisibility(View.GONE);
				detailText.setVisibility(View.GONE);
				mapView.setVisibility(View.GONE);
				
				discountAdapter = new CouponItemAdapter(ActivityDetailsActivty.this, 
						activityInfo.getGoods());
				activityList.setAdapter(discountAdapter);
				ListViewHelper.setListViewHeightByChildren(activityList);
			} else {
				activityList.setVisibility(View.GONE);
				commentList.setVisibility(View.GONE);
				mapView.setVisibility(View.GONE);
				
				detailText.setVisibility(View.VISIBLE);
				detailText.setText("没有数据!");
			}
			break;
		case com.draranix.friends.R.id.img_activitydetails_liaotian:
			// Chat opens only for a non-empty chat user id. The posted OpenConversationTask runs
			// later on the UI thread.
			if (activityInfo != null && !activityInfo.getBases().getChatUserId().isEmpty()) {
				activityDetailssHandler.post(new OpenConversationTask(this));
			}
			break;
		case com.draranix.friends.R.id.img_activitydetails_dianhua:
			if (activityInfo != null && activityInfo.getBases().getPhone() != null && !activityInfo.getBases().getPhone().isEmpty()) {
				// ACTION_DIAL opens the dialer with the number filled in and places no call, so
				// the call-phone permission isn't needed.
				Intent callIntent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + activityInfo.getBases().getPhone()));
				callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(callIntent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.draranix.friends.R.layout.activitydetails);
		session = new UserDao(ActivityDetailsActivty.this);
		serverConfig = session.getUserInfo();
		Intent intent = getIntent();
		initViews();
		// Null when the intent lacks the extra; it is passed to the runnable unchanged.
		String id = intent.getStringExtra("id");
		loadingDialog = ProgressDialog.show(this, null, "加载数据中...", true);
		loadingDialog.setContentView(com.draranix.friends.R.layout.progress_dialog);
		// While the dialog shows it receives the key events, so back presses go to this listener
		// and not to onBackPressed.
		this.keyListener = new DetailsKeyListener(this);
		loadingDialog.setOnKeyListener(this.keyListener);
		// A plain thread, not tied to the activity lifecycle; results come back through the static
		// setters and triggerRefresh.
		new Thread(new PlaceLoadRunnable(this, id)).start();
	}
	@Override
	protected void onDestroy() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (markerIcon != null) {
			markerIcon.recycle();
			markerIcon = null;
		}
		// Together with onPause and onResume, this passes the activity lifecycle on to the
		// MapView, which needs these calls.
		mapView.onDestroy();
		mapView = null;
		geoCoder.destroy();
		super.onDestroy();
	}

	/** The one marker picture, made on first use and recycled in onDestroy(). */
	private BitmapDescriptor markerIcon() {
		if (markerIcon == null) {
			markerIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.nsdk_drawable_rg_fullview_prj_right_selector_night);
		}
		return markerIcon;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// On success it clears every overlay so that one marker remains, adds the marker at the
		// found point and centres the map there at the zoom set by initMap; a null or failed
		// result shows a long toast and leaves the map as it is.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			baiduMap.clear();//清除上一次的覆盖物
			MarkerOptions markerOptions = new MarkerOptions().position(result.getLocation())
					.icon(markerIcon());
			baiduMap.addOverlay(markerOptions);
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
		} else {
			Toast toast = Toast.makeText(this, "抱歉，未能找到基地位置", Toast.LENGTH_LONG);
			toast.show();
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Same as the forward case, except that zoom 14 is set before the marker is placed.
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			baiduMap.clear();//清除上一次的覆盖物
			mapStatus = MapStatusUpdateFactory.zoomTo(14);
			baiduMap.setMapStatus(mapStatus);
			MarkerOptions markerOptions = new MarkerOptions().position(result.getLocation())
					.icon(markerIcon());
			baiduMap.addOverlay(markerOptions);
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
		} else {
			Toast toast = Toast.makeText(this, "抱歉，未能找到基地位置", Toast.LENGTH_LONG);
			toast.show();
		}

	}

	@Override
	protected void onPause() {
		// Pause goes to the map view before the activity itself.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Resume goes to the map view before the activity itself.
		mapView.onResume();
		super.onResume();
	}

}
