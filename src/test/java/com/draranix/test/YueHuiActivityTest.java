/*
 * Robolectric tests of the dating-times screen for a signed-in user. The open helper waits until
 * the activity's progress dialog has closed, and pick sets a time through the TimePicker dialog.
 * For the user's own times, the tests check that an empty add is refused, that an add is appended
 * and that a delete is confirmed. The appointment helper checks the backend store. When another
 * user's uid is passed, adding is not offered.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.YueTime;

@RunWith(RobolectricTestRunner.class)
public class YueHuiActivityTest {

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
	}

	private static YueHuiActivity open(Intent intent) {
		YueHuiActivity activity = Robolectric.buildActivity(YueHuiActivity.class, intent).setup().get();
		// The progress dialog closing is the sign that the first load has finished.
		settle(() -> !YueHuiActivity.getProgressDialog(activity).isShowing());
		return activity;
	}

	private static void pick(TextView field, int hour, int minute) {
		field.performClick();
		// A field tap opens an AlertDialog holding TimePicker tp1, and img_tp_queding confirms it.
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker time = (TimePicker) picker.findViewById(R.id.tp1);
		time.setCurrentHour(hour);
		time.setCurrentMinute(minute);
		picker.findViewById(R.id.img_tp_queding).performClick();
	}

	private static JSONObject appointment(String yue) {
		// The scan holds the store object's monitor, so it does not interleave with other code
		// that synchronizes on the same store.
		synchronized (BackendServer.store()) {
			for (JSONObject a : BackendServer.store().table("appointments")) {
				// A match needs uid "1" and the exact "H:mm-HH:mm" text.
				if (a.optString("uid").equals("1") && a.optString("yue").equals(yue)) {
					return a;
				}
			}
		}
		return null;
	}

	@Test
	public void ownDatingTimesFromTheMineTabAreAddedAndDeleted() {
		YueHuiActivity activity = open(AppTestSupport.mineEntry("约会时间"));
		ListView list = (ListView) activity.findViewById(R.id.lv_times_listview);
		// The user already has two times before any are added.
		assertEquals(2, list.getAdapter().getCount());

		activity.findViewById(R.id.img_times_add).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.tv_time_item_queding).performClick();
		// Confirming with neither time set shows the "must not be empty" toast and adds nothing.
		assertEquals("开始和结束时间不可为空！", ShadowToast.getTextOfLatestToast());
		pick((TextView) add.findViewById(R.id.tv_time_item_kaishi), 8, 30);
		pick((TextView) add.findViewById(R.id.tv_time_item_jieshu), 10, 0);
		add.findViewById(R.id.tv_time_item_queding).performClick();
		settle(() -> list.getAdapter().getCount() == 3);
		// 8:30 and 10:00 are stored as "8:30-10:00", with no leading zero on the hour, and the new
		// time is appended as item 2.
		assertEquals("8:30-10:00", ((YueTime) list.getAdapter().getItem(2)).getYue());

		// The long-click listener is called directly for position 2, and the positive button of
		// the dialog it opens confirms the delete.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(() -> list.getAdapter().getCount() == 2);
		assertNull(appointment("8:30-10:00"));
	}

	@Test
	public void anotherUsersTimesCannotBeAdded() {
		// Passing uid "2" shows another user's times.
		YueHuiActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), YueHuiActivity.class).putExtra("uid", "2"));
		// Another user's times have no add button, and tv_yuehui_wei is shown instead.
		assertEquals(View.GONE, activity.findViewById(R.id.img_times_add).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_yuehui_wei).getVisibility());
	}
}
