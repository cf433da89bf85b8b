/*
 * Shows a paged, pull-to-refresh list of tour goods for one category and city, both taken from the
 * launching intent. onCreate reads the intent extras, binds the views, builds an adapter over the
 * shared items list and starts FirstPageLoader on a new thread. A pull starts RefreshLoader and a
 * load-more starts NextPageLoader, in the same way. The loaders and TourSpendListHandler reach the
 * private state (page, items, adapter, views, handler) through the static accessors, and call
 * buildUrlFor to get the request address for a page. Tapping a row opens a detail screen chosen by
 * category.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solo.pulldown.WfPullListView;
import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.CityInfo;
import unnamed.FirstPageLoader;
import unnamed.NextPageLoader;
import com.solo.pulldown.PullListener;
import unnamed.RefreshLoader;
import unnamed.TourItem;
import unnamed.TourJsonParser;
import unnamed.TourGoodsAdapter;
import unnamed.TourSpendListHandler;
import unnamed.UserDao;
import unnamed.UserInfo2;

/**
 * 伴游列表页部分
 */
@SuppressLint("HandlerLeak")
public class TourSpendListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullListener {

	/**
	 * Kept as a field so buildUrl can still read the "strs" search keyword after onCreate has
	 * returned.
	 */
	Intent intent;
	private WfPullListView listView;
	private ImageView backButton;
	private TextView nameView;
	private TextView emptyView; // 该模块没有数据时，显示

	private ProgressBar progressBar;
	private TourGoodsAdapter spendAdapter = null;
	/**
	 * Read from the "name" extra; every branch compares it with equals, so onCreate throws
	 * NullPointerException if the extra is absent.
	 */
	private String part = null;// 伴游模块part
	private CityInfo cInfo = null;
	/**
	 * Starts at 1; loaders read and change it through getPage and setPage.
	 */
	private int page = 1;
	/**
	 * The same list object is handed to the adapter and indexed by onItemClick, so list indices
	 * and row positions refer to one collection.
	 */
	private List<TourItem> items = new ArrayList<TourItem>();
	/**
	 * Keeps the last address built; buildUrl returns it unchanged when the category matches none
	 * of its four branches.
	 */
	String url = null;
	public TourJsonParser cache = null;
	private UserDao manager = null;
	private UserInfo2 userinfo = null;
	/**
	 * Built when the instance is constructed, so it already exists when the loaders fetch it
	 * through getHandler.
	 */
	private Handler handler = new TourSpendListHandler(this);

	public static WfPullListView getListView(TourSpendListActivity activity) {
		return activity.listView;
	}

	/**
	 * Picks the endpoint by category and appends the page and city id. For example, "伴游" with page
	 * 2 and city id 5 gives apiBaseUrl + "/Travel/travelList/page/2/city/5". Search ignores the
	 * city and places the URL-encoded keyword before the page.
	 */
	private String buildUrl(int page) {
		if (part.equals("伴游")) {
			url = AppConfig.apiBaseUrl + "/Travel/travelList/page/" + page
					+ "/city/" + cInfo.getCityId();

		} else if (part.equals("接送服务")) {
			url = AppConfig.apiBaseUrl + "/Travel/vehicleList/page/" + page
					+ "/city/" + cInfo.getCityId();

		} else if (part.equals("住宿服务")) {
			url = AppConfig.apiBaseUrl + "/Travel/accomList/page/" + page
					+ "/city/" + cInfo.getCityId();

		} else if (part.equals("搜索")) {
			String str = intent.getStringExtra("strs");
			url = AppConfig.apiBaseUrl + "/Travel/searchGoods/keyword/" + Uri.encode(str)
					+ "/page/" + page;
		}

		return url;
	}

	public static void setPage(TourSpendListActivity activity, int page_) {

		activity.page = page_;
	}

	public static void setAdapter(TourSpendListActivity activity,
			TourGoodsAdapter adapter) {
		activity.spendAdapter = adapter;
	}

