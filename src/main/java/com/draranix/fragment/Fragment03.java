/*
 * Runs the discover screen: onCreateView wires the three tabs, the search view and a two-page
 * ViewPager, then starts on the all tab. Tab clicks and swipes both end in selectTab, which keeps
 * the tab highlight in step with what is visible: the photo wall, or the pager and search. Search
 * starts a filter screen for the page showing, and onActivityResult hands its result to the page
 * fragment that pageFragment finds in the child FragmentManager.
 */
package com.draranix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draranix.customSearch.BaseCustomActivity;
import com.draranix.friends.R;
import com.draranix.test.ChagecityActivity;

import unnamed.ActivityListFragment;
import unnamed.PlaceListFragment;

/**
 * 发现: 全部 shows the events photo wall (my_scroll_view); 活动 (page 0) and 基地 (page 1) are the
 * pages of faxian_viewpager. Search opens the filter of the page shown: the city picker for events
 * (result 1004) or the place filter (result 1006), whose result goes to that page's loadCity.
 */
public class Fragment03 extends Fragment implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	private TextView allTab, activityTab, baseTab;
	private View searchView;
	private View scrollView;
	private ViewPager viewPager;
	/**
	 * Handed to the pager only when getItem is asked to create page 0; after recreation the pager
	 * may hold a restored instance instead, which is why results go through pageFragment.
	 */
	private ActivityListFragment activityFragment = new ActivityListFragment();
	private PlaceListFragment placeFragment = new PlaceListFragment();

	class PagerAdapter extends FragmentPagerAdapter {
		PagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public Fragment getItem(int position) {
			// Only 0 and 1 arrive here, since getCount is 2; 1 gives the place list.
			return position == 0 ? activityFragment : placeFragment;
		}

		@Override
		public int getCount() {
			return 2;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.faxian, container, false);
		allTab = (TextView) rootView.findViewById(R.id.tv_faxian_all);
		allTab.setOnClickListener(this);
		activityTab = (TextView) rootView.findViewById(R.id.tv_faxian_activity);
		activityTab.setOnClickListener(this);
		baseTab = (TextView) rootView.findViewById(R.id.tv_faxian_base);
		baseTab.setOnClickListener(this);
		searchView = rootView.findViewById(R.id.tv_faxian_search);
		searchView.setOnClickListener(this);
		scrollView = rootView.findViewById(R.id.my_scroll_view);
		viewPager = (ViewPager) rootView.findViewById(R.id.faxian_viewpager);
		// The child manager owns the pages, and pageFragment must search this same manager.
		viewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
		viewPager.setOnPageChangeListener(this);
		// Must run after every view is found, since selectTab touches the scroll view, the pager
		// and the search view.
		selectTab(allTab);
		return rootView;
	}

	/** 全部 shows the photo wall and hides the pager and search; the other two do the opposite. */
	private void selectTab(TextView tab) {
		for (TextView t : new TextView[] { allTab, activityTab, baseTab }) {
			t.setSelected(t == tab);
			t.setTextColor(getResources().getColor(
					t == tab ? R.color.progress_cycle_normal : R.color.progress_tip_text));
		}
		scrollView.setVisibility(tab == allTab ? View.VISIBLE : View.GONE);
		viewPager.setVisibility(tab == allTab ? View.GONE : View.VISIBLE);
		// Search shows only together with the pager, so a search click always has page 0 or 1 to
		// act on.
		searchView.setVisibility(tab == allTab ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_faxian_all:
			selectTab(allTab);
			break;
		case R.id.tv_faxian_activity:
			// setCurrentItem fires onPageSelected only when the page changes, so selectTab is
			// still called here for when page 0 was already current behind the all tab.
			viewPager.setCurrentItem(0);
			selectTab(activityTab);
			break;
		case R.id.tv_faxian_base:
			viewPager.setCurrentItem(1);
			selectTab(baseTab);
			break;
		case R.id.tv_faxian_search:
			if (viewPager.getCurrentItem() == 0) {
				Intent intent = new Intent(getActivity(), ChagecityActivity.class);
				intent.putExtra("type", "activity");
				startActivityForResult(intent, 1003);
			} else {
				startActivityForResult(new Intent(getActivity(), BaseCustomActivity.class), 1005);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match; a filter closed without its result code leaves the page
		// unchanged.
		if (requestCode == 1003 && resultCode == 1004) {
			((ActivityListFragment) pageFragment(0, activityFragment)).loadCity(0, data.getStringExtra("result"));
		} else if (requestCode == 1005 && resultCode == 1006) {
			((PlaceListFragment) pageFragment(1, placeFragment)).loadCity(1, data.getStringExtra("result"));
		}
	}

	/** The page the pager's FragmentManager holds for position, else the field one. */
	private Fragment pageFragment(int position, Fragment fallback) {
		// FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so position
		// 1 finds the place page the pager actually shows.
		Fragment page = getChildFragmentManager().findFragmentByTag(
				"android:switcher:" + viewPager.getId() + ":" + position);
		// Null before the pager has created that page, and the field instance is used then.
		return page != null ? page : fallback;
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position == 0 ? activityTab : baseTab);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
