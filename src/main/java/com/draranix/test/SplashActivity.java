/*
 * Runs a three-page intro pager with a row of indicator dots and two buttons, skip and experience,
 * that both open LoginActivity and close the intro. onCreate builds the pages and creates one dot
 * per page, with the first dot marked as focused. It then attaches the pager adapter and a
 * SplashPageChangeListener that is given this activity. The public dots array is the state that
 * listener can reach. The pages list feeds both the adapter and the dot count, so it must be
 * filled before either is used.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SplashPageChangeListener;
import unnamed.SplashPageOneFragment;
import unnamed.SplashPageThreeFragment;
import unnamed.SplashPageTwoFragment;

public class SplashActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * Serves the fragments built in onCreate by position, instead of creating new ones on demand.
     */
    class SplashPagerAdapter extends FragmentPagerAdapter {

        public SplashPagerAdapter(FragmentManager navigator) {
            super(navigator);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at three to match the three fragments added in onCreate, so adding a page
            // means changing both places.
            return 3;
        }
    }

    /**
     * Filled once in onCreate; getItem indexes into it, so getCount must never exceed its size.
     */
    private List<Fragment> pages = new ArrayList<Fragment>();

    ImageView skipButton;
    ImageView experienceButton;
    LinearLayout dotsContainer;
    /**
     * Holds one dot per page in page order, and index 0 starts out focused.
     */
    public ImageView[] dots;

    @Override
    public void onClick(View v) {
        // Both buttons lead to the same screen, so one intent serves either case.
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        switch (v.getId()) {
        case R.id.splash_skip:
            startActivity(intent);
            finish();
            break;
        case R.id.splash_experienc:
            startActivity(intent);
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 添加页面
        SplashPageOneFragment fragment1 = new SplashPageOneFragment();
        SplashPageTwoFragment fragment2 = new SplashPageTwoFragment();
        SplashPageThreeFragment fragment3 = new SplashPageThreeFragment();

        pages.add(fragment1);
        pages.add(fragment2);
        pages.add(fragment3);
        // 跳过按钮
        skipButton = (ImageView) findViewById(R.id.splash_skip);
        skipButton.setOnClickListener(this);

        // 立即体验按钮
        experienceButton = (ImageView) findViewById(R.id.splash_experienc);
        experienceButton.setOnClickListener(this);

        // ViewPager指示标签
        dotsContainer = (LinearLayout) findViewById(R.id.group);
        // Sized from pages after all three fragments are added, so it holds three dots.
        dots = new ImageView[pages.size()];
        for (int i = 0; i < dots.length; i++) {
            ImageView view = new ImageView(this);
            dots[i] = view;
            if (i == 0) {
                view.setBackgroundResource(R.drawable.splash01_focused);
            } else { // 设置不同的背景，区分开来
                view.setBackgroundResource(R.drawable.splash01_unfocused);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            view.setLayoutParams(layoutParams);

            // These parameters, including the bottom margin of 50, are the ones passed to addView
            // for the dot.
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.leftMargin = 10;
            relativeParams.rightMargin = 10;
            relativeParams.bottomMargin = 50;
            dotsContainer.addView(view, relativeParams);
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // 设置适配器
        viewPager.setAdapter(new SplashPagerAdapter(getSupportFragmentManager()));
        // 设置页面切换监听器
        viewPager.setOnPageChangeListener(new SplashPageChangeListener(this));
    }

}
