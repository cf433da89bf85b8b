/*
 * Shows three order lists in a pager under three text tabs, with tab index 0 to 2 matching page
 * position. onCreateView inflates the layout, then initTabs binds the tabs and makes this fragment
 * their click listener, then initPager builds the page list and adapter. A tab click stores its
 * index in currentTab, moves the pager to that page and recolors the tabs. The tab order and the
 * order of fragments added in initPager must therefore stay the same.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.draranix.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的界面
 */
public class BuyerOrderTabsFragment extends Fragment implements View.OnClickListener {
	/**
	 * Tabs for indexes 0, 1 and 2, in the same order as the pages added in initPager.
	 */
	private TextView unpaidTab, paidTab, incompleteTab;

	private NoScrollViewPager pager;

	/**
	 * Page fragments in tab order; filled in initPager and read by OrderPagerAdapter on every
	 * call.
	 */
	private List pages;

	/**
	 * Selected tab index; initPager opens this page, so a new view on the same instance returns to
	 * the last clicked tab.
	 */
	private int currentTab = 0;

	class OrderPagerAdapter extends FragmentPagerAdapter {

		public OrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return (Fragment) pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}
	}

	/**
	 * Gives the tab at tabIndex the highlight color and the other tabs the default color; an index
	 * outside 0 to 2 leaves all three in the default color.
	 */
	private void updateTabColors(int tabIndex) {
		int defaultColor = getActivity().getResources().getColor(
				R.color.progress_tip_text);
		int currentColor = getActivity().getResources().getColor(
				R.color.confirm_networking_tv);

		unpaidTab.setTextColor(tabIndex == 0 ? currentColor : defaultColor);
		paidTab.setTextColor(tabIndex == 1 ? currentColor : defaultColor);
		incompleteTab.setTextColor(tabIndex == 2 ? currentColor : defaultColor);
	}

	private void initPager(View v) {
		pager = (NoScrollViewPager) v
				.findViewById(com.draranix.friends.R.id.vp_buyer_viewpager);
		pages = new ArrayList();
		pages.add(new UnpaidOrderFragment());
		pages.add(new PaidOrderFragment());
		pages.add(new FinishedOrderFragment());
		OrderPagerAdapter adapter = new OrderPagerAdapter(getChildFragmentManager());
		pager.setAdapter(adapter);
		// With three pages, a limit of 3 keeps the other pages loaded while one is shown, so each
		// list keeps its data across tab switches.
		pager.setOffscreenPageLimit(3);
		pager.setCurrentItem(currentTab);

		// Replaces the tab-0 coloring set by initTabs with the stored tab's coloring.
		updateTabColors(currentTab);
	}

	private void initTabs(View v) {
		unpaidTab = (TextView) v.findViewById(com.draranix.friends.R.id.tv_buyer_weizhifu);
		unpaidTab.setOnClickListener(this);
		paidTab = (TextView) v.findViewById(com.draranix.friends.R.id.tv_buyer_yizhifu);
		paidTab.setOnClickListener(this);
		incompleteTab = (TextView) v.findViewById(com.draranix.friends.R.id.tv_buyer_weiwancheng);
		incompleteTab.setOnClickListener(this);

		updateTabColors(0);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case com.draranix.friends.R.id.tv_buyer_weizhifu:
			currentTab = 0;
			pager.setCurrentItem(currentTab);
			updateTabColors(currentTab);
			break;
		case com.draranix.friends.R.id.tv_buyer_yizhifu:
			currentTab = 1;
			pager.setCurrentItem(currentTab);
			updateTabColors(currentTab);
			break;
		case com.draranix.friends.R.id.tv_buyer_weiwancheng:
			currentTab = 2;
			pager.setCurrentItem(currentTab);
			updateTabColors(currentTab);
			break;
		// Clicks from any other view change nothing.
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		View v = inflater.inflate(R.layout.nsdk_layout_rg_bubble_view, container,
				false);
		
		// initTabs must run first, because initPager calls updateTabColors, which needs the tab
		// views bound.
		initTabs(v);
		initPager(v);

		return v;
	}
}
