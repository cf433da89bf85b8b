/*
 * Hosts three child pages in a pager, with a row of three text tabs and a draggable floating
 * button. onCreateView wires the tabs first and the pager second. A tab click stores its index in
 * selectedTab, moves the pager and recolours the tabs, while a click on the floating button opens
 * the publish screen. selectedTab is kept on the fragment, so a recreated view reopens the last
 * chosen page.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.draranix.test.DynamicPublishActivity;
import com.draranix.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class DynamicTabsFragment extends Fragment implements View.OnClickListener {
   private TextView nearbyTab;
   private TextView followTab;
   private TextView selfTab;
   private ImageView floatButton;
   private NoScrollViewPager viewPager;
   private List<Fragment> fragments;
   /**
    * Must stay within 0..2, the range of the pages added in initPager.
    */
   private int selectedTab;

   public DynamicTabsFragment() {
      this.selectedTab = 0;
   }

   /**
    * Marks exactly one tab as selected and gives it the highlight colour; a position outside 0..2
    * leaves all three tabs unselected in the normal colour.
    */
   private void selectTab(int position) {
      int normalColor = this.getActivity().getBaseContext().getResources().getColor(com.baidu.navisdk.R.color.progress_tip_text);
      int selectedColor = this.getActivity().getBaseContext().getResources().getColor(com.baidu.navisdk.R.color.bnav_rg_hud_dialog_main);
      this.nearbyTab.setSelected(position == 0);
      this.followTab.setSelected(position == 1);
      this.selfTab.setSelected(position == 2);
      this.nearbyTab.setTextColor(position == 0?selectedColor:normalColor);
      this.followTab.setTextColor(position == 1?selectedColor:normalColor);
      this.selfTab.setTextColor(position == 2?selectedColor:normalColor);
   }

   private void initPager(View p) {
      this.viewPager = (NoScrollViewPager)p.findViewById(R.id.vp_dongtai_viewpager);
      // The list is rebuilt on every view creation and is what TabPagerAdapter serves, so it must
      // be filled before the adapter is set.
      this.fragments = new ArrayList();
      this.fragments.add(new DynamicListFragment());
      this.fragments.add(new FollowedDynamicFragment());
      this.fragments.add(new MyWeiboFragment());
      TabPagerAdapter adapter = new TabPagerAdapter(this.getChildFragmentManager());
      this.viewPager.setAdapter(adapter);
      // A limit of 3 covers all three pages, so none is torn down while another is shown.
      this.viewPager.setOffscreenPageLimit(3);
      this.viewPager.setCurrentItem(this.selectedTab);
      // Reapplies the highlight for the restored index after initTabs has reset it to tab 0.
      this.selectTab(this.selectedTab);
   }

   private void initTabs(View p) {
      this.nearbyTab = (TextView)p.findViewById(R.id.tv_shejiao_dongtai_fujin);
      this.nearbyTab.setOnClickListener(this);
      this.followTab = (TextView)p.findViewById(R.id.tv_shejiao_dongtai_guanzhu);
      this.followTab.setOnClickListener(this);
      this.selfTab = (TextView)p.findViewById(R.id.tv_shejiao_dongtai_ziji);
      this.selfTab.setOnClickListener(this);
      this.floatButton = (ImageView)p.findViewById(R.id.img_shejiao_dongtai_xuanfukuang);
      this.floatButton.setOnClickListener(this);
      // The drag limits are the full screen width and the screen height less 50 pixels.
      DisplayMetrics dm = this.getResources().getDisplayMetrics();
      int right = dm.widthPixels;
      int bottom = dm.heightPixels - 50;
      // The button has both a click listener and a touch listener; the touch listener returns
      // false, so taps still open the publish screen.
      this.floatButton.setOnTouchListener(new DraggableTouchListener(this, right, bottom));
      this.selectTab(0);
   }

   @Override
   public void onClick(View v) {
      switch(v.getId()) {
      case R.id.tv_shejiao_dongtai_fujin:
         this.selectedTab = 0;
         this.viewPager.setCurrentItem(this.selectedTab);
         this.selectTab(this.selectedTab);
         break;
      case R.id.tv_shejiao_dongtai_guanzhu:
         this.selectedTab = 1;
         this.viewPager.setCurrentItem(this.selectedTab);
         this.selectTab(this.selectedTab);
         break;
      case R.id.tv_shejiao_dongtai_ziji:
         this.selectedTab = 2;
         this.viewPager.setCurrentItem(this.selectedTab);
         this.selectTab(this.selectedTab);
         break;
      case R.id.img_shejiao_dongtai_xuanfukuang:
         this.startActivity(new Intent(this.getActivity(), DynamicPublishActivity.class));
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View p = inflater.inflate(R.layout.shejiao_dongtai, container, false);
      // initTabs must run first, because initPager calls selectTab, which needs the tab views.
      this.initTabs(p);
      this.initPager(p);
      return p;
   }

   /**
    * Serves pages straight from the fragments list, so its count and order follow that list.
    */
   class TabPagerAdapter extends FragmentPagerAdapter {
      public TabPagerAdapter(FragmentManager fragmentNavigator) {
         super(fragmentNavigator);
      }

      @Override
      public Fragment getItem(int position) {
         return DynamicTabsFragment.this.fragments.get(position);
      }

      @Override
      public int getCount() {
         return DynamicTabsFragment.this.fragments.size();
      }
   }
}
