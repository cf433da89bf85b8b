/*
 * Robolectric tests of a tour's detail screen, opened with an "id" extra after signing in as one
 * user. The open helper waits until both the name and the tour owner have loaded. The tests cover
 * the switch from the info list to the day-by-day itinerary and the heart that toggles collecting,
 * checked both on screen and through the backend's myCollect endpoint. They also cover the booking
 * and chat intents. The static helpers are shared with TourGoodsDetailsTest.
 */
package com.draranix.test;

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
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppConfig;
import unnamed.TourEscortAdapter;

@RunWith(RobolectricTestRunner.class)
public class TourDetailsActivityTest {

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
	}

	private TourDetailsActivity open(String id) {
		TourDetailsActivity activity = Robolectric.buildActivity(TourDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
		// Name and owner load separately; both are needed before a test runs, since chat uses the
		// owner.
		settle(() -> text(activity, R.id.tour_details_name).length() > 0 && TourDetailsActivity.getTourOwner(activity) != null);
		return activity;
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Whether the heart shows the collected picture. */
	static boolean shownCollected(View heart) {
		// Two drawables made from the same resource share a ConstantState, so equality here means
		// the background was set from that navisdk drawable.
		return heart.getBackground().getConstantState()
				.equals(heart.getResources().getDrawable(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_car3d_night).getConstantState());
	}

	static boolean collected(String uid, String tgid) {
		try {
			// A substring match on the raw JSON reply: true when any collect entry holds
			// "tgid":"<tgid>" for that user.
			return AppTestSupport.get(AppConfig.apiBaseUrl + "/User/myCollect/uid/" + uid).contains("\"tgid\":\"" + tgid + "\"");
		} catch (Exception e) {
			// Checked exceptions become AssertionError so this can run inside settle lambdas.
			throw new AssertionError(e);
		}
	}

	@Test
	public void tourShowsItsInfoAndItsItineraryByDay() {
		TourDetailsActivity activity = open("2");
		assertEquals("北京长城两日游", text(activity, R.id.tour_details_name));
		assertEquals("599.00", text(activity, R.id.tour_details_fare));
		ListView list = (ListView) activity.findViewById(R.id.tour_details_list);
		// Before the escort tab is chosen, the list shows the tour info as one row.
		assertEquals(1, list.getAdapter().getCount());

		activity.findViewById(R.id.tour_details_escort).performClick();
		// The tab swaps in a TourEscortAdapter, and that swap is what the wait looks for.
		settle(() -> list.getAdapter() instanceof TourEscortAdapter);
		assertEquals(2, list.getAdapter().getCount());
		View day2 = list.getAdapter().getView(1, null, list);
		assertEquals("2", ((TextView) day2.findViewById(R.id.tourescort_item_id)).getText().toString());
		assertEquals("慕田峪日出", ((TextView) day2.findViewById(R.id.tourescort_item_arrange)).getText().toString());
		// The second row is the last of two, and it shows tourescort_end.
		assertEquals(View.VISIBLE, day2.findViewById(R.id.tourescort_end).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.tour_details_show).getVisibility());
	}

	@Test
	public void heartUncollectsAndCollectsAgain() {
		TourDetailsActivity activity = open("1");
		View heart = activity.findViewById(R.id.tour_details_like);
		// Tour 1 starts out collected by user 2, so the first tap uncollects it.
		settle(() -> shownCollected(heart));

		heart.performClick();
		settle(() -> !shownCollected(heart));
		assertTrue(!collected("2", "1"));

		heart.performClick();
		settle(() -> shownCollected(heart) && collected("2", "1"));

		// the list is fetched again for the new collect id, which the next tap removes
		settle(() -> ReflectionHelpers.getField(activity, "collectIds") != null);
		heart.performClick();
		settle(() -> !shownCollected(heart));
		assertTrue(!collected("2", "1"));
	}

	@Test
	public void bookingAndChatOpenTheirScreensForThisTourAndItsSeller() {
		TourDetailsActivity activity = open("1");
		activity.findViewById(R.id.tour_details_buy).performClick();
		Intent book = shadowOf(activity).getNextStartedActivity();
		// The booking screen is checked by class name string, with the tour id and type "tour" as
		// extras.
		assertEquals("com.draranix.test.BaseScheduleActivity", book.getComponent().getClassName());
		assertEquals("1", book.getStringExtra("id"));
		assertEquals("tour", book.getStringExtra("type"));

		activity.findViewById(R.id.tour_details_comment).performClick();
		// peek is used while waiting so the chat intent is not consumed, and is read with get only
		// once it has been started.
		settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.draranix.rong.ConversationActivity", chat.getComponent().getClassName());
		// The seller of tour 1 has uid "1" and name 阿杰.
		assertEquals("1", chat.getStringExtra("uid"));
		assertEquals("阿杰", chat.getStringExtra("name"));
	}
}
