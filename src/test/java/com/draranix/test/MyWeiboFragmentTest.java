package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.MyWeiboFragment;

@RunWith(RobolectricTestRunner.class)
public class MyWeiboFragmentTest {

	/** The signed-in user's own dynamics (the 动态 tab's 我的 page), once its first page has loaded. */
	static ListView openMyDynamics(int expected) {
		FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyWeiboFragment()).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		ListView list = (ListView) home.findViewById(R.id.listview);
		settle(() -> rows(list) == expected);
		return list;
	}

	static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The row of the i-th dynamic: the list's header row comes first. */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i + 1, null, list);
	}

	@Test
	public void deletesOwnDynamic() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
		ListView list = openMyDynamics(1);
		assertEquals("今天天气不错", ((TextView) row(list, 0).findViewById(R.id.myself_text)).getText().toString());

		row(list, 0).findViewById(R.id.iv_dongtai_dot).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.delete_dialog_delete).performClick();
		settle(() -> rows(list) == 0);

		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(BackendServer.store().find("feeds", "id", "1"));
		assertNotNull(BackendServer.store().find("feeds", "id", "2"));
	}
}
