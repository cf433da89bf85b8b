/*
 * Runs a travel home page with a search box, a refresh button, a local tab, four sections
 * (recommend, new, click, order), each with an icon, country, name, domestic tag and "more" link,
 * and seven region labels. Its data is a TravelHome stored through setHomeData. The helper objects
 * TourFirstTask, TravelIndexLoader, TravelIndexRefresher, SectionBinder and the listeners are each
 * given this fragment, and the public getters and setters expose the views, parser, data and
 * UserDao to them. onCreateView reads the user, finds the views, starts a loader thread and
 * registers a location receiver. On the first location broadcast that receiver builds the index
 * URL from the coordinates and starts TourFirstTask. Each click needs homeData to be non-null;
 * otherwise it shows a network-error toast and does nothing more.
 */
package com.draranix.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draranix.friends.R;
import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourLocalActivity;
import com.draranix.test.TourMoreActivity;
import com.draranix.view.AutoScaleTextView;

import java.io.Serializable;

import unnamed.AppConfig;
import unnamed.CommonUtils;
import unnamed.LocationInfo;
import unnamed.RefreshClickListener;
import unnamed.TourSearchEditorActionListener;
import unnamed.SectionBinder;
import unnamed.TourFirstTask;
import unnamed.TourItem;
import unnamed.TourJsonParser;
import unnamed.TravelHome;
import unnamed.TravelIndexLoader;
import unnamed.TravelIndexRefresher;
import unnamed.UserDao;
import unnamed.UserInfo2;

public class Fragment02 extends Fragment implements View.OnClickListener {
	/**
	 * 搜索框
	 */
	private EditText searchEdit;

	/**
	 * 更新按钮
	 */
	private TextView refreshView;
	/**
	 * Opens the local tour list for the city held in homeData.
	 */
	private TextView localTab;
	
	/**
	 * The four section groups each have the same set of widgets. hotLayout is the container for
	 * the order widgets.
	 */
	private LinearLayout recommendLayout;
	private ImageView recommendIcon;
	private TextView recommendCountry;
	private TextView recommendName;
	private TextView recommendMore;
	
	private LinearLayout newLayout;
	private ImageView newIcon;
	private TextView newCountry;
	private TextView newName;
	private TextView newMore;
	
	private LinearLayout clickLayout;
	private ImageView clickIcon;
	private TextView clickCountry;
	private TextView clickName;
	private TextView clickMore;
	
	private LinearLayout hotLayout;
	private ImageView orderIcon;
	private TextView orderCountry;
	private TextView orderName;
	private TextView orderMore;
	
	/**
	 * 板块名称
	 */
	private AutoScaleTextView regionName1;
	/**
	 * Each region label has a click listener. Clicks on labels 1 to 6 only hide the keyboard.
	 */
	private AutoScaleTextView regionName2;
	private AutoScaleTextView regionName3;
	private AutoScaleTextView regionName4;
	private AutoScaleTextView regionName5;
	private AutoScaleTextView regionName6;
	private AutoScaleTextView regionName7;

	/**
	 * 国内类型
	 */
	private TextView recommendDomestic;
	private TextView newDomestic;
	private TextView clickDomestic;
	private TextView orderDomestic;

	/**
	 * Stays null until the first location broadcast builds it, and loadTourData ignores a null
	 * URL.
	 */
	private String url = null; // 初始化url，进行网络请求的时候使用
	private TourJsonParser tourParser = null; // 初始化json

	/**
	 * Stays null until a helper calls setHomeData. onClick checks it before reading any section
	 * list.
	 */
	private TravelHome homeData = null; // 数据类变量

	/**
	 * A no-argument Handler binds to the looper of the thread that creates the fragment, so
	 * refreshData can be called from a worker thread and SectionBinder still runs on that looper.
	 */
	private Handler handler = new Handler();

	private ProgressDialog progressDialog = null;

	/**
	 * 当前用户信息
	 */
	private UserDao userDao = null;

	/**
	 * Read in onCreateView. While it is null, loadTourData sends no request, because the task
	 * needs the user id and token.
	 */
	private UserInfo2 userInfo = null;
	View rootView = null;

