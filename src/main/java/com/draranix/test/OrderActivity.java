/*
 * Hosts a two-page pager, with buyer orders at index 0 and seller orders at index 1, two tab
 * labels above it and a return button. Tab clicks move the pager and page swipes call
 * onPageSelected, and both paths end in selectTab, so the highlighted tab follows the shown page.
 * onCreate must run initViews before initViewPager. initViews calls selectTab(0) on the tab views
 * it has just found, while onClick needs viewPager, which only initViewPager sets.
 */
package com.draranix.test;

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

import unnamed.BuyerOrderTabsFragment;
import unnamed.SellerOrderTabsFragment;

public class OrderActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private ViewPager viewPager;
	private List fragments;
	private TextView buyerTab;
	private TextView sellerTab;
	private ImageView returnButton;

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vp_buyer_seller_viewpager);
		fragments = new ArrayList();
		fragments.add(new BuyerOrderTabsFragment());
		fragments.add(new SellerOrderTabsFragment());
		OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// A limit of 2 keeps both fragments alive off screen, so switching tabs does not recreate
		// either page.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Marks exactly one tab as selected and gives it the night variant of its background drawable;
	 * for example, index 1 selects sellerTab and gives buyerTab its plain drawable.
	 */
	private void selectTab(int index) {
		buyerTab.setSelected(index == 0);
		sellerTab.setSelected(index == 1);
		buyerTab.setBackgroundResource(index == 0 ? com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_selector_night : com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_selector); 
		sellerTab.setBackgroundResource(index == 1 ? com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_in_disabled_night : com.baidu.navisdk.R.drawable.nsdk_drawable_rg_btn_zoom_in_disabled);
	}

	private void initViews() {
		returnButton = (ImageView) findViewById(R.id.img_order_return);
		returnButton.setOnClickListener(this);
		sellerTab = (TextView) findViewById(R.id.tv_seller);
		sellerTab.setOnClickListener(this);
		buyerTab = (TextView) findViewById(R.id.tv_buyer);
		buyerTab.setOnClickListener(this);
		selectTab(0);
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.img_order_return:
			finish();
			break;
		case R.id.tv_buyer:
			viewPager.setCurrentItem(0);
			selectTab(0);
			break;
		case R.id.tv_seller:
			viewPager.setCurrentItem(1);
			selectTab(1);
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order);
		initViews();
		initViewPager();
	}

	public void onPageScrollStateChanged(int arg0) {

	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	public void onPageSelected(int index) {
		selectTab(index);
	}

	class OrderPagerAdapter extends FragmentPagerAdapter {
		public OrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			// The positions returned here must match the tab indexes used by selectTab and
			// onClick, or the highlighted tab and the shown page drift apart.
			return (Fragment) fragments.get(index);
		}

		public int getCount() {
			return fragments.size();
		}
	}
}
