/*
 * Runs a four-tab main screen in which each bottom tab shows one of four fragments declared in the
 * main layout. onCreate reads the "number" extra into startTab, records itself in
 * AppState.activity, initializes the push SDK, starts startTask on a new thread, then looks up the
 * fragments and tab views. A startTab of 2 opens the third tab and any other value opens the
 * first. Tab clicks pass one index to both switchFragment and updateTabStyle, so the visible
 * fragment and the highlighted tab stay paired. The static accessors give outside code access to
 * the location client and configureLocation, and onStop stops that client.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.igexin.sdk.PushManager;
import com.draranix.friends.R;

import io.rong.imkit.RongIM;

import unnamed.AppState;
import unnamed.FirstActivityInitRunnable;

@SuppressLint("HandlerLeak")
public class FirstActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Assigned in initFragments from fragments already in the inflated layout, before any tab
	 * switch can run.
	 */
	Fragment socialFragment, banyouFragment, discoverFragment, mineFragment;
	private TextView tab_friends, tab_tour, tab_found, tab_mine;

	/** 从哪一个tab进入，默认进入第一个 */
	private int startTab;
	/**
	 * Never created in this class; it is assigned only through setLocationClient, and onStop and
	 * configureLocation both call it, so it must be set before either runs.
	 */
	private LocationClient locationClient;

	int now_tab = 0;

	/**
	 * These two values are passed to the option built in configureLocation; "bd09ll" is one of the
	 * coordinate type names the Baidu location library accepts.
	 */
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String coordType = "bd09ll";

	/**
	 * Started on a plain background thread in onCreate, after push initialization and before the
	 * fragments and tabs are set up.
	 */
	private Runnable startTask = new FirstActivityInitRunnable(this);

	/**
	 * 用于判断是否退出程序
	 */
	private long exitProgTime = 0;

	private void configureLocation() {
		// A fresh option is built on every call and replaces the client's current one; the scan
		// span of 5000 asks for a location fix every 5000 ms, and address details are requested as
		// well.
		LocationClientOption locationOption = new LocationClientOption();

		// 设置定位模式
		locationOption.setLocationMode(locationMode);
		/* 设置百度坐标 */
		locationOption.setCoorType(coordType);
		/* 设定时间间隔 */
		locationOption.setScanSpan(5000);

		locationOption.setIsNeedAddress(true);

		locationClient.setLocOption(locationOption);
	}

	/**
	 * All four fragments are hidden, then only the one chosen by select is shown. A select outside
	 * 0..3 shows none.
	 */
	private void switchFragment(int select) {
		FragmentTransaction transaction = this.getSupportFragmentManager()
				.beginTransaction();
		// Hiding all four first means the previously visible tab needs no tracking; the one to
		// show is then re-shown in the same transaction.
		transaction.hide(socialFragment);
		transaction.hide(banyouFragment);
		transaction.hide(discoverFragment);
		transaction.hide(mineFragment);

		switch (select) {
		case 0:
			transaction.show(socialFragment);
			break;

		case 1:
			transaction.show(banyouFragment);
			break;

		case 2:
			transaction.show(discoverFragment);
			break;

		case 3:
			transaction.show(mineFragment);
			break;
		}

		transaction.commit();
	}

	/**
	 * configureLocation is private, so this is the way outside code applies the location option;
	 * the client must already be set or the call fails.
	 */
	public static void applyLocationOption(FirstActivity activity) {
		activity.configureLocation();
	}

	public static void setLocationClient(FirstActivity activity,
			LocationClient locationClient) {
		activity.locationClient = locationClient;
	}

	public static LocationClient getLocationClient(FirstActivity activity) {
		return activity.locationClient;
	}

	/**
	 * Must run after setContentView, because the fragments are found by id in that layout. Only
	 * startTab 2 picks the third fragment; 0, 1, 3 or a missing extra all open the first.
	 */
	private void initFragments() {
		socialFragment = this.getSupportFragmentManager().findFragmentById(
				R.id.shejiao_fragment);
		banyouFragment = this.getSupportFragmentManager().findFragmentById(
				R.id.banyou_fragment);
		discoverFragment = this.getSupportFragmentManager().findFragmentById(
				R.id.faxian_fragment);
		mineFragment = this.getSupportFragmentManager().findFragmentById(R.id.wode_fragment);

		// 根据startTab初始化Fragment
		if (startTab != 2) {
			// 正常启动第一个fragment
			this.switchFragment(0);
		} else {
			// 正常启动第三个fragment
			this.switchFragment(2);
		}
	}

	/**
	 * Only the tab at tabNumber is marked selected and coloured #ffc125, and every other tab is
	 * set white. Drawables are reloaded from resources on each call. A tabNumber outside 0..3
	 * leaves all four tabs unselected and white.
	 */
	private void updateTabStyle(int tabNumber) {
		tab_friends.setSelected(tabNumber == 0);
		tab_tour.setSelected(tabNumber == 1);
		tab_found.setSelected(tabNumber == 2);
		tab_mine.setSelected(tabNumber == 3);

		// In each of the four pairs below, the first drawable declared is the one given to the tab
		// while it is selected, whatever its variable name says.
		Drawable img_off = getResources()
				.getDrawable(
						com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_net_refresh_newbie);
		Drawable img_on = getResources()
				.getDrawable(
						com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj);

		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		img_off.setBounds(0, 0, img_off.getMinimumWidth(),
				img_off.getMinimumHeight());
		img_on.setBounds(0, 0, img_on.getMinimumWidth(),
				img_on.getMinimumHeight());
		tab_friends.setCompoundDrawables(null, (tabNumber == 0) ? img_off
				: img_on, null, null);

		Drawable bottom_1_off = getResources().getDrawable(R.drawable.tour_big);
		Drawable bottom_1_on = getResources().getDrawable(R.drawable.tourt_min);

		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		bottom_1_off.setBounds(0, 0, bottom_1_off.getMinimumWidth(),
				bottom_1_off.getMinimumHeight());
		bottom_1_on.setBounds(0, 0, bottom_1_on.getMinimumWidth(),
				bottom_1_on.getMinimumHeight());
		tab_tour.setCompoundDrawables(null,
				(tabNumber == 1) ? bottom_1_off : bottom_1_on, null, null);

		Drawable bottom_on = getResources()
				.getDrawable(
						com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_pressed);
		Drawable bottom_off = getResources()
				.getDrawable(
						com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_pressed_night);

		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		bottom_on.setBounds(0, 0, bottom_on.getMinimumWidth(),
				bottom_on.getMinimumHeight());
		bottom_off.setBounds(0, 0, bottom_off.getMinimumWidth(),
				bottom_off.getMinimumHeight());
		tab_found.setCompoundDrawables(null,
				(tabNumber == 2) ? bottom_on : bottom_off, null, null);

		Drawable bottom_3_on = getResources()
				.getDrawable(
						com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_its_horizontal_night);
		Drawable bottom_3_off = getResources()
				.getDrawable(
						com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_net_refresh);

		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		bottom_3_on.setBounds(0, 0, bottom_3_on.getMinimumWidth(),
				bottom_3_on.getMinimumHeight());
		bottom_3_off.setBounds(0, 0, bottom_3_off.getMinimumWidth(),
				bottom_3_off.getMinimumHeight());
		tab_mine.setCompoundDrawables(null,
				(tabNumber == 3) ? bottom_3_on : bottom_3_off, null, null);

		int color_white = Color.parseColor("#ffffff");
		int color_y = Color.parseColor("#ffc125");
		tab_friends.setTextColor((tabNumber == 0) ? color_y : color_white);
		tab_tour.setTextColor((tabNumber == 1) ? color_y : color_white);
		tab_found.setTextColor((tabNumber == 2) ? color_y : color_white);
		tab_mine.setTextColor((tabNumber == 3) ? color_y : color_white);
	}

	/**
	 * Uses the same startTab test as initFragments, so the highlighted tab matches the fragment
	 * shown at start.
	 */
	private void initTabs() {
		tab_friends = (TextView) findViewById(R.id.tv_friends);
		tab_friends.setOnClickListener(this);
		tab_tour = (TextView) findViewById(R.id.tv_tour);
		tab_tour.setOnClickListener(this);
		tab_found = (TextView) findViewById(R.id.tv_found);
		tab_found.setOnClickListener(this);
		tab_mine = (TextView) findViewById(R.id.tv_mine);
		tab_mine.setOnClickListener(this);

		if (startTab != 2) {
			this.updateTabStyle(0);
		} else {
			this.updateTabStyle(2);
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch passes the same index to both calls; changing one without the other would
		// leave one fragment shown under a different highlighted tab.
		switch (v.getId()) {
		case R.id.tv_friends:
			this.switchFragment(0);
			this.updateTabStyle(0);
			break;
		case R.id.tv_tour:
			this.switchFragment(1);
			this.updateTabStyle(1);
			break;
		case R.id.tv_found:
			this.switchFragment(2);
			this.updateTabStyle(2);
			break;
		case R.id.tv_mine:
			this.switchFragment(3);
			this.updateTabStyle(3);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.main);

		// Cleared in onDestroy only while it still points at this instance, so a newer instance
		// that registered itself is not wiped out.
		AppState.activity = this;

		Intent intent = getIntent();
		// Defaults to 0, the first tab, when the launching intent carries no "number" extra.
		startTab = intent.getIntExtra("number", 0);

		/* 推送 */
		PushManager.getInstance().initialize(getApplicationContext());
		// 启动一条子线程
		new Thread(startTask).start();

		// The background task was already started above, so it may run while the fragments and
		// tabs are being set up.
		this.initFragments();
		this.initTabs();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press, or any press more than 2000 ms after the last recorded one, shows
		// a toast and records the time. Because exitProgTime starts at 0, the very first press
		// always takes that path. Example: presses at 10000 and 11500 ms differ by 1500, which is
		// not over 2000, so the second press disconnects chat, sends the home intent and ends the
		// process.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitProgTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
						.show();
				exitProgTime = System.currentTimeMillis();
			} else {
				RongIM.getInstance().disconnect();

				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
				System.exit(0);
			}
			// super.onKeyDown is skipped on this path, so the default back handling does not
			// finish the activity.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs every time the screen stops being visible, not only when it is destroyed.
		locationClient.stop();
	}

	@Override
	protected void onDestroy() {
		if (AppState.activity == this) {
			AppState.activity = null;
		}
		super.onDestroy();
	}
}