	/**
	 * 强制隐藏键盘
	 */
	public void hideKeyboard() {
		// peekDecorView returns null if the window has no decor view yet, and then there is no
		// keyboard to hide.
		View view = getActivity().getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onClick(View v) {
		// Both intents are built before the switch: intent1 opens one tour's details with an "id"
		// extra, and intent opens a full section list with a bundle.
		Intent intent1 = new Intent(getActivity(), TourDetailsActivity.class);
		Intent intent = new Intent(getActivity(), TourMoreActivity.class);
		Bundle bundle = new Bundle();
		// The null check covers every clicked view, including the region labels.
		if (homeData == null) {
			Toast.makeText(getActivity(), "网络异常，请刷新页面", Toast.LENGTH_SHORT).show();
		} else {
			switch (v.getId()) {
			// 本地
			case R.id.tour_tv_local:
				hideKeyboard();
				if (!CommonUtils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
					return;
				}
				Intent localintent = new Intent(getActivity(), TourLocalActivity.class);
				localintent.putExtra("city", homeData.getCity());
				startActivity(localintent);
				break;
			// 推荐板块
			case R.id.recommend_rl:
				// An icon click opens the details of the first item in its section, so the section
				// list must have at least one item.
				hideKeyboard();
				if (!CommonUtils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
					return;
				}
				// 获取当前项id
				intent1.putExtra("id", ((TourItem) homeData.getRecommend().get(0)).getId());
				// 启动新的Activity**
				startActivity(intent1);
				break;
			case R.id.recommend_more:
				hideKeyboard();
				if (!CommonUtils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
					return;
				}
				if (homeData.equals(null)) {
					Toast.makeText(getActivity(), "正在加载数据......", Toast.LENGTH_SHORT).show();
					return;
				}
				// Every "more" link passes its whole section list under "goodss" and a section
				// label under "typename". The same pattern follows for new, click and order.
				bundle.putSerializable("goodss", (Serializable) homeData.getRecommend());
				bundle.putString("typename", "推荐");
				intent.putExtras(bundle);
				startActivity(intent);

				break;
			// 最新板块
			case R.id.new_rl:
				hideKeyboard();
				if (!CommonUtils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
					return;
				}
				// 获取当前项id
				intent1.putExtra("id", ((TourItem) homeData.getNews().get(0)).getId());
				// 启动新的Activity**
				startActivity(intent1);
				break;
			case R.id.new_more:
				hideKeyboard();
				if (!CommonUtils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
					return;
				}
				if (homeData.equals(null)) {
					Toast.makeText(getActivity(), "正在加载数据......", Toast.LENGTH_SHORT).show();
					return;
				}
				bundle.putSerializable("goodss", (Serializable) homeData.getNews());
				bundle.putString("typename", "最新");
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			// 最热板块
			case R.id.click_rl:
				hideKeyboard();
				if (!CommonUtils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
					return;
				}
				// 获取当前项id
				intent1.putExtra("id", ((TourItem) homeData.getClick().get(0)).getId());
				// 启动新的Activity**
				startActivity(intent1);
				break;
			case R.id.click_more:
				hideKeyboard();
				if (!CommonUtils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
					return;
				}
				if (homeData.equals(null)) {
					Toast.makeText(getActivity(), "正在加载数据......", Toast.LENGTH_SHORT).show();
					return;
				}
				bundle.putSerializable("goodss", (Serializable) homeData.getClick());
				bundle.putString("typename", "最热");
				intent.putExtras(bundle);
				startActivity(intent);
				break;

			// 热销板块
			case R.id.order_rl:
				hideKeyboard();
				if (!CommonUtils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
					return;
				}
				// 获取当前项id
				intent1.putExtra("id", ((TourItem) homeData.getOrder().get(0)).getId());
				// 启动新的Activity**
				startActivity(intent1);
				break;
			case R.id.order_more:
				hideKeyboard();
				if (!CommonUtils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
					return;
				}
				if (homeData.equals(null)) {
					Toast.makeText(getActivity(), "正在加载数据......", Toast.LENGTH_SHORT).show();
					return;
				}
				bundle.putSerializable("goodss", (Serializable) homeData.getOrder());
				bundle.putString("typename", "热销");
				intent.putExtras(bundle);
				startActivity(intent);
				break;

			// 以下是板块名称点击事件，无响应
			case R.id.tour_tv_regionname01:
				hideKeyboard();
				break;
			case R.id.tour_tv_regionname02:
				hideKeyboard();
				break;
			case R.id.tour_tv_regionname03:
				hideKeyboard();
				break;
			case R.id.tour_tv_regionname04:
				hideKeyboard();
				break;
			case R.id.tour_tv_regionname05:
				hideKeyboard();
				break;
			case R.id.tour_tv_regionname06:
				hideKeyboard();
				break;

			}
		}
	}

	// 初始化控件
	private void initViews() {
		// Needs rootView to be inflated first, so it is called only from onCreateView after
		// inflate.
		searchEdit = (EditText) rootView.findViewById(R.id.et_tour_searchlocal);
		refreshView = (TextView) rootView.findViewById(R.id.refresh);
		// Refresh clicks and the search box's editor action go to helper listeners that hold this
		// fragment.
		this.refreshView.setOnClickListener(new RefreshClickListener(this));
		searchEdit.setOnEditorActionListener(new TourSearchEditorActionListener(this));
		
		localTab=(TextView)rootView.findViewById(R.id.tour_tv_local);
		localTab.setOnClickListener(this);
		
		this.recommendIcon = (ImageView) rootView.findViewById(R.id.recommend_rl);
		this.recommendIcon.setOnClickListener(this);
		this.newIcon = (ImageView) rootView.findViewById(R.id.new_rl);
		this.newIcon.setOnClickListener(this);
		this.clickIcon = (ImageView) rootView.findViewById(R.id.click_rl);
		this.clickIcon.setOnClickListener(this);
		this.orderIcon = (ImageView) rootView.findViewById(R.id.order_rl);
		this.orderIcon.setOnClickListener(this);
		
		this.hotLayout=(LinearLayout)rootView.findViewById(R.id.lin_rexiao);
		this.recommendLayout = (LinearLayout) rootView.findViewById(R.id.lin_tuijian);
		this.clickLayout=(LinearLayout)rootView.findViewById(R.id.lin_zuire);
		this.newLayout=(LinearLayout)rootView.findViewById(R.id.lin_zuixin);
		
		// 一个tag标志，标识该项目是否国内
		recommendDomestic = (TextView) rootView.findViewById(R.id.recommend_isdomestic);
		newDomestic = (TextView) rootView.findViewById(R.id.new_isdomestic);
		clickDomestic = (TextView) rootView.findViewById(R.id.click_isdomestic);
		orderDomestic = (TextView) rootView.findViewById(R.id.order_isdomestic);
		// One exit animation instance is shared by the recommend and click domestic tags, and one
		// enter animation by the new and order tags. setFillAfter keeps each tag on its last
		// animation frame.
		Animation exitAnim = AnimationUtils.loadAnimation(getActivity(),
				com.baidu.navisdk.R.anim.nsdk_anim_rg_desc_win_exit);
		exitAnim.setFillAfter(true);
		recommendDomestic.setAnimation(exitAnim);
		clickDomestic.setAnimation(exitAnim);
		Animation enterAnim = AnimationUtils.loadAnimation(getActivity(),
				com.baidu.navisdk.R.anim.nsdk_anim_rg_desc_win_enter);
		enterAnim.setFillAfter(true);
		newDomestic.setAnimation(enterAnim);
		orderDomestic.setAnimation(enterAnim);
		
		recommendCountry=(TextView)rootView.findViewById(R.id.recommend_country);
		newCountry = (TextView) rootView.findViewById(R.id.new_country);
		clickCountry = (TextView) rootView.findViewById(R.id.click_country);
		orderCountry = (TextView) rootView.findViewById(R.id.order_country);
		
		recommendName=(TextView)rootView.findViewById(R.id.recommend_name);
		newName = (TextView) rootView.findViewById(R.id.new_name);
		clickName = (TextView) rootView.findViewById(R.id.click_name);
		orderName = (TextView) rootView.findViewById(R.id.order_name);
		
		this.recommendMore=(TextView)rootView.findViewById(R.id.recommend_more);
		this.recommendMore.setOnClickListener(this);
		this.newMore=(TextView)rootView.findViewById(R.id.new_more);
		this.newMore.setOnClickListener(this);
		this.clickMore=(TextView)rootView.findViewById(R.id.click_more);
		this.clickMore.setOnClickListener(this);
		this.orderMore=(TextView)rootView.findViewById(R.id.order_more);
		this.orderMore.setOnClickListener(this);
		
		// 区域板块
		regionName1 = (AutoScaleTextView) rootView.findViewById(R.id.tour_tv_regionname01);
		regionName1.setOnClickListener(this);
		regionName2 = (AutoScaleTextView) rootView.findViewById(R.id.tour_tv_regionname02);
		regionName2.setOnClickListener(this);
		regionName3 = (AutoScaleTextView) rootView.findViewById(R.id.tour_tv_regionname03);
		regionName3.setOnClickListener(this);
		regionName4 = (AutoScaleTextView) rootView.findViewById(R.id.tour_tv_regionname04);
		regionName4.setOnClickListener(this);
		regionName5 = (AutoScaleTextView) rootView.findViewById(R.id.tour_tv_regionname05);
		regionName5.setOnClickListener(this);
		regionName6 = (AutoScaleTextView) rootView.findViewById(R.id.tour_tv_regionname06);
		regionName6.setOnClickListener(this);
		regionName7 = (AutoScaleTextView) rootView.findViewById(R.id.tour_tv_regionname07);
		regionName7.setOnClickListener(this);

	}

	/**
	 * These getters give the helper classes the widgets they fill or read.
	 */
	public EditText getSearchEdit() {
		return searchEdit;
	}

	public TextView getLocalTab() {
		return localTab;
	}

	public LinearLayout getRecommendLayout() {
		return recommendLayout;
	}

	public ImageView getRecommendIcon() {
		return recommendIcon;
	}

	public TextView getRecommendCountry() {
		return recommendCountry;
	}

	public TextView getRecommendName() {
		return recommendName;
	}

	public LinearLayout getNewLayout() {
		return newLayout;
	}

	public ImageView getNewIcon() {
		return newIcon;
	}

	public TextView getNewCountry() {
		return newCountry;
	}

	public TextView getNewName() {
		return newName;
	}

	public LinearLayout getClickLayout() {
		return clickLayout;
	}

	public ImageView getClickIcon() {
		return clickIcon;
	}

	public TextView getClickCountry() {
		return clickCountry;
	}

	public TextView getClickName() {
		return clickName;
	}

	public LinearLayout getHotLayout() {
		return hotLayout;
	}

	public ImageView getOrderIcon() {
		return orderIcon;
	}

	public TextView getOrderCountry() {
		return orderCountry;
	}

	public TextView getOrderName() {
		return orderName;
	}

	/**
	 * The parser is set and read through these methods by the helpers that load the data.
	 */
	public TourJsonParser getParser() {
		return tourParser;
	}

	public void setParser(TourJsonParser tourParser) {
		this.tourParser = tourParser;
	}

	public void setHomeData(TravelHome homeData) {
		this.homeData = homeData;
	}

	public TravelHome getHomeData() {
		return homeData;
	}

	public UserDao getUserDao() {
		return userDao;
	}

	/**
	 * 定位广播接收者，获取经纬度后请求并解析首页json数据
	 */
	LocationReceiver locationReceiver;

	/**
	 * Acts only once: the first matching broadcast sends the request and then unregisters the
	 * receiver.
	 */
	public class LocationReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.provider.LOACTION_ACTION")) {
				// 获取经纬度，赋值url
				url = AppConfig.apiBaseUrl + "/Travel/index/lng/" + LocationInfo.getInstance().getLongitude() + "/lat/"
						+ LocationInfo.getInstance().getLatitude();
				// 调用接口获取首页json数据，进行解析
				loadTourData(url);
				// 解绑定位广播接收器
				getActivity().unregisterReceiver(locationReceiver);
				// Clearing the field tells onDestroy and onCreateView that nothing is registered
				// any more.
				locationReceiver = null;
			}
		}

	}

	/**
	 * 获取接口json数据
	 */
	private void loadTourData(String url) {
		// Sends the request only when both the URL and the stored user exist, and passes the user
		// id and token along to the task.
		if (url != null && userInfo != null) {
			// 获取首页json数据
			new TourFirstTask(this, userInfo.getUserId(), userInfo.getUserToken()).execute(url);
		}
	}

	/**
	 * Posting to the handler runs the view binding on the handler's looper, whichever thread calls
	 * this.
	 */
	public void refreshData() {
		// 绑定数据
		handler.post(new SectionBinder(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.banyou, null);
		// 初始化控件
		userDao = new UserDao(getActivity());
		userInfo = userDao.getUserInfo();
		initViews();
		// The loader thread starts before the receiver exists, so it does not depend on the
		// location URL.
		new Thread(new TravelIndexLoader(this)).start();
		// 注册定位广播接收器
		if (locationReceiver != null) {
			getActivity().unregisterReceiver(locationReceiver);
		}
		locationReceiver = new LocationReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.LOACTION_ACTION");
		getActivity().registerReceiver(locationReceiver, filter);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Needed only when no location broadcast arrived, because the receiver unregisters itself
		// after the first one.
		if (locationReceiver != null) {
			getActivity().unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}
		super.onDestroy();
	}

	// 重写onResume，页面加载
	@Override
	public void onResume() {
		super.onResume();
		// The dialog cannot be dismissed by the back key (the last argument is false), but a touch
		// outside it closes it.
		progressDialog = ProgressDialog.show(getActivity(), "请稍等...", null, false);
		progressDialog.setCanceledOnTouchOutside(true);

		// 刷新，重新加载
		new Thread(new TravelIndexRefresher(this)).start();
		progressDialog.dismiss();
	}
}
