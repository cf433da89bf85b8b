/*
 * Shows the user's coupons in two lists, unexpired and expired, after loading them off the main
 * thread. onCreate shows a progress dialog and starts a thread that runs CouponLoadTask with the
 * stored user. The static accessors let outside helpers read and set the user id, coupons, parser
 * and dialog, and call loadData and initViews. loadData posts DateRefreshTask to the handler, so
 * that work runs on the main thread. Backing out while the dialog shows dismisses it and closes
 * the screen.
 */
package com.draranix.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Coupon;
import unnamed.CouponListAdapter;
import unnamed.CouponLoadTask;
import unnamed.CouponParser;
import unnamed.DateRefreshTask;
import unnamed.ListViewHelper;
import unnamed.SwipesBackKeyListener;
import unnamed.UserDao;
import unnamed.UserInfo2;

/**
 * 优惠券界面
 */
public class SwipesActivity extends Activity implements View.OnClickListener {
	private ListView noOverdueList;
	private ListView expiredList;
	private ImageView backButton;
	private TextView noOverdueText;
	private TextView expiredText;
	private CouponParser dataManager;
	private List<Coupon> coupons = new ArrayList<Coupon>();
	private UserDao userManager = null; //用户数据管理对象
	/**
	 * This handler is created while the activity is constructed on the main thread, so any
	 * runnable posted to it runs there; loadData relies on this.
	 */
	private Handler handler = new Handler();
    private ProgressDialog loadingDialog = null;//数据加载对话框
    private String userId = null;
    // 加载对话框的按键监听
    private DialogInterface.OnKeyListener keyListener = new SwipesBackKeyListener(this);

	// 供加载任务访问界面状态
	public static String getUserId(SwipesActivity activity) {
		return activity.userId;
	}

	public static void setUserId(SwipesActivity activity, String userId) {
		activity.userId = userId;
	}

	/**
	 * Replaces the whole list; initViews reads it when it builds the two lists.
	 */
	public static void setCoupons(SwipesActivity activity, List<Coupon> coupons) {
		activity.coupons = coupons;
	}

	public static CouponParser getDataManager(SwipesActivity activity) {
		return activity.dataManager;
	}

	/**
	 * Public entry to loadData, so code outside this class can queue DateRefreshTask on the main
	 * thread.
	 */
	public static void postLoadData(SwipesActivity activity) {
		activity.loadData();
	}

	public static ProgressDialog getLoadingDialog(SwipesActivity activity) {
		return activity.loadingDialog;
	}

	public static void callInitViews(SwipesActivity activity) throws ParseException {
		activity.initViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swipes);
		dataManager = new CouponParser();
		userManager = new UserDao(this);
		UserInfo2 user = userManager.getUserInfo();
		// The indeterminate dialog shows at once. Its content view is then swapped for a custom
		// layout, and the key listener decides what keys do while it shows.
		loadingDialog = ProgressDialog.show(this, null, "加载数据中..", true); // 实例化
		loadingDialog.setOnKeyListener(keyListener);
		loadingDialog.setContentView(R.layout.progress_dialog);
		// Loading runs on a plain new thread, so the main thread stays free while the dialog is
		// up.
		new Thread(new CouponLoadTask(this,user)).start();
	}
	private void loadData() {
	    handler.post(new DateRefreshTask(this));
    }
	//初始化控件
	private void initViews() throws ParseException {
		backButton = (ImageView) findViewById(R.id.yhq_back);
		backButton.setOnClickListener(this);
		noOverdueList = (ListView) findViewById(R.id.yhq_no_overdue);
		noOverdueText = (TextView) findViewById(R.id.yhq_no_overdue_tv);
		expiredList = (ListView) findViewById(R.id.yhq_expired);
		expiredText = (TextView) findViewById(R.id.yhq_expired_tv);
		// Each list either shows its empty-state text or gets an adapter. The adapter also
		// receives that text view and a flag: 0 for unexpired, 1 for expired.
		if(getNoOverdueCoupons().size() == 0) {
			noOverdueText.setVisibility(View.VISIBLE);
		} else {
			noOverdueText.setVisibility(View.GONE);
			CouponListAdapter noOverAdapter = new CouponListAdapter(this, getNoOverdueCoupons(), noOverdueList, noOverdueText, 0);
			noOverdueList.setAdapter(noOverAdapter);
			new ListViewHelper();
			ListViewHelper.setListViewHeightByChildren(noOverdueList);
		}
		
		if(getExpiredCoupons().size() == 0) {
			expiredText.setVisibility(View.VISIBLE);
		} else {
			expiredText.setVisibility(View.GONE);
			CouponListAdapter expiredAdapter = new CouponListAdapter(this, getExpiredCoupons(), expiredList, expiredText, 1);
			expiredList.setAdapter(expiredAdapter);
			new ListViewHelper();
			ListViewHelper.setListViewHeightByChildren(expiredList);
		}
	}
	
	/**
	 * 获取过期优惠券
	 */
	private List<Coupon> getExpiredCoupons() {
		List<Coupon> expiredList = new ArrayList<Coupon>();
		for(int i = 0; i < coupons.size(); i++) {
			// Only state "1" counts as expired and only "0" as unexpired, so a coupon with any
			// other state is in neither list. For example, states 0, 1, 0 give two unexpired
			// coupons and one expired.
			if(coupons.get(i).getOverdueState().equals("1"))
			expiredList.add(coupons.get(i));
		}
		return expiredList;
	}
	
	/**
	 * 获取未过期优惠券
	 */
	private List<Coupon> getNoOverdueCoupons() {
		// Builds a new list on each call, so the two calls in initViews produce two separate
		// lists.
		List<Coupon> noOverdueList = new ArrayList<Coupon>();
		for(int i = 0; i < coupons.size(); i++) {
			if(coupons.get(i).getOverdueState().equals("0")) {
				noOverdueList.add(coupons.get(i));
			}
			
		}
		return noOverdueList;
	}
	
	// 关闭加载对话框并结束界面
    public void dismissLoading() {
        // Acts only while the activity is not finishing and the dialog is showing, so a second
        // call does nothing. It closes the screen as well as the dialog.
        if (!this.isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While data is loading, back cancels the whole screen rather than just hiding the dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            dismissLoading();
        } else {
            super.onBackPressed();
        }
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.yhq_back://返回按钮
			finish();
			break;
		}
	}
}
