/*
 * Robolectric tests of the detail screen for a non-tour service, goods id 3, a pickup service. It
 * is opened once per test in @Before and the tests wait for its name and owner. They reuse the
 * text, shownCollected and collected helpers from TourDetailsActivityTest. They check that there
 * is no escort tab, that the one introduction row has text, the booking and chat intents, and that
 * the heart collects and then uncollects.
 */
package com.draranix.test;

import static com.draranix.test.TourDetailsActivityTest.collected;
import static com.draranix.test.TourDetailsActivityTest.shownCollected;
import static com.draranix.test.TourDetailsActivityTest.text;
import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TourGoodsDetailsTest {

	/**
	 * Built afresh for each test by openPickUp, and read by both tests.
	 */
	private TourGoodsDetails activity;

	@Before
	public void openPickUp() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		activity = Robolectric.buildActivity(TourGoodsDetails.class, new Intent().putExtra("id", "3")).setup().get();
		settle(() -> text(activity, R.id.tour_details_name).length() > 0 && TourGoodsDetails.getGoodsOwner(activity) != null);
	}

	@Test
	public void serviceShowsItsIntroductionAndOpensBookingAndChat() {
		assertEquals("滨海机场接送", text(activity, R.id.tour_details_name));
		assertEquals("120.00", text(activity, R.id.tour_details_fare));
		// Unlike a tour, this screen hides the itinerary tab.
		assertEquals(View.GONE, activity.findViewById(R.id.tour_details_escort).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.tour_details_list);
		assertEquals(1, list.getAdapter().getCount());
		// The single row is itself a TextView holding the introduction.
		assertTrue(((TextView) list.getAdapter().getView(0, null, list)).getText().length() > 0);

		activity.findViewById(R.id.tour_details_buy).performClick();
		Intent book = shadowOf(activity).getNextStartedActivity();
		// Booking uses the same screen as tours, with the goods id as the "id" extra.
		assertEquals("com.draranix.test.BaseScheduleActivity", book.getComponent().getClassName());
		assertEquals("3", book.getStringExtra("id"));

		activity.findViewById(R.id.tour_details_comment).performClick();
		settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.draranix.rong.ConversationActivity", chat.getComponent().getClassName());
		assertEquals("1", chat.getStringExtra("uid"));
	}

	@Test
	public void heartCollectsAndUncollects() {
		View heart = activity.findViewById(R.id.tour_details_like);
		// Goods 3 starts out uncollected, the opposite of tour 1, so here the first tap collects.
		assertTrue(!shownCollected(heart));
		heart.performClick();
		settle(() -> shownCollected(heart) && collected("2", "3"));
		// Uncollecting waits until the activity's private collectIds field, read by reflection, is
		// set after the collect.
		settle(() -> org.robolectric.util.ReflectionHelpers.getField(activity, "collectIds") != null);

		heart.performClick();
		settle(() -> !shownCollected(heart));
		assertTrue(!collected("2", "3"));
	}
}
