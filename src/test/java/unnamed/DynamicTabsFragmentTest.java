package unnamed;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NearbyFragmentTest.deadApi;
import static unnamed.NearbyFragmentTest.host;
import static unnamed.NearbyFragmentTest.rows;
import static unnamed.NearbyFragmentTest.text;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.draranix.friends.R;
import com.draranix.test.DongTaiDetailsActivity;
import com.friend.test.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicTabsFragmentTest {

	@After
	public void reset() {
		NearbyFragmentTest.resetSocialState();
	}

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		AppConfig.flagOff = "0";
		LocationInfo.getInstance().setLatitude(39.13);
		LocationInfo.getInstance().setLongitude(117.20);
	}

	/** The list of a page of the feed tabs, once its fragment has a view. */
	private static ListView page(DynamicTabsFragment tabs, int position) {
		Fragment page = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_dongtai_viewpager + ":" + position);
		return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.listview);
	}

	private static boolean shows(DynamicTabsFragment tabs, int position, int rows) {
		ListView list = page(tabs, position);
		return list != null && rows(list) == rows;
	}

	@Test
	public void nearbyFollowedAndOwnFeeds() {
		DynamicTabsFragment tabs = new DynamicTabsFragment();
		FragmentActivity activity = host(tabs);
		settle(() -> shows(tabs, 0, 4) && shows(tabs, 1, 1) && shows(tabs, 2, 1));

		activity.findViewById(R.id.tv_shejiao_dongtai_guanzhu).performClick();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_dongtai_viewpager)).getCurrentItem());
		assertTrue(activity.findViewById(R.id.tv_shejiao_dongtai_guanzhu).isSelected());
		assertEquals("the one followed user's post", "找饭搭子", text(page(tabs, 1), 1, R.id.myfujin_word_tv));

		activity.findViewById(R.id.tv_shejiao_dongtai_ziji).performClick();
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_dongtai_viewpager)).getCurrentItem());
		assertEquals("海河夜景", text(page(tabs, 2), 1, R.id.myself_text));

		activity.findViewById(R.id.tv_shejiao_dongtai_fujin).performClick();
		ListView nearby = page(tabs, 0);
		String first = text(nearby, 1, R.id.myfujin_word_tv);
		nearby.performItemClick(null, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DongTaiDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(first, ((Weibo) started.getSerializableExtra("weibo")).getContent());
	}

	@Test
	public void withoutNetworkTheNearbyFeedFallsBackToTheLastOne() throws Exception {
		FragmentActivity online = host(new DynamicListFragment());
		ListView list = (ListView) online.findViewById(R.id.listview);
		settle(() -> rows(list) == 4);

		AppConfig.apiBaseUrl = deadApi();
		FragmentActivity offline = host(new DynamicListFragment());
		ListView cached = (ListView) offline.findViewById(R.id.listview);
		assertEquals("nothing shown before the request fails", 0, rows(cached));
		settle(() -> rows(cached) == 4);
		assertEquals(View.GONE, offline.findViewById(R.id.activity_prog).getVisibility());
		assertEquals(text(list, 1, R.id.myfujin_word_tv), text(cached, 1, R.id.myfujin_word_tv));
	}
}
