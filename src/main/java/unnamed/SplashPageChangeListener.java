/*
 * Keeps the splash pager's dot indicators in sync. When a page is selected, the dot at that index
 * gets the focused background and every other dot the unfocused one. A position beyond the dot
 * array leaves all dots unfocused.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.draranix.friends.R;
import com.draranix.test.SplashActivity;

public class SplashPageChangeListener implements ViewPager.OnPageChangeListener {
	final SplashActivity activity;

	public SplashPageChangeListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < this.activity.dots.length; ++i) {
			if (i == position)
				this.activity.dots[i]
						.setBackgroundResource(R.drawable.splash01_focused);
			else
				this.activity.dots[i]
						.setBackgroundResource(R.drawable.splash01_unfocused);
		}
	}

}