	public static String buildUrlFor(TourSpendListActivity activity, int page) {

		return activity.buildUrl(page);
	}

	public static List getItems(TourSpendListActivity activity) {

		return activity.items;
	}

	public static TourGoodsAdapter getAdapter(TourSpendListActivity activity) {
		return activity.spendAdapter;
	}

	// 加载数据
	private void loadData() {
		// Runs off the main thread; the loader receives this activity and reads its state through
		// the static accessors.
		new Thread(new FirstPageLoader(this)).start();
	}

	public static ProgressBar getProgressBar(TourSpendListActivity activity) {
		return activity.progressBar;
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.spendlist_back);
		backButton.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.spendlist_name);
		// Needs part to be set already, which is why onCreate reads the intent before calling
		// initViews.
		nameView.setText(part);
		emptyView = (TextView) findViewById(R.id.spendlist_show);
	}

	public static String getType(TourSpendListActivity activity) {
		return activity.part;
	}

	public static UserInfo2 getUser(TourSpendListActivity activity) {

		return activity.userinfo;
	}

	public static Handler getHandler(TourSpendListActivity activity) {

		return activity.handler;
	}

	public static int getPage(TourSpendListActivity activity) {

		return activity.page;
	}

	@Override
	public void onRefresh() {

		// Reloads on a worker thread so the pull gesture does not block the UI.
		new Thread(new RefreshLoader(this)).start();
	}

	// 当上下拉刷新所有ListView中数据无数据时，设置显示特定字样；
	public void updateEmptyState(List addList) {

		// An empty result shows the placeholder text, and any non-empty result hides it again.
		if (addList.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadMore() {

		// Fetches the following page on a worker thread; the loader uses getPage and setPage to
		// move the counter.
		new Thread(new NextPageLoader(this)).start();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.spendlist_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tour_spend_list);

		manager = new UserDao(this);
		userinfo = manager.getUserInfo();
		cache = new TourJsonParser();
		intent = this.getIntent();
		part = intent.getStringExtra("name");
		cInfo = (CityInfo) intent.getSerializableExtra("city");
		initViews();
		progressBar = (ProgressBar) this.findViewById(R.id.activity_prog);
		listView = (WfPullListView) this.findViewById(R.id.listview);

		// 加载适配器
		if (part.equals("伴游")) {
			// "伴游" and search pass "精品推荐" as the adapter's third argument, while the two service
			// categories pass null.
			spendAdapter = new TourGoodsAdapter(this, items, "精品推荐");

		} else if (part.equals("接送服务")) {
			spendAdapter = new TourGoodsAdapter(this, items, null);
		} else if (part.equals("住宿服务")) {
			spendAdapter = new TourGoodsAdapter(this, items, null);
		} else if (part.equals("搜索")) {
			spendAdapter = new TourGoodsAdapter(this, items, "精品推荐");
		}

		listView.setAdapter(spendAdapter);
		listView.setWfOnListViewListener(this);
		listView.setOnItemClickListener(this);
		{ // 本地判断，处理进度条的不必要显示或隐藏
			if (items.size() == 0) {
				// The spinner is shown only while no items are held; the loaders reach it through
				// getProgressBar.
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		// 数据更新
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is not a data row, so row n maps to items[n - 1]. For example, tapping
		// position 3 opens the item at index 2.
		if (position > 0) {
			if (part.equals("伴游") || part.equals("搜索")) { // 跳到伴游详情
				Intent intent = new Intent(this, TourDetailsActivity.class);
				intent.putExtra("id", items.get(position - 1).getId());
				startActivity(intent);
			} else if (part.equals("接送服务") || part.equals("住宿服务")) {
				Intent intent = new Intent(this, TourGoodsDetails.class);
				intent.putExtra("id", items.get(position - 1).getId());
				startActivity(intent);
			}
		}
	}
}
