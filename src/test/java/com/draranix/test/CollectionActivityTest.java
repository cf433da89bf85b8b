/*
 * Tests the collection grid of user 2, who holds three collections of different kinds once setup
 * adds two through the backend. One test uses the manage toggle to check the first and third items
 * and delete them after confirming, then checks the grid, the label and the backend. The other
 * checks that each item opens the detail screen of its kind with its id.
 */
package com.draranix.test;

import static com.draranix.test.TourDetailsActivityTest.collected;
import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

	private CollectionActivity activity;
	private GridView grid;

	/** User 2 has the tour 1 collected; collects the pick-up 3 and the place goods 5 too. */
	@Before
	public void openCollections() throws Exception {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		// These calls go straight to the backend, so the grid sees all three collections when it
		// first loads.
		AppTestSupport.get(AppConfig.apiBaseUrl + "/User/addCollect/uid/2/gid/3/type/2");
		AppTestSupport.get(AppConfig.apiBaseUrl + "/User/addCollect/uid/2/gid/5/type/4");
		activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		grid = (GridView) activity.findViewById(R.id.collection_grid);
		// Collections load in the background; the grid has no adapter until they arrive.
		settle(() -> grid.getAdapter() != null);
	}

	private String name(int position) {
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.collection_item_poster)).getText().toString();
	}

	@Test
	public void checkedCollectionsAreDeleted() {
		assertEquals(3, grid.getAdapter().getCount());
		TextView manage = (TextView) activity.findViewById(R.id.collection_manage);
		manage.performClick();
		assertEquals("删除", manage.getText().toString());
		// Positions 0 and 2 are the tour and the place goods, so the pick-up at position 1 must be
		// the one left.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.collection_item_cb).performClick();
		grid.getAdapter().getView(2, null, grid).findViewById(R.id.collection_item_cb).performClick();
		manage.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.delete_dialog_delete).performClick();

		settle(() -> grid.getAdapter().getCount() == 1);
		assertEquals("滨海机场接送", name(0));
		assertEquals("管理", manage.getText().toString());
		// collected checks the backend, so the deletion must reach the server and not only the
		// grid.
		assertTrue(!collected("2", "1") && collected("2", "3") && !collected("2", "5"));
		assertEquals(View.GONE, activity.findViewById(R.id.collection_show).getVisibility());
	}

	@Test
	public void aCollectionOpensTheDetailScreenOfItsKind() {
		// The screens and ids line up with the grid's order: tour 1, pick-up 3, goods 5.
		String[] screens = { TourDetailsActivity.class.getName(), TourGoodsDetails.class.getName(), GoodsDetailsActivity.class.getName() };
		String[] ids = { "1", "3", "5" };
		for (int i = 0; i < 3; i++) {
			grid.performItemClick(null, i, i);
			Intent open = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i], open.getComponent().getClassName());
			assertEquals(ids[i], open.getStringExtra("id"));
		}
	}
}
