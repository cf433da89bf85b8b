/*
 * Shows the user's block list in pages inside a pull-to-refresh list and opens the profile of a
 * tapped entry. Loading runs on background threads: initViews starts BlackListRefreshRunnable, a
 * pull-down starts BlackListFirstPageLoader, and load-more starts BlackListNextPageLoader. Each of
 * them gets the activity and reaches its page index, list, session, progress bar and handler
 * through the static accessors. ListMessageHandler is created during construction and handles
 * their messages. onCreate creates model before initViews, so model already exists when the first
 * load starts.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solo.pulldown.WfPullListView;
import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserDao;
import unnamed.AppConfig;
import unnamed.BlackListAdapter;
import unnamed.BlackListFirstPageLoader;
import unnamed.BlackListNextPageLoader;
import unnamed.BlackListRefreshRunnable;
import unnamed.ListMessageHandler;
import com.solo.pulldown.PullListener;
import unnamed.UserInfo2;
import unnamed.UserListParser;

@SuppressLint("HandlerLeak")
public class BlackListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullListener {
	private ImageView returnView = null;
	private TextView emptyView = null;
	private ProgressBar progressBar;
	private WfPullListView listView;
	/**
	 * Starts at page 1; the loaders change it through setPageIndex.
	 */
	private int pageIndex = 1;
	public BlackListAdapter adapter;
	/**
	 * The adapter is built over this same list object, and onItemClick indexes into it, so loaders
	 * must change this list rather than replace it.
	 */
	private List blackList = new ArrayList();
	private Handler handler = new ListMessageHandler(this);
	UserDao helper = null;
	public UserListParser model = null;
	private UserInfo2 session = null;

	public static WfPullListView getListView(BlackListActivity activity) {
		return activity.listView;
	}

	/**
	 * Page 2 for uid 7 gives apiBaseUrl + "/Member/myBlack/page/2/uid/7". session must already be
	 * set, because its uid is read here.
	 */
	private String buildPageUrl(int pageIndex) {

		return AppConfig.apiBaseUrl + "/Member/myBlack" + "/page/" + pageIndex
				+ "/uid/" + session.getUid();

	}

	public static void setPageIndex(BlackListActivity activity,
			int index) {
		activity.pageIndex = index;
	}

	public static String getPageUrl(BlackListActivity activity, int index) {
		return activity.buildPageUrl(index);
	}

	public static List getBlackList(BlackListActivity activity) {
		return activity.blackList;
	}

	public static ProgressBar getProgressBar(BlackListActivity activity) {
		return activity.progressBar;
	}

	private void initViews() {
		returnView = (ImageView) findViewById(R.id.img_blacklist_return);
		returnView.setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.shejiao_fujin_show);
		// The session is read here, before loadData, because the page URLs need its uid.
		helper = new UserDao(this);
		session = helper.getUserInfo();
		// 正在加载
		progressBar = (ProgressBar) findViewById(R.id.activity_prog);
		listView = (WfPullListView) findViewById(R.id.listview);
		adapter = new BlackListAdapter(blackList, this);
		listView.setAdapter(adapter);
		listView.setWfOnListViewListener(this);
		listView.setOnItemClickListener(this);
		// On a new activity the list is still empty, so the progress bar is made visible before
		// the first load.
		if (blackList.size() == 0) {
			progressBar.setVisibility(View.VISIBLE);
		}
		loadData();
	}

	public static UserInfo2 getSession(BlackListActivity activity) {
		return activity.session;
	}

	private void loadData() {
        new Thread(new BlackListRefreshRunnable(this)).start();
	}

	public static Handler getHandler(BlackListActivity activity) {
		return activity.handler;
	}

	public static int getPageIndex(BlackListActivity activity) {
		return activity.pageIndex;
	}

	@Override
	public void onLoadMore() {
		new Thread(new BlackListNextPageLoader(this)).start();
	}

	/**
	 * Shows the empty-state text when the given list has no entries and hides it otherwise.
	 */
	public void updateEmptyView(List list) {
		if (list.isEmpty()) {
			emptyView.setVisibility(android.view.View.VISIBLE);
		} else {
			emptyView.setVisibility(android.view.View.GONE);
		}
	}

	@Override
	public void onRefresh() {
		new Thread(new BlackListFirstPageLoader(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_blacklist_return: {
			finish();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.black);
		model = new UserListParser();
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.black_list, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(BlackListActivity.this, DataActivity.class);
		// position 0 is the list header
		if (position > 0) {
			intent.putExtra("who", "other");
			// Because of the header offset, row position 3 maps to blackList entry 2. The profile
			// opens with who="other" and that entry's uid.
			intent.putExtra("user_other_id", ((UserInfo2) blackList.get(position - 1)).getUid());
			startActivity(intent);
		}
	}
}
