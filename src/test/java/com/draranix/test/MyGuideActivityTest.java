/*
 * Drives the guide-application form. Each row opens an AlertDialog whose items are picked, the
 * apply button sends the choices, and the stored application is read back through the backend API.
 * A second test signs in as a user whose application is already pending. It checks that neither
 * the rows nor the apply button opens a dialog or changes the shown values.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MyGuideActivityTest {

	@Before
	public void startBackend() {
		AppTestSupport.startBackend();
	}

	private MyGuideActivity open() {
		MyGuideActivity activity = Robolectric.buildActivity(MyGuideActivity.class).setup().get();
		// Returns only after the loading dialog closes, so the rows already show the values loaded
		// for the user.
		settle(() -> !MyGuideActivity.getProgressDialog(activity).isShowing());
		return activity;
	}

	private static String text(MyGuideActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a form row and picks the given items of the dialog it opens. */
	private void choose(MyGuideActivity activity, int row, int... items) {
		activity.findViewById(row).performClick();
		// The dialog is taken as the most recent AlertDialog, so this step relies on the row click
		// having just created one.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int item : items) {
			shadowOf(dialog).clickOnItem(item);
		}
		// A dialog may close by itself when an item is clicked. One that is still showing is
		// confirmed with its positive button, and the main looper is idled so that work posted by
		// the button runs before the next step.
		if (dialog.isShowing()) {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void filledFormIsSentAsAnApplication() throws Exception {
		AppTestSupport.signIn("13800000002", "123456");
		MyGuideActivity activity = open();
		// Picking items 0 and 1 of the language list yields both languages joined by a comma.
		choose(activity, R.id.rl_myguide_yuyannengli, 0, 1);
		choose(activity, R.id.rl_myguide_tigongzhusu, 1);
		choose(activity, R.id.rl_myguide_jiaotonggongju, 0);
		choose(activity, R.id.rl_myguide_tigongzaocan, 1);
		choose(activity, R.id.rl_myguide_daoyouneirong, 2);
		assertEquals("普通话,英语", text(activity, R.id.tv_myguide_nengli));

		activity.findViewById(R.id.tv_myguide_shenqing).performClick();
		settle(() -> ShadowToast.getLatestToast() != null);
		assertEquals("等待审核", text(activity, R.id.tv_myguide_shenqing));
		// Reads the application straight from the backend endpoint; flag 2 is the state the test
		// expects once an application is waiting.
		JSONObject state = new JSONObject(AppTestSupport.get(AppConfig.apiBaseUrl + "/Travel/applyGuideBefore/uid/2"));
		assertEquals("2", state.getString("flag"));
		JSONObject sent = state.getJSONObject("message");
		assertEquals("普通话,英语", sent.getString("guide_language"));
		assertEquals("民宿", sent.getString("guide_accommodation"));
		assertEquals("轿车", sent.getString("guide_vehicle"));
		assertEquals("0", sent.getString("guide_breakfast"));
		assertEquals("户外徒步", sent.getString("guide_content"));
	}

	@Test
	public void pendingApplicationIsShownAndCannotBeChanged() {
		AppTestSupport.signIn("13800000003", "abc123");
		MyGuideActivity activity = open();
		assertEquals("等待审核", text(activity, R.id.tv_myguide_shenqing));
		String language = text(activity, R.id.tv_myguide_nengli);
		activity.findViewById(R.id.rl_myguide_yuyannengli).performClick();
		activity.findViewById(R.id.tv_myguide_shenqing).performClick();
		// Idles pending work, so any dialog the two clicks might have opened would already exist.
		settle();
		// Identity with the progress dialog shows that neither click created a newer AlertDialog.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == MyGuideActivity.getProgressDialog(activity));
		assertEquals(language, text(activity, R.id.tv_myguide_nengli));
	}
}
