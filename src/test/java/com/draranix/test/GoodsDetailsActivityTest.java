/*
 * Drives the goods detail screen under Robolectric against the local test backend. Setup starts
 * the backend, signs in, opens item "5", and waits until both the name text and the owner lookup
 * have loaded, so each test starts from a filled screen. One test checks the shown fields and the
 * intents for booking and for chatting with the owner. The other toggles the collect heart and
 * checks both the view state and the backend record, using helpers shared with
 * TourDetailsActivityTest.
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

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

	private GoodsDetailsActivity activity;

	@Before
	public void openPlaceGoods() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		activity = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("id", "5")).setup().get();
		// Loading is asynchronous, so settle polls for both conditions. The chat test needs the
		// owner, because the chat intent carries the owner's uid and name.
		settle(() -> text(activity, R.id.tv_goodsdetails_jiename).length() > 0 && GoodsDetailsActivity.getGoodsOwner(activity) != null);
	}

	@Test
	public void placeGoodsShowsItsInfoAndOpensBookingAndChatWithTheOwner() {
		assertEquals("温泉畅游套餐", text(activity, R.id.tv_goodsdetails_jiename));
		assertEquals("88.00", text(activity, R.id.tv_goodsdetails_money));
		assertEquals("和平区温泉路", text(activity, R.id.tv_goodsdetails_address));
		assertEquals("天津市", text(activity, R.id.tv_goodsdetails_cityname));
		assertEquals("含毛巾浴袍", text(activity, R.id.tv_goodsdetails_xiangqing));

		// Booking starts its activity within the click, so the intent is read at once, unlike the
		// chat click below, which has to be settled first.
		activity.findViewById(R.id.tv_goodsdetails_yuding).performClick();
		Intent book = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.draranix.test.BaseScheduleActivity", book.getComponent().getClassName());
		assertEquals("5", book.getStringExtra("id"));
		assertEquals("found", book.getStringExtra("type"));

		activity.findViewById(R.id.img_goodsdetails_liaotian).performClick();
		settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.draranix.rong.ConversationActivity", chat.getComponent().getClassName());
		assertEquals("4", chat.getStringExtra("uid"));
		assertEquals("老王", chat.getStringExtra("name"));
	}

	@Test
	public void heartCollectsAndUncollects() {
		View heart = activity.findViewById(R.id.img_goodsdetails_shoucang);
		heart.performClick();
		// The first click must both redraw the heart and write the collect record keyed by "2" and
		// "5" before the second click can test uncollecting.
		settle(() -> shownCollected(heart) && collected("2", "5"));
		// Reads the activity's private collectIds field by reflection and waits until it is set
		// before clicking again.
		settle(() -> org.robolectric.util.ReflectionHelpers.getField(activity, "collectIds") != null);

		heart.performClick();
		settle(() -> !shownCollected(heart));
		// Only the heart's redraw is awaited, so the backend record is expected to be removed by
		// the time the view changes.
		assertTrue(!collected("2", "5"));
	}
}
