/*
 * Signs in as user 1, opens user 3's profile and follows its groups entry into MyGroupActivity
 * using the recorded intent. It then checks that the single listed group is 北京读书会 and that tapping
 * it opens QunZiLiaoActivity for group 2.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Category;

@RunWith(RobolectricTestRunner.class)
public class MyGroupActivityTest {

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
	}

	@Test
	public void aProfilesGroupsAreListedAndOpen() {
		DataActivity profile = DataActivityTest.openProfile("3");
		profile.findViewById(R.id.ll_join_group).performClick();
		Intent start = shadowOf(profile).getNextStartedActivity();
		MyGroupActivity activity = Robolectric.buildActivity(MyGroupActivity.class, start).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// Waits only for the first load; the exact count of one is asserted after it.
		settle(() -> list.getAdapter().getCount() > 0);

		assertEquals(1, list.getAdapter().getCount());
		assertEquals("北京读书会", ((Category) list.getAdapter().getItem(0)).getName());
		list.performItemClick(null, 0, 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(QunZiLiaoActivity.class.getName(), opened.getComponent().getClassName());
		// The group id travels as a string extra named groupid, the same extra that
		// QunZiLiaoActivityTest builds by hand.
		assertEquals("2", opened.getStringExtra("groupid"));
	}
}
