/*
 * Opens the detail of place "1" as a signed-in user and waits until its loading dialog is hidden.
 * One test switches between the goods and comments tabs and checks their rows, and checks that a
 * goods row opens GoodsDetailsActivity. The other checks that the phone image starts a dial intent
 * and that the chat image starts ConversationActivity for the place's owner.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.draranix.rong.ConversationActivity;
import com.friend.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A place's detail, opened as the places list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailsActivtyTest {

	private ActivityDetailsActivty detail;

	@Before
	public void openPlace() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailsActivty.class).putExtra("id", "1");
		detail = Robolectric.buildActivity(ActivityDetailsActivty.class, intent).setup().get();
		// The screen loads in the background, so the tests start only once the dialog, read
		// through its static accessor, has closed.
		settle(() -> !ActivityDetailsActivty.getLoadingDialog(detail).isShowing());
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePlaceItsGoodsAndItsComments() {
		assertEquals("海河温泉", ((TextView) detail.findViewById(R.id.tv_activitydetails_name)).getText().toString());

		// The goods list is checked only after this tab click, which must leave it visible.
		detail.findViewById(R.id.tv_activitydetails_youhui).performClick();
		ListView goods = (ListView) detail.findViewById(R.id.lv_activitydetails_listview);
		assertEquals(View.VISIBLE, goods.getVisibility());
		assertEquals("温泉畅游套餐", text(goods.getAdapter().getView(0, null, goods), R.id.tv_youhui_item_name));
		goods.performItemClick(null, 0, 0);
		Intent opened = shadowOf(detail).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("5", opened.getStringExtra("id"));

		detail.findViewById(R.id.tv_activitydetails_pingjia).performClick();
		ListView comments = (ListView) detail.findViewById(R.id.lv_activitydetails_comments);
		// Comments arrive after the tab click, so the test waits until the list has an adapter
		// before counting rows.
		settle(() -> comments.getAdapter() != null);
		assertEquals(2, comments.getAdapter().getCount());
		// Row 0 is expected to be the newer of the two comments.
		View newest = comments.getAdapter().getView(0, null, comments);
		assertEquals("人有点多", text(newest, R.id.tv_comments_content));
		assertEquals("阿杰", text(newest, R.id.tv_comments_nickname));
	}

	@Test
	public void callsAndChatsWithTheOwner() {
		detail.findViewById(R.id.img_activitydetails_dianhua).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:022-10000001", dial.getData().toString());

		detail.findViewById(R.id.img_activitydetails_liaotian).performClick();
		// Unlike the dial intent, the chat intent is read only after settle(), since it is started
		// after the click returns.
		settle();
		Intent chat = shadowOf(detail).getNextStartedActivity();
		assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("4", chat.getStringExtra("uid"));
		assertEquals("老王", chat.getStringExtra("name"));
	}
}
