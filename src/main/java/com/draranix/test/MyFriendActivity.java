/*
 * Hosts three swipeable pages (friends, follows and fans fragments) under three tab labels that
 * stay in step with the pager. A tab click sets the pager page and restyles the tabs. A swipe
 * reaches onPageSelected, which restyles them too, so both paths go through updateTabs. The back
 * image finishes the screen and the add image opens FindActivity. initTabs and initPager run in
 * onCreate and again in every onResume, so each resume builds new fragments and restyles the tabs
 * with the first one selected.
 */
package com.draranix.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FansListFragment;
import unnamed.FollowFragment;
import unnamed.FriendsFragment;

public class MyFriendActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager viewPager;
	/**
	 * Filled in initPager in the order friends, follows, fans; these indices 0, 1 and 2 are the
	 * ones updateTabs and onClick use.
	 */
	private List<Fragment> fragments = null;
	private TextView friendTextView;
	private TextView followTextView;
	private TextView fansTextView;
	private ImageView backButton;
	private ImageView addButton;

	
	private void initPager() {
		viewPager = (ViewPager) findViewById(R.id.vp_my_friend_viewpager);
		fragments = new ArrayList<Fragment>();
		// 构造适配器
		fragments.add(new FriendsFragment()); 
		fragments.add(new FollowFragment());
		fragments.add(new FansListFragment());
		// The adapter reads the fragments list, so the list is filled first. With three pages no
		// page is more than two away, so an offscreen limit of 3 keeps every page alive once it
		// has been created.
		PageAdapter adapter = new PageAdapter(getSupportFragmentManager());
		// 设定适配器
		viewPager.setAdapter(adapter);
		// 设置要被缓存的页面数，即页面前后加载的页面数。
		viewPager.setOffscreenPageLimit(3);
		// 设置页面切换时的监听器
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Marks only the tab at index as selected and gives each tab one of two backgrounds depending
	 * on whether it is selected. Example: index 1 selects the follow tab and deselects the friend
	 * and fan tabs.
	 */
	private void updateTabs(int index) {
		friendTextView.setSelected(index == 0);
		followTextView.setSelected(index == 1);
		fansTextView.setSelected(index == 2);
		friendTextView
				.setBackgroundResource(index == 0 ? com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_selector_night
						: com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_selector);
		followTextView
				.setBackgroundResource(index == 1 ? com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_out_disabled
						: com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj_pressed_night);
		fansTextView
				.setBackgroundResource(index == 2 ? com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_in_disabled_night
						: com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_in_disabled);
	}

	private void initTabs() {
		backButton = (ImageView) findViewById(R.id.img_my_friend_return);
		backButton.setOnClickListener(this);
		addButton = (ImageView) findViewById(R.id.add_friends_bt);
		addButton.setOnClickListener(this);
		fansTextView = (TextView) findViewById(R.id.tv_my_friend_fensi);
		fansTextView.setOnClickListener(this);
		followTextView = (TextView) findViewById(R.id.tv_my_friend_guanzhu);
		followTextView.setOnClickListener(this);
		friendTextView = (TextView) findViewById(R.id.tv_my_friend_haoyou);
		friendTextView.setOnClickListener(this);
		// The screen starts with the friends tab styled as selected, which matches page 0.
		updateTabs(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_my_friend_return:
			finish();
			break;
		case R.id.tv_my_friend_haoyou:
			viewPager.setCurrentItem(0);
			updateTabs(0);
			break;
		case R.id.tv_my_friend_guanzhu:
			viewPager.setCurrentItem(1);
			updateTabs(1);
			break;
		case R.id.tv_my_friend_fensi:
			viewPager.setCurrentItem(2);
			updateTabs(2);
			break;
		case R.id.add_friends_bt:
			Intent myIntent = new Intent(this, FindActivity.class);
			startActivity(myIntent);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_friend);
		initTabs();
		initPager();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Runs after swipes and after setCurrentItem changes the page, so the tab styles follow the
	 * page that is shown.
	 */
	@Override
	public void onPageSelected(int position) {
		updateTabs(position);
	}

	/**
	 * Serves pages directly from the fragments list, so the page count and order follow that list.
	 */
	class PageAdapter extends FragmentPagerAdapter {

		public PageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			return fragments.get(pos);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initTabs();
		initPager();
	}
}
