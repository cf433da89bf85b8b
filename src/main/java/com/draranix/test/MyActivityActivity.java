/*
 * Shows the signed-in user's event list in a grid behind a loading dialog. onCreate calls
 * initViews, which reads the stored user, shows the progress dialog and starts a RefreshRunnable
 * on a new thread. loadEvents sends an authenticated request for that user's events. refreshView
 * posts a ListUpdateTask to the main-thread handler. The item list, adapter, grid, empty-state
 * text and dialog are private, and code outside the class reaches them through the static
 * accessors at the end.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityListAdapter;
import unnamed.AppConfig;
import unnamed.FinishClickListener;
import unnamed.KeyDismissListener;
import unnamed.ListLoadCallback;
import unnamed.ListUpdateTask;
import unnamed.PlaceJsonParser;
import unnamed.RefreshRunnable;
import unnamed.UserDao;
import unnamed.UserInfo2;

// 我的活动页面
public class MyActivityActivity extends Activity {
	private ImageView activitiBack;
	private ProgressDialog pDialog = null;
	private List itemData = new ArrayList();
	private ActivityListAdapter adapter;
	/**
	 * A Handler built with no looper argument binds to the thread that constructs the activity,
	 * which is the main thread, so tasks posted to it may touch views.
	 */
	private Handler myHandler = new Handler();// 用于投递界面刷新任务的Handler对象
	private GridView gridView;
	private TextView show;
	UserDao userManager = null;
	private UserInfo2 userInfo = null;
	public PlaceJsonParser dataPaser = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_activity);
		initViews();
	}

	private DialogInterface.OnKeyListener onKeyListener = new KeyDismissListener(this);

	private void initViews() {
		userManager = new UserDao(this);
		userInfo = userManager.getUserInfo();
		dataPaser = new PlaceJsonParser();
		activitiBack = (ImageView) findViewById(R.id.activity_back);
		activitiBack.setOnClickListener(new FinishClickListener(this));
		show = (TextView) findViewById(R.id.activity_show);
		gridView = (GridView) findViewById(R.id.activity_grid);
		// The dialog is indeterminate; its content is swapped for a custom layout and the key
		// listener is attached before the worker thread starts, so the dialog is already showing
		// while data loads.
		pDialog = ProgressDialog.show(this, null, "加载数据中...", true);
		pDialog.setOnKeyListener(onKeyListener);
		pDialog.setContentView(R.layout.progress_dialog);
		new Thread(new RefreshRunnable(this)).start();
	}
	
	private void loadEvents() {
		// Without a stored user no request is made. Example: uid 42 gives apiBaseUrl +
		// "/User/myEvent/uid/42", sent with that user's auth name and key.
		if (null != userInfo) {
			String url = AppConfig.apiBaseUrl + "/User/myEvent/uid/" + userInfo.getUid();
			ListLoadCallback task = new ListLoadCallback(this, userInfo.getAuthName(), userInfo.getAuthKey());
			task.execute(url);
		}
	}

	// 刷新View
	private void refreshView() {
		myHandler.post(new ListUpdateTask(this));
	}

	/**
	 * Acts only when the activity is not already finishing and the dialog is showing: it dismisses
	 * the dialog and then finishes the whole activity. Otherwise it does nothing.
	 */
	public void closeLoading() {
		if (!isFinishing()) {
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// While loading, back leaves the screen through closeLoading instead of using the default
		// handling.
		if (pDialog != null && pDialog.isShowing()) {
			closeLoading();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * These static wrappers let code outside the class call the private loadEvents and refreshView
	 * and read or replace the private fields.
	 */
	public static void startLoadEvents(MyActivityActivity activity) {
		activity.loadEvents();
	}

	public static void setItemData(MyActivityActivity activity, List data) {
		activity.itemData = data;
	}

	public static void setAdapter(MyActivityActivity activity, ActivityListAdapter adapter) {
		activity.adapter = adapter;
	}

	public static List getItemData(MyActivityActivity activity) {
		return activity.itemData;
	}

	public static TextView getShowView(MyActivityActivity activity) {
		return activity.show;
	}

	public static void postRefreshView(MyActivityActivity activity) {
		activity.refreshView();
	}

	public static ProgressDialog getProgressDialog(MyActivityActivity activity) {
		return activity.pDialog;
	}

	public static GridView getGridView(MyActivityActivity activity) {
		return activity.gridView;
	}

	public static ActivityListAdapter getAdapter(MyActivityActivity activity) {
		return activity.adapter;
	}
}
