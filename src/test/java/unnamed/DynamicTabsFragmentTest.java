/*
 * Tests the 动态 page of the home screen's social tab, whose view pager holds nearby, followed and
 * own feeds, against the seeded backend that AppTestSupport starts. Before each test the seeded
 * user is signed in, and after each one resetSocialState puts back the filters and position the
 * tests change. open taps through to the page, page and shows reach each inner page's list through
 * its fragment tag, and settle waits until the expected row counts show. The row and text helpers
 * and the failing load-more step come from NearbyFragmentTest.
 */
package unnamed;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NearbyFragmentTest.deadApi;
import static unnamed.NearbyFragmentTest.loadMoreFailingOnceThenAgain;
import static unnamed.NearbyFragmentTest.rows;
import static unnamed.NearbyFragmentTest.text;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.draranix.friends.R;
import com.draranix.test.DongTaiDetailsActivity;
import com.draranix.test.FirstActivity;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class DynamicTabsFragmentTest {

	@After
	public void reset() {
		AppTestSupport.resetSocialState();
	}

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		// This is set before any screen opens, so the feeds load with cityChosen "0", the same
		// value reset puts back after each test.
		AppConfig.cityChosen = "0";
	}

	/** The home screen on the social tab's 动态. */
	private static FirstActivity open() {
		FirstActivity home = AppTestSupport.home(R.id.tv_friends).get();
		home.findViewById(R.id.tv_shejiao_dongtai).performClick();
		return home;
	}

	/** The list of a page of the 动态 tab, once its fragment has a view. */
	private static ListView page(FirstActivity home, int position) {
		// Position 2 of the social pager is 动态, and the second position picks the page inside it.
		// The result is null until that fragment has made its view.
		View page = AppTestSupport.socialPage(home, 2, position);
		return page == null ? null : (ListView) page.findViewById(R.id.listview);
	}

	/**
	 * This is true only once the page has a list and rows(list) equals the count, which makes it
	 * usable as a settle condition while the pages are still loading.
	 */
	private static boolean shows(FirstActivity home, int position, int rows) {
		ListView list = page(home, position);
		return list != null && rows(list) == rows;
	}

	/** Adds older posts of 大熊, whom the user follows, so that the feeds have a second page. */
	private static void addFeeds(int count) throws Exception {
		Store store = BackendServer.store();
		synchronized (store) {
			for (int i = 0; i < count; i++) {
				// Each copy of feed 3 is rebuilt from the stored row's text, so the copies are new
				// objects. It gets an id from 100 up and a create_time from 1600000000 up.
				JSONObject feed = new JSONObject(store.find("feeds", "id", "3").toString());
				store.table("feeds").add(feed.put("id", String.valueOf(100 + i)).put("create_time", String.valueOf(1600000000 + i)));
			}
		}
	}

	@Test
	public void nearbyFollowedAndOwnFeeds() {
		FirstActivity activity = open();
		// Waits for all three pages at once: four nearby rows, one followed and one own.
		settle(() -> shows(activity, 0, 4) && shows(activity, 1, 1) && shows(activity, 2, 1));

		activity.findViewById(R.id.tv_shejiao_dongtai_guanzhu).performClick();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_dongtai_viewpager)).getCurrentItem());
		assertTrue(activity.findViewById(R.id.tv_shejiao_dongtai_guanzhu).isSelected());
		assertEquals("the one followed user's post", "找饭搭子", text(page(activity, 1), 1, R.id.myfujin_word_tv));

		activity.findViewById(R.id.tv_shejiao_dongtai_ziji).performClick();
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_dongtai_viewpager)).getCurrentItem());
		assertEquals("海河夜景", text(page(activity, 2), 1, R.id.myself_text));

		activity.findViewById(R.id.tv_shejiao_dongtai_fujin).performClick();
		ListView nearby = page(activity, 0);
		String first = text(nearby, 1, R.id.myfujin_word_tv);
		// Clicks list position 1, the row whose text was read above. The started intent must open
		// the details screen and carry that same post as a Weibo under "weibo".
		nearby.performItemClick(null, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DongTaiDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(first, ((Weibo) started.getSerializableExtra("weibo")).getContent());
	}

	@Test
	public void withoutNetworkTheNearbyFeedFallsBackToTheLastOne() throws Exception {
		FirstActivity online = open();
		settle(() -> shows(online, 0, 4));
		ListView list = page(online, 0);

		// From here the API base points to deadApi(), so the second home screen cannot reach the
		// backend. It must still show the same four nearby rows, with the progress view gone.
		AppConfig.apiBaseUrl = deadApi();
		FirstActivity offline = open();
		settle(() -> shows(offline, 0, 4));
		ListView cached = page(offline, 0);
		assertEquals(View.GONE, ((View) cached.getParent()).findViewById(R.id.activity_prog).getVisibility());
		assertEquals(text(list, 1, R.id.myfujin_word_tv), text(cached, 1, R.id.myfujin_word_tv));
	}

	@Test
	public void aFailedLoadMoreOfTheNearbyFeedAsksForTheSamePageAgain() throws Exception {
		// The seed's four nearby posts plus seven copies make eleven. The first page shows ten,
		// and after one failed load-more the repeated request must bring the eleventh.
		addFeeds(7);
		FirstActivity home = open();
		settle(() -> shows(home, 0, 10));
		ListView list = page(home, 0);
		loadMoreFailingOnceThenAgain(list);
		settle(() -> rows(list) == 11);
	}

	@Test
	public void aFailedLoadMoreOfTheFollowedFeedAsksForTheSamePageAgain() throws Exception {
		// The seed's one followed post plus ten copies make eleven: ten on the first page, and the
		// eleventh after the repeated load-more.
		addFeeds(10);
		FirstActivity home = open();
		settle(() -> shows(home, 1, 10));
		ListView list = page(home, 1);
		loadMoreFailingOnceThenAgain(list);
		settle(() -> rows(list) == 11);
	}
}
