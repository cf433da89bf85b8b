/*
 * Lists the user's evaluations in a pull-to-refresh list and loads the data on background threads.
 * onCreate binds views, reads the stored user, attaches an adapter built over the items list and
 * starts an EvaluationRefreshRunnable. Pulling down starts an EvaluationLoadRunnable, and loading
 * more starts an EvaluationLoadMoreRunnable, each on its own thread. The page number, items,
 * adapter, handler and progress bar are shared through static accessors, and buildPageUrl forms
 * each request address from the current page and the user's uid.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solo.pulldown.WfPullListView;
import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuyerOrderAdapter;
import unnamed.EvaluationHandler;
import unnamed.EvaluationLoadMoreRunnable;
import unnamed.EvaluationLoadRunnable;
import unnamed.EvaluationRefreshRunnable;
import unnamed.OrderParser;
import com.solo.pulldown.PullListener;
import unnamed.AppConfig;
import unnamed.UserDao;
import unnamed.UserInfo2;

// 我的评论
@SuppressLint("HandlerLeak")
public class MyEvaluationActivity extends Activity implements View.OnClickListener,
		PullListener {
	private ImageView myPinglunBack;
	private WfPullListView listView;
	/**
	 * Current page, starting at 1; in this class it changes only through setPage.
	 */
	private int page = 1;
	private List items = new ArrayList();
	private BuyerOrderAdapter adapter;
	 private UserInfo2 userInfo = null;
	 private UserDao userManager = null;
	/**
	 * Created while the activity is constructed on the main thread, so it handles its messages
	 * there; getHandler exposes it.
	 */
	private Handler myHandler = new EvaluationHandler(this);
	private ProgressBar progressBar;
	public OrderParser dataStore;
	private TextView show;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_my_evaluation_return_key:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myevaluation);
		bindViews();
		userManager = new UserDao(this);
		userInfo = userManager.getUserInfo();
		dataStore = new OrderParser();
		progressBar = (ProgressBar) findViewById(R.id.activity_prog);
		listView = (WfPullListView) findViewById(R.id.listview);
		listView.setWfOnListViewListener(this);
		// The adapter receives the same list object that getItems returns.
		adapter = new BuyerOrderAdapter(items,this);
		listView.setAdapter(adapter);
		// The progress bar is made visible when no items are held yet.
		if(items.size() == 0){
			progressBar.setVisibility(View.VISIBLE);
		}
		loadData();
	}

	private void loadData() {
		new Thread(new EvaluationRefreshRunnable(this)).start();
	}

	private void bindViews() {
		myPinglunBack = (ImageView) findViewById(R.id.img_my_evaluation_return_key);
		myPinglunBack.setOnClickListener(this);
		show = (TextView) findViewById(R.id.wode_show);
	}

	// 构造一个进行分页处理的URL
	private String buildPageUrl(int p) {
		// The address uses the page field and dereferences userInfo, so it needs a stored user.
		// Example: page 2 and uid 7 give apiBaseUrl + "/Order/myEvaluation/page/2/uid/7".
		return AppConfig.apiBaseUrl + "/Order/myEvaluation/page/" + page
				+ "/uid/" + userInfo.getUid();
	}

	@Override
	public void onRefresh() {
		new Thread(new EvaluationLoadRunnable(this)).start();
	}

	/**
	 * An empty list makes the empty-state text visible, and a non-empty list removes it from
	 * layout with GONE.
	 */
	public void updateEmptyView(List list) {
		if (list.isEmpty()) {
			show.setVisibility(View.VISIBLE);
		} else {
			show.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadMore() {
		new Thread(new EvaluationLoadMoreRunnable(this)).start();
	}

	public static WfPullListView getListView(MyEvaluationActivity activity) {
		return activity.listView;
	}

	public static void setPage(MyEvaluationActivity activity, int page) {
		activity.page = page;
	}

	public static void setAdapter(MyEvaluationActivity activity, BuyerOrderAdapter adapter) {
		activity.adapter = adapter;
	}

	/**
	 * Static form of the private buildPageUrl, so code outside the class can build page addresses.
	 */
	public static String buildPageUrl(MyEvaluationActivity activity, int p) {
		return activity.buildPageUrl(p);
	}

	public static List getItems(MyEvaluationActivity activity) {
		return activity.items;
	}

	public static BuyerOrderAdapter getAdapter(MyEvaluationActivity activity) {
		return activity.adapter;
	}

	public static ProgressBar getProgressBar(MyEvaluationActivity activity) {
		return activity.progressBar;
	}

	public static UserInfo2 getUser(MyEvaluationActivity activity) {
		return activity.userInfo;
	}

	public static Handler getHandler(MyEvaluationActivity activity) {
		return activity.myHandler;
	}

	public static int getPage(MyEvaluationActivity activity) {
		return activity.page;
	}

}
