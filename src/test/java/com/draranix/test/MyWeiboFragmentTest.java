/*
 * Tests the signed-in user's own dynamics page on the home screen's social tab. It covers deleting
 * a dynamic through its confirm dialog and a failed load-more that is then retried.
 * openMyDynamics, rows and row are package-level static helpers, and row accounts for the list's
 * single header.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static unnamed.NearbyFragmentTest.loadMoreFailingOnceThenAgain;

import android.app.Dialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyWeiboFragmentTest {

	/** The signed-in user's own dynamics (the 动态 tab's 我的 page), once its first page has loaded. */
	static ListView openMyDynamics(int expected) {
		FirstActivity home = AppTestSupport.home(R.id.tv_friends).get();
		// Switches the social tab to dynamics and then to its 我的 page. The page fragment is polled
		// until it exists before its list is read.
		home.findViewById(R.id.tv_shejiao_dongtai).performClick();
		home.findViewById(R.id.tv_shejiao_dongtai_ziji).performClick();
		settle(() -> AppTestSupport.socialPage(home, 2, 2) != null);
		ListView list = (ListView) AppTestSupport.socialPage(home, 2, 2).findViewById(R.id.listview);
		// Waits for exactly the expected item count, so callers receive a list whose first page
		// has loaded.
		settle(() -> rows(list) == expected);
		return list;
	}

	static int rows(ListView list) {
		// Counts the wrapped adapter's items, which leaves out the header and any footer that the
		// HeaderViewListAdapter adds.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The row of the i-th dynamic: the list's header row comes first. */
	static View row(ListView list, int i) {
		// Position i + 1 skips the single header, so row(list, 0) is the first dynamic.
		return list.getAdapter().getView(i + 1, null, list);
	}

	@Test
	public void deletesOwnDynamic() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		ListView list = openMyDynamics(1);
		assertEquals("今天天气不错", ((TextView) row(list, 0).findViewById(R.id.myself_text)).getText().toString());

		row(list, 0).findViewById(R.id.iv_dongtai_dot).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The confirm dialog is the latest Dialog, and the delete is triggered through its custom
		// delete button.
		confirm.findViewById(R.id.delete_dialog_delete).performClick();
		settle(() -> rows(list) == 0);

		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Feed 1 is removed from the store while feed 2 is still there, so the delete touches only
		// the chosen id.
		assertNull(BackendServer.store().find("feeds", "id", "1"));
		assertNotNull(BackendServer.store().find("feeds", "id", "2"));
	}

	@Test
	public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		for (int i = 0; i < 10; i++) {
			// Ten copies of feed 1, with ids 100 to 109, give eleven dynamics; openMyDynamics(10)
			// waits for ten of them on the first page.
			BackendServer.store().table("feeds").add(new JSONObject(BackendServer.store().find("feeds", "id", "1").toString()).put("id", String.valueOf(100 + i)));
		}
		ListView list = openMyDynamics(10);
		loadMoreFailingOnceThenAgain(list);
		settle(() -> rows(list) == 11);
	}
}
