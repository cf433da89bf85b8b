/*
 * Shows a paged, pull-to-refresh list of guides for a city passed in the Intent, and opens a
 * details screen for a tapped row. Loading runs on worker threads: one from onCreate, one on
 * pull-down and one on load-more. These threads share the guides list, page counter, parser and
 * handler with the activity through the static accessors. Page URLs come from buildUrl, which
 * combines the page number with the device location. updateEmptyView toggles the empty-state text
 * from a list the caller supplies.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solo.pulldown.WfPullListView;
import com.draranix.friends.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.CityInfo;
import unnamed.ConsultantCloseListener;
import unnamed.ConsultantInitRunner;
import unnamed.ConsultantListAdapter;
import unnamed.ConsultantListHandler;
import unnamed.ConsultantNextPageRunner;
import unnamed.ConsultantRefreshRunner;
import unnamed.LocationInfo;
import com.solo.pulldown.PullListener;
import unnamed.TourJsonParser;
import unnamed.UserInfo2;
import unnamed.UserDao;

@SuppressLint("HandlerLeak") 
public class ConsultantActivity extends Activity implements View.OnClickListener, 
AdapterView.OnItemClickListener, PullListener {


	private ImageView backButton;
	private WfPullListView listView;
	private ProgressBar progressBar;
	private TextView showView;
	private ConsultantListAdapter adapter = null;

	private CityInfo city = null;

	//列表数据URL相关
	private String url = null;
	/**
	 * Page numbers start at 1; the helpers move it through setPage.
	 */
	private int  page = 1;	

	private List guides = new ArrayList();

	//json解析器
	private TourJsonParser parser = null;

	//消息
	private Handler handler = new ConsultantListHandler(this);

	//用户数据库相关
	private UserDao userDao = null;
	private UserInfo2 userAccount = null;

	// Accessors used by the list loading helpers and the handler
	public static WfPullListView getListView(ConsultantActivity activity) {
		return activity.listView;
	}

	public static void setPage(ConsultantActivity activity, int page) {
		activity.page = page;
	}

	public static void setAdapter(ConsultantActivity activity, ConsultantListAdapter adapter) {
		activity.adapter = adapter;
	}

	public static String buildPageUrl(ConsultantActivity activity, int page) {
		return activity.buildUrl(page);
	}

	public static List getGuides(ConsultantActivity activity) {
		return activity.guides;
	}

	public static ConsultantListAdapter getAdapter(ConsultantActivity activity) {
		return activity.adapter;
	}

	public static ProgressBar getProgressBar(ConsultantActivity activity) {
		return activity.progressBar;
	}

	public static CityInfo getCity(ConsultantActivity activity) {
		return activity.city;
	}

	public static UserInfo2 getUserAccount(ConsultantActivity activity) {
		return activity.userAccount;
	}

	public static TourJsonParser getParser(ConsultantActivity activity) {
		return activity.parser;
	}

	public static Handler getHandler(ConsultantActivity activity) {
		return activity.handler;
	}

	public static int getPage(ConsultantActivity activity) {
		return activity.page;
	}

	private String buildUrl(int page) {

		// Example: page 2 gives apiBaseUrl + "/Travel/guideList/page/2/lng/" + longitude + "/lat/"
		// + latitude. The coordinates are read from the LocationInfo singleton at call time, and
		// the result is also stored in url.
		url = AppConfig.apiBaseUrl + "/Travel/guideList/page/" + page
				+ "/lng/" +LocationInfo.getInstance().getLongitude()
				+ "/lat/"+ LocationInfo.getInstance().getLatitude();

		return url;
	}

	private void startRefreshThread() {

		new Thread(new ConsultantRefreshRunner(this)).start();
	}

	//刷新时调用
	@Override
	public void onRefresh() {

		// Pull-down callback; it runs ConsultantInitRunner, while the first load from onCreate
		// uses ConsultantRefreshRunner.
		new Thread(new ConsultantInitRunner(this)).start();
	}

	/**
	 * Changes a view's visibility, so it has to run on the UI thread. An empty list shows the
	 * text; anything else hides it.
	 */
	public void updateEmptyView(List list) {

		//更新显示文字
		if( list.isEmpty() ) {
			showView.setVisibility(View.VISIBLE);	//显示文本
		} else {
			showView.setVisibility(View.GONE);	//隐藏显示文本
		}
	}

	@Override
	public void onLoadMore() {

		new Thread(new ConsultantNextPageRunner(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.consultant_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.baidu.navisdk.R.layout.nsdk_layout_rg_hud_view);

		userDao = new UserDao(this);
		userAccount = userDao.getUserInfo();

		parser = new TourJsonParser();

		showView = (TextView) findViewById(R.id.consultant_show);

		// The Intent must carry a CityInfo under "city", because its name is handed to the adapter
		// below; without it onCreate fails at the adapter.
		city = (CityInfo) getIntent().getSerializableExtra("city");

		backButton = (ImageView) findViewById(R.id.consultant_back);
		backButton.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.activity_prog); 

		//设置列表显示
		listView = (WfPullListView) findViewById(R.id.listview);
		adapter = new ConsultantListAdapter(this, guides, city.getName());
		listView.setAdapter(adapter);
		listView.setWfOnListViewListener(this);
		listView.setOnItemClickListener(this);

		// Shows the progress bar while the list has no rows yet.
		if( guides.size() == 0 ) {
			progressBar.setVisibility(View.VISIBLE);
		}
		//开始刷新操作
		startRefreshThread();

		// Replaces the listener set on backButton above, since a View keeps a single click
		// listener.
		backButton.setOnClickListener(new ConsultantCloseListener(this));
	}

	//列表项被点击时调用
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 下拉刷新第一项不算
		if (position > 0) {

			// Position 0 is the pull-down header, so rows map to guides shifted by one: position 3
			// opens guides.get(2), passed together with the city.
			Intent intent = new Intent(this, ConsultantDetailsActivity.class);

			intent.putExtra("guide", (Serializable)guides.get(position - 1));

			intent.putExtra("city", city);

			startActivity(intent);
		}
	}
}
