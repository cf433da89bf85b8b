/*
 * Robolectric test of the recent-visitors screen for a signed-in user, which holds two list
 * fragments, one for profiles the user opened and one for users who opened theirs. Each test signs
 * in against a fresh test backend, then waits for both lists to get adapters before reading them.
 * It then checks that the visit_my control swaps which fragment is hidden, and that tapping a
 * visitor row starts DataActivity for that visitor.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserInfo2;

@RunWith(RobolectricTestRunner.class)
public class RecentVisitorsActivityTest {

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
	}

	/**
	 * Both fragments are looked up with android.R.id.list, so this cast works only while each
	 * fragment's root view holds a ListView under that id.
	 */
	private static ListView list(Fragment page) {
		return (ListView) page.getView().findViewById(android.R.id.list);
	}

	@Test
	public void visitedProfilesAndVisitorsAreListed() {
		// Profile 2 is opened before the activity is built so that the visits list has that visit
		// to load when it fetches.
		DataActivityTest.openProfile("2");
		RecentVisitorsActivity activity = Robolectric.buildActivity(RecentVisitorsActivity.class).setup().get();
		Fragment myVisits = activity.getSupportFragmentManager().findFragmentById(R.id.fm_my_recentvisitors);
		Fragment visitors = activity.getSupportFragmentManager().findFragmentById(R.id.fm_recentvisitors_my);
		// Both lists load on their own, and an adapter may still be null right after setup(), so
		// settle is given the condition that both are set before any count is read.
		settle(() -> list(myVisits).getAdapter() != null && list(visitors).getAdapter() != null);

		assertEquals(1, list(myVisits).getAdapter().getCount());
		assertEquals("小林", ((UserInfo2) list(myVisits).getAdapter().getItem(0)).getName());
		assertEquals(1, list(visitors).getAdapter().getCount());
		assertEquals("老王", ((UserInfo2) list(visitors).getAdapter().getItem(0)).getName());
		// The visitors fragment starts hidden and the visits fragment starts shown; the click
		// below must reverse both.
		assertTrue(visitors.isHidden());

		activity.findViewById(R.id.visit_my).performClick();
		settle();
		assertTrue(myVisits.isHidden());
		assertFalse(visitors.isHidden());
		// Row 0 of the visitors list (老王) must start DataActivity with user_other_id "4", the id
		// the screen passes for that visitor.
		list(visitors).performItemClick(null, 0, 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("4", opened.getStringExtra("user_other_id"));
	}
}
