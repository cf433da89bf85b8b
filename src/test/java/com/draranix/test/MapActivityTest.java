/*
 * Tests the map screen for a signed-in user. The nearby users the backend returns appear as marker
 * child views of the MapView, the located position is written to the user's backend row, and
 * tapping a marker adds an info window whose click starts that user's profile with their uid.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	@Test
	public void usersAroundShowAsMarkersThatOpenTheirProfile() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		MapView map = (MapView) activity.findViewById(R.id.bmapView);
		// one marker for each user the backend returns: 小林, 大熊 and 老王 (企鹅 is on this user's blacklist)
		settle(() -> map.getChildCount() == 3);
		JSONObject me = BackendServer.store().find("users", "uid", "1");
		// The located coordinates are read back from user 1's backend row as strings.
		assertEquals("the located position was sent", "117.199", me.optString("lng"));
		assertEquals("39.1172", me.optString("lat"));

		map.getChildAt(0).performClick();
		// The info window is added after the three markers, so it is child index 3. Its text is
		// the name belonging to marker 0.
		TextView window = (TextView) map.getChildAt(3);
		assertEquals("小林", window.getText().toString());
		window.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("2", started.getStringExtra("user_other_id"));
	}
}
