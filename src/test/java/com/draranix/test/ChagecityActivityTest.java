/*
 * Tests the city picker as user 1, starting from a city list cached from the backend, with
 * cityChosen at "0" and the address set to 定位中. Picking a city by region or by search sends the
 * user back to FirstActivity. A picked city sets the location city, the home label and cityChosen
 * "1", and reloads the nearby list. The location button returns to the position, setting
 * cityChosen back to "0".
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.AppConfig;
import unnamed.LocationInfo;
import unnamed.UserDao;

@RunWith(RobolectricTestRunner.class)
public class ChagecityActivityTest {

	@After
	public void reset() {
		// Social state is shared across tests, so it is reset after each one.
		AppTestSupport.resetSocialState();
	}

	private ChagecityActivity activity;

	@Before
	public void open() throws Exception {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		// the city list as the start and login screens cache it
		new UserDao(RuntimeEnvironment.getApplication()).updateCityList(AppTestSupport.get(AppConfig.apiBaseUrl + "/Found/cityList/"));
		AppConfig.cityChosen = "0";
		LocationInfo.getInstance().setAddress("定位中");
		activity = Robolectric.buildActivity(ChagecityActivity.class).setup().get();
	}

	private void assertBackHome() {
		// Reads and consumes the next started intent, so each call checks one new return home.
		assertEquals(FirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	private static String label(FirstActivity home) {
		return ((TextView) home.findViewById(R.id.img_shejiao_didian)).getText().toString();
	}

	@Test
	public void pickACityOfARegionThatTheFixKeepsUntilRelocated() {
		activity.findViewById(R.id.chagecity_earn_iv).performClick();
		// The map image must start MapActivity; this intent is consumed here, so the next read
		// sees the return home.
		assertEquals(MapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		ListView regions = (ListView) activity.findViewById(R.id.parent_city_list);
		assertEquals("华北", regions.getAdapter().getItem(0));
		regions.performItemClick(null, 0, 0);
		ListView cities = (ListView) activity.findViewById(R.id.son_city_list);
		assertEquals(2, cities.getAdapter().getCount());
		assertEquals("北京市", cities.getAdapter().getItem(0));
		cities.performItemClick(null, 0, 0);

		assertBackHome();
		FirstActivity home = AppTestSupport.home(R.id.tv_friends).get();
		assertEquals("1101", LocationInfo.getInstance().getCity());
		assertEquals("北京市", label(home));
		// After a city pick the nearby list must show only the users expected for that city.
		assertEquals("the lists now ask by city", "1", AppConfig.cityChosen);
		ListView nearby = (ListView) AppTestSupport.socialPage(home, 0).findViewById(R.id.listview);
		settle(() -> nearby.getAdapter() != null && !ListRows.rows(nearby).isEmpty());
		assertEquals(Arrays.asList("大熊"), ListRows.texts(nearby, R.id.fujin_qunzu_frag01name_tv));

		// 定位 goes back to the position
		activity = Robolectric.buildActivity(ChagecityActivity.class).setup().get();
		activity.findViewById(R.id.fast_location).performClick();
		assertBackHome();
		assertEquals("天津市", label(AppTestSupport.home(R.id.tv_friends).get()));
		assertEquals("0", AppConfig.cityChosen);
	}

	@Test
	public void searchACityThenRelocate() {
		EditText search = (EditText) activity.findViewById(R.id.et_city);
		// the user taps into the box: it takes the focus
		search.requestFocus();
		// Setting the shadow's current focus makes getCurrentFocus() return the search box, as it
		// would after a real tap.
		shadowOf(activity).setCurrentFocus(search);
		search.setText("上海");
		// The search action filters the city list down to the single match for 上海.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView cities = (ListView) activity.findViewById(R.id.son_city_list);
		assertEquals(1, cities.getAdapter().getCount());
		assertEquals("上海市", cities.getAdapter().getItem(0));

		// still locating: the screen says so, starts the location client and waits for the fix
		activity.findViewById(R.id.fast_location).performClick();
		// The address is still 定位中, so the button shows that toast first, and the screen finishes
		// only once an address arrives.
		assertEquals("定位中", ShadowToast.getTextOfLatestToast());
		settle(() -> activity.isFinishing());
		assertBackHome();
		assertEquals("天津市", LocationInfo.getInstance().getAddress());
		assertEquals("the lists ask by position again", "0", AppConfig.cityChosen);
	}
}
