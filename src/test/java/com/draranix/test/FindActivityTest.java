/*
 * Robolectric tests for searching users by nickname while signed in as uid 1. search types a
 * keyword, fires the keyboard's search action and waits for the progress dialog to close. One test
 * reaches the search screen from the friends screen's add button, finds uid 3 and opens that
 * profile. The other test shows the empty text for a keyword with no match.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
public class FindActivityTest {

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
	}

	private static void search(FindActivity activity, String keyword) {
		EditText edit = (EditText) activity.findViewById(R.id.ed_finds_edittext);
		edit.setText(keyword);
		// The search is triggered by the IME search action, not by a button.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle(() -> !FindActivity.getProgressDialog(activity).isShowing());
	}

	@Test
	public void searchByNicknameListsTheUserAndOpensTheProfile() {
		// The search screen is built from the intent the friends screen's add button starts, so
		// that entry path is covered.
		MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
		friends.findViewById(R.id.add_friends_bt).performClick();
		Intent start = shadowOf(friends).getNextStartedActivity();
		FindActivity activity = Robolectric.buildActivity(FindActivity.class, start).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_finds_people);

		search(activity, "大熊");
		// The keyword 大熊 matches exactly one user, uid 3, and the no-results text stays hidden.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("3", ((UserInfo2) list.getAdapter().getItem(0)).getUid());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_finds_no).getVisibility());

		// Clicking the result opens the profile screen for uid 3.
		list.performItemClick(null, 0, 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("3", opened.getStringExtra("user_other_id"));
	}

	@Test
	public void searchWithNoMatchShowsTheEmptyText() {
		// Here the screen is built with a default intent, since the entry path does not affect the
		// empty-result display.
		FindActivity activity = Robolectric.buildActivity(FindActivity.class).setup().get();
		search(activity, "没有这个人");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_finds_no).getVisibility());
	}
}
