/*
 * Signs in as the first seeded account and starts MyActivityActivity with the intent that
 * AppTestSupport.mineEntry returns for the 我的活动 entry. It then checks that the grid lists exactly
 * two events by title, in adapter order.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyActivityActivityTest {

	@Test
	public void mineTabOpensTheEventsIOrganiseOrJoined() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		Intent intent = AppTestSupport.mineEntry("我的活动");

		MyActivityActivity mine = Robolectric.buildActivity(MyActivityActivity.class, intent).setup().get();
		// The progress dialog closes once loading ends; reading the adapter before then could find
		// an empty or partial grid.
		settle(() -> !MyActivityActivity.getProgressDialog(mine).isShowing());
		GridView grid = (GridView) mine.findViewById(R.id.activity_grid);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Passing null as the recycled view makes the adapter inflate a new cell for each
			// position, so every title is read from its own view.
			View row = grid.getAdapter().getView(i, null, grid);
			titles.add(((TextView) row.findViewById(R.id.tv_faxian_activity_titleCentre)).getText().toString());
		}
		assertEquals("[周末海河骑行, 读书分享会]", titles.toString());
	}
}
