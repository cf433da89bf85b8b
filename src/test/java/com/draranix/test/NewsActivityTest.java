/*
 * Signs in and checks that the mine tab's 通知 entry targets NewsActivity. It then checks the
 * four-row list there: tapping row 0 starts nothing, while row 2, 系统消息, opens XiTongNewsActovity.
 * On that screen, the clear action hides both buttons and empties the tv_xitongnews_qunname text.
 */
package com.draranix.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

	@Test
	public void mineTabOpensTheNoticesAndTheSystemNoticeClears() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		Intent open = AppTestSupport.mineEntry("通知");
		assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());

		NewsActivity news = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
		ListView list = (ListView) news.findViewById(R.id.lv_news_listview);
		// The four entries are present right after setup, without any settle.
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("系统消息", ((TextView) row.findViewById(R.id.tv_news_item_name)).getText().toString());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// getNextStartedActivity gives null when no start has been recorded, which is how this
		// assertion proves row 0 opened nothing.
		assertEquals("only the system notice opens a screen", null, shadowOf(news).getNextStartedActivity());
		list.performItemClick(row, 2, 0);
		Intent notice = shadowOf(news).getNextStartedActivity();
		assertEquals(XiTongNewsActovity.class.getName(), notice.getComponent().getClassName());

		XiTongNewsActovity system = Robolectric.buildActivity(XiTongNewsActovity.class, notice).setup().get();
		assertEquals(View.VISIBLE, system.findViewById(R.id.bt_xitongnews_tongguo).getVisibility());
		// Both buttons are checked after the clear: one was visible before it, and both are gone
		// afterward.
		system.findViewById(R.id.tv_xitongnews_qingkong).performClick();
		assertEquals(View.GONE, system.findViewById(R.id.bt_xitongnews_tongguo).getVisibility());
		assertEquals(View.GONE, system.findViewById(R.id.bt_xitongnews_jujue).getVisibility());
		assertEquals("", ((TextView) system.findViewById(R.id.tv_xitongnews_qunname)).getText().toString());
	}
}
