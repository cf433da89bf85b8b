/*
 * Robolectric test for the home screen while signed in as uid 1. It waits for a location fix and
 * checks that only the social tab's fragment is visible, then switches to the mine tab and checks
 * fragment visibility and tab text colours. Finally it checks that one back press shows a toast
 * without finishing the activity.
 */
package com.draranix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocationInfo;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
	}

	private static boolean shown(FirstActivity home, int id) {
		Fragment fragment = home.getSupportFragmentManager().findFragmentById(id);
		// findFragmentById returns null when no fragment is in that container, and the call below
		// then throws.
		return !fragment.isHidden();
	}

	@Test
	public void homeOpensOnTheSocialTabAndSwitchesTabs() {
		// Latitude is reset to 0 so the wait below can detect the screen storing a fresh location.
		LocationInfo.getInstance().setLatitude(0);
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class)).setup().get();
		AppTestSupport.settle(() -> LocationInfo.getInstance().getLatitude() != 0);

		assertTrue(shown(home, R.id.shejiao_fragment));
		assertFalse(shown(home, R.id.banyou_fragment));
		assertFalse(shown(home, R.id.faxian_fragment));
		assertFalse(shown(home, R.id.wode_fragment));

		// Tapping the mine tab swaps the visible fragment and colours its label #ffc125, while the
		// friends label turns white.
		home.findViewById(R.id.tv_mine).performClick();
		AppTestSupport.settle();
		assertTrue(shown(home, R.id.wode_fragment));
		assertFalse(shown(home, R.id.shejiao_fragment));
		assertEquals(Color.parseColor("#ffc125"), ((TextView) home.findViewById(R.id.tv_mine)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) home.findViewById(R.id.tv_friends)).getCurrentTextColor());

		// A single back press only warns with a toast and must not finish the activity.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}
}
