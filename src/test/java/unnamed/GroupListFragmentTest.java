/*
 * Tests the 群组 page of the home screen's social tab against the seeded backend. It covers the
 * group list ordered by distance, a refresh after the chosen city changes, the tap that opens a
 * group's details, and a load-more that fails once and is asked again. Each test starts the
 * backend and signs in by itself, and resetSocialState after each test puts back the filters, the
 * city and the position.
 */
package unnamed;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.NearbyFragmentTest.loadMoreFailingOnceThenAgain;
import static unnamed.NearbyFragmentTest.pull;
import static unnamed.NearbyFragmentTest.rows;
import static unnamed.NearbyFragmentTest.text;

import android.content.Intent;
import android.widget.ListView;

import com.draranix.friends.R;
import com.draranix.test.FirstActivity;
import com.draranix.test.QunZiLiaoActivity;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class GroupListFragmentTest {

	@After
	public void reset() {
		AppTestSupport.resetSocialState();
	}

	@Test
	public void groupsNearbyThenInTheChosenCity() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		AppConfig.cityChosen = "0";
		AppConfig.groupKeyword = "1";
		FirstActivity home = AppTestSupport.home(R.id.tv_friends).get();
		home.findViewById(R.id.tv_shejiao_qunzu).performClick();
		ListView list = (ListView) AppTestSupport.socialPage(home, 1).findViewById(R.id.listview);
		// With cityChosen "0" and groupKeyword "1", both seeded groups come back, 天津户外群 ahead of
		// 北京读书会.
		settle(() -> rows(list) == 2);
		assertEquals("nearest first", "天津户外群", text(list, 1, R.id.tv_qunzu_listview_item_name));
		assertEquals("北京读书会", text(list, 2, R.id.tv_qunzu_listview_item_name));

		// as the city picker leaves it when the user picks 北京市
		AppConfig.cityChosen = "1";
		LocationInfo.getInstance().setCity("1101");
		// The pull refresh reloads with city 1101. The wait checks both the single row and its
		// name, so a reload that returns the wrong group still fails.
		pull(list);
		settle(() -> rows(list) == 1 && "北京读书会".equals(text(list, 1, R.id.tv_qunzu_listview_item_name)));

		list.performItemClick(null, 1, 1);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(QunZiLiaoActivity.class.getName(), started.getComponent().getClassName());
		// The intent must carry the tapped group's id under "groupid": "2", the id the test
		// expects for 北京读书会.
		assertEquals("2", started.getStringExtra("groupid"));
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		Store store = BackendServer.store();
		// Nine copies of group 1, with ids 100 to 108, and the seed's two make eleven groups. The
		// first page shows ten, and the eleventh comes after the repeated load-more.
		for (int i = 0; i < 9; i++) {
			store.table("groups").add(new JSONObject(store.find("groups", "id", "1").toString()).put("id", String.valueOf(100 + i)));
		}
		FirstActivity home = AppTestSupport.home(R.id.tv_friends).get();
		home.findViewById(R.id.tv_shejiao_qunzu).performClick();
		ListView list = (ListView) AppTestSupport.socialPage(home, 1).findViewById(R.id.listview);
		settle(() -> rows(list) == 10);
		loadMoreFailingOnceThenAgain(list);
		settle(() -> rows(list) == 11);
	}
}
