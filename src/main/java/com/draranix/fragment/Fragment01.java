/*
 * Runs a social screen with three swipeable pages (nearby, group, dynamic), matching tab labels, a
 * location label and a search button. The currentTab string is the shared state: tab clicks, page
 * swipes and search activity results all write it, and initTabs and initPager read it to restore
 * the highlighted tab and the shown page. onCreateView must run before any click or broadcast
 * because it finds the views and builds the pager, and onResume rebuilds both from currentTab. A
 * location broadcast receiver refreshes the address text until onDestroyView unregisters it.
 */
package com.draranix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.navisdk.R;
import com.draranix.customSearch.FujinCustomActivity;
import com.draranix.customSearch.QunzuCustomActivity;
import com.draranix.test.ChagecityActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityInfo;
import unnamed.CityListParser;
import unnamed.CommonUtils;
import unnamed.DynamicTabsFragment;
import unnamed.GroupListFragment;
import unnamed.IdNameItem;
import unnamed.LocationInfo;
import unnamed.NearbyFragment;
import unnamed.UserDao;

public class Fragment01 extends Fragment implements ViewPager.OnPageChangeListener,
        android.view.View.OnClickListener {

    private TextView locationView; // 定位信息
    private TextView fujinTab, qunzuTab, dongtaiTab; // 附近，群组，动态
    private View searchView; // 搜索按钮

    List fragments = null; // 三个页面
    ViewPager viewPager; // 横向滚动API包
    FragmentPagerAdapter pagerAdapter; // 绑定适配器

    NearbyFragment nearbyFragment;
    GroupListFragment groupFragment;
    DynamicTabsFragment tabsFragment;

    /**
     * Loaded from UserDao in onCreateView.
     */
    IdNameItem cityItem;

    // 当前选中的选项卡
    private String currentTab = "附近";

    CityListParser cityParser = null;

    List firstList = null;
    List secondList = null;
    List thirdList = null;
    CityInfo cityInfo = null;
    View rootView;

    View placeholderView = null;
    View placeholderView2 = null;

    UserDao userDao;
    /**
     * 定位广播接收者
     */
    LocationReceiver locationReceiver;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1007 comes from the group search and 1011 from the nearby search, both started
        // in onClick. Result 1008 or 1009 for 1007 selects the group tab, and 1012 for 1011
        // selects nearby. Any other pair leaves currentTab as it was. The choice takes effect when
        // onResume next rebuilds the pager and tabs.
        if (requestCode == 1007 && resultCode == 1008) {
            currentTab = "群组";
        } else if (requestCode == 1007 && resultCode == 1009) {
            currentTab = "群组";
        } else if (requestCode == 1011 && resultCode == 1012) {
            currentTab = "附近";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.draranix.friends.R.id.img_shejiao_didian:
                // The location label opens the city-change screen without waiting for a result.
                Intent intent = new Intent(getActivity(), ChagecityActivity.class);
                startActivity(intent);
                break;
            case com.draranix.friends.R.id.tv_shejiao_fujin:
                //当前页面显示第一个
                viewPager.setCurrentItem(0);
                currentTab = "附近";
                updateTabs(0);
                searchView.setVisibility(View.VISIBLE);
                break;
            case com.draranix.friends.R.id.tv_shejiao_qunzu:
                //当前页面显示第二个
                viewPager.setCurrentItem(1);
                currentTab = "群组";
                updateTabs(1);
                searchView.setVisibility(View.VISIBLE);
                break;
            case com.draranix.friends.R.id.tv_shejiao_dongtai:
                //当前页面显示第三个
                viewPager.setCurrentItem(2);
                currentTab = "动态";
                updateTabs(2);
                // Search is hidden on the dynamic page because the search branch below has no case
                // for it.
                searchView.setVisibility(View.GONE);
                break;
            case com.draranix.friends.R.id.tv_shejiao_search:
                // Without a network the button only shows a toast, and no search screen opens.
                if (!CommonUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), com.draranix.friends.R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request codes used here are the ones onActivityResult checks. When
                // currentTab is "动态" nothing starts.
                if (currentTab.equals("附近")) {
                    Intent intent3 = new Intent();
                    intent3.setClass(getActivity(), FujinCustomActivity.class);
                    startActivityForResult(intent3, 1011);
                } else if (currentTab.equals("群组")) {
                    Intent intent2 = new Intent();
                    intent2.setClass(getActivity(), QunzuCustomActivity.class);
                    startActivityForResult(intent2, 1007);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Positions index straight into the fragments list, so 0, 1 and 2 are nearby, group and
     * dynamic, and the count is 3 once initPager has run.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fragment) {
            super(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Marks one of the three tabs as selected and sets a different background on each tab
     * depending on whether it is active. For example, updateTabs(1) selects only qunzuTab and
     * gives it the zoom_out_disabled drawable, while the other two get their other drawables. An
     * index outside 0 to 2 leaves all three tabs unselected.
     */
    private void updateTabs(int activeIndex) {
        qunzuTab.setSelected(activeIndex == 1);
        fujinTab.setSelected(activeIndex == 0);
        dongtaiTab.setSelected(activeIndex == 2);
        qunzuTab.setBackgroundResource(activeIndex == 1 ? R.drawable.nsdk_drawable_rg_btn_zoom_out_disabled
                : R.drawable.nsdk_drawable_rg_bg_space_search_catalog_prj_pressed_night);
        fujinTab.setBackgroundResource(activeIndex == 0 ? R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_selector_night
                : R.drawable.nsdk_drawable_rg_bg_zoomout_prj_center_selector);
        dongtaiTab.setBackgroundResource(activeIndex == 2 ? R.drawable.nsdk_drawable_rg_btn_zoom_in_disabled_night
                : R.drawable.nsdk_drawable_rg_btn_zoom_in_disabled);
    }

    /**
     * 初始化tab标签列表
     */
    private void initTabs(View rootView) {
        fujinTab = (TextView) rootView.findViewById(com.draranix.friends.R.id.tv_shejiao_fujin);
        fujinTab.setOnClickListener(this);
        qunzuTab = (TextView) rootView.findViewById(com.draranix.friends.R.id.tv_shejiao_qunzu);
        qunzuTab.setOnClickListener(this);
        dongtaiTab = (TextView) rootView.findViewById(com.draranix.friends.R.id.tv_shejiao_dongtai);
        dongtaiTab.setOnClickListener(this);
        searchView = rootView.findViewById(com.draranix.friends.R.id.tv_shejiao_search);
        searchView.setOnClickListener(this);
        // A currentTab value other than the three names leaves the tab highlight unchanged.
        if (currentTab.equals("附近")) {
            updateTabs(0);
        } else if (currentTab.equals("群组")) {
            updateTabs(1);
        } else if (currentTab.equals("动态")) {
            updateTabs(2);
        }
    }


    /**
     * Runs on every onResume and builds new page fragment instances and a new adapter each time.
     * The pager then starts at page 0, and the branches below move it to the page named by
     * currentTab.
     */
    private void initPager(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(com.draranix.friends.R.id.shejiao_viewpager);
        fragments = new ArrayList();
        nearbyFragment = new NearbyFragment();
        groupFragment = new GroupListFragment();
        tabsFragment = new DynamicTabsFragment();
        fragments.add(nearbyFragment);
        fragments.add(groupFragment);
        fragments.add(tabsFragment);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps every page of the three in memory, so swiping never destroys a page.
        viewPager.setOffscreenPageLimit(3);
        // The listener is attached before setCurrentItem, so moving to page 1 or 2 runs
        // onPageSelected.
        viewPager.setOnPageChangeListener(this);
        if (currentTab.equals("附近")) {
            viewPager.setCurrentItem(0);
        } else if (currentTab.equals("群组")) {
            viewPager.setCurrentItem(1);
        } else if (currentTab.equals("动态")) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.draranix.friends.R.layout.shejiao, null);
        setUserVisibleHint(true);
        userDao = new UserDao(getActivity());
        cityItem = userDao.getCityList();
        locationView = (TextView) rootView.findViewById(com.draranix.friends.R.id.img_shejiao_didian);
        locationView.setText(LocationInfo.getInstance().getAddress());
        locationView.setOnClickListener(this);
        // initTabs has to come before initPager: setCurrentItem can call onPageSelected, which
        // uses searchView and the tab views that initTabs finds.
        initTabs(rootView);
        initPager(rootView);
        // 注册定位广播接收器
        locationReceiver = new LocationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.LOACTION_ACTION");
        // Registered once per view and paired with the unregister call in onDestroyView.
        getActivity().registerReceiver(locationReceiver, filter);
        return rootView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentTab and the search button in step with swipes, so a later search opens the
        // right screen.
        updateTabs(position);
        if (position == 0) {
            currentTab = "附近";
            searchView.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            currentTab = "群组";
            searchView.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            currentTab = "动态";
            searchView.setVisibility(View.GONE);
        }
    }

    /**
     * 定位广播接收者
     */
    public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.provider.LOACTION_ACTION")) {
                locationView.setText(LocationInfo.getInstance().getAddress());
                // After the address is updated, onResume is called directly to rebuild the pager
                // and tabs.
                onResume();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initPager(rootView);
        initTabs(rootView);
    }

    @Override
    public void onDestroyView() {
        // The null check and reset stop a second unregister of the same receiver, which Android
        // rejects with IllegalArgumentException.
        if (locationReceiver != null) {
            getActivity().unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
        super.onDestroyView();
    }
}
