/*
 * Tests the event detail screen, fed the same EventInfo object the events list would pass. Setup
 * fetches page 1 of user 3's event list from the test backend, parses it with PlaceJsonParser and
 * hands one entry over as the serialized "activity" extra. The tests check the shown fields and
 * the organiser link. They walk the sign-up dialog through a rejected phone number, an accepted
 * one and a cancel, reading the backend's signups table directly. They also open the members
 * screen from the intent the detail screen starts.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

import backend.BackendServer;
import unnamed.EventInfo;
import unnamed.AppConfig;
import unnamed.PlaceJsonParser;

/** An event's detail, opened as the events list opens it: its organiser, sign-up and members. */
@RunWith(RobolectricTestRunner.class)
public class HuoDongDeitalsActivityTest {

	private HuoDongDeitalsActivity event;

	/** Opens event 1 (周末海河骑行, organised by user 1) as the events list of the signed-in user 3 holds it. */
	@Before
	public void openEvent() throws Exception {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000003", "abc123");
		List events = new PlaceJsonParser().parseActivityList(AppTestSupport.get(AppConfig.apiBaseUrl + "/Found/activityList/uid/3/page/1"));
		// The list's last entry is used, and every assertion below depends on it being event 1, so
		// a change in the backend's list order would break them all.
		EventInfo first = (EventInfo) events.get(events.size() - 1);
		// The raw List yields Object, so the entry is cast to EventInfo and then to Serializable
		// to pick the putExtra(String, Serializable) overload.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuoDongDeitalsActivity.class)
				.putExtra("activity", (Serializable) first);
		event = Robolectric.buildActivity(HuoDongDeitalsActivity.class, intent).setup().get();
	}

	private String text(int id) {
		return ((TextView) event.findViewById(id)).getText().toString();
	}

	/**
	 * Scans the backend's signups table for event "1" and uid "3" while holding the store's lock,
	 * so the scan never overlaps other code synchronized on the same store. A null result means
	 * the user is not signed up.
	 */
	private JSONObject signup() {
		synchronized (BackendServer.store()) {
			for (JSONObject s : BackendServer.store().table("signups")) {
				if ("1".equals(s.optString("event_id")) && "3".equals(s.optString("uid"))) {
					return s;
				}
			}
		}
		return null;
	}

	@Test
	public void showsTheEventAndOpensItsOrganiser() {
		assertEquals("周末海河骑行", text(R.id.activity_details_name));
		assertEquals("海河大桥", text(R.id.activity_details_address));
		assertEquals("限20人", text(R.id.activity_max_people));

		event.findViewById(R.id.activity_details_userhead).performClick();
		Intent organiser = shadowOf(event).getNextStartedActivity();
		assertEquals(DataActivity.class.getName(), organiser.getComponent().getClassName());
		assertEquals("other", organiser.getStringExtra("who"));
		assertEquals("1", organiser.getStringExtra("user_other_id"));
	}

	@Test
	public void signsUpWithNameAndPhoneThenCancels() {
		assertEquals("报名", text(R.id.activity_sign_up));
		event.findViewById(R.id.activity_sign_up).performClick();
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) form.findViewById(R.id.sign_up_name)).setText("大熊");
		((EditText) form.findViewById(R.id.sign_up_haoma)).setText("1380000");
		form.findViewById(R.id.ok).performClick();
		// The seven-digit number is rejected before any request, so the toast appears at once. The
		// settle before the null check confirms that no sign-up reached the backend afterwards.
		assertEquals("号码格式不正确！", ShadowToast.getTextOfLatestToast());
		settle();
		assertNull(signup());

		((EditText) form.findViewById(R.id.sign_up_haoma)).setText("13800000003");
		form.findViewById(R.id.ok).performClick();
		// The button label changing to 取消报名 signals that the backend has stored the row read next.
		settle(() -> "取消报名".equals(text(R.id.activity_sign_up)));
		assertEquals("大熊", signup().optString("name"));
		assertEquals("13800000003", signup().optString("phone"));

		event.findViewById(R.id.activity_sign_up).performClick();
		// While the user is signed up, the same button opens a confirmation. Its positive button
		// cancels, after which the label returns to 报名 and the row is gone.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(() -> "报名".equals(text(R.id.activity_sign_up)));
		assertNull(signup());
	}

	@Test
	public void listsTheMembersAndOpensOne() {
		event.findViewById(R.id.activity_menmber).performClick();
		Intent intent = shadowOf(event).getNextStartedActivity();
		assertEquals("1", intent.getStringExtra("event_id"));
		ActivityMenmberActivity members = Robolectric.buildActivity(ActivityMenmberActivity.class, intent).setup().get();
		// Members load in the background behind a loading dialog. Once it is hidden, the adapter
		// holds the backend's answer, here exactly one member.
		settle(() -> !ActivityMenmberActivity.getLoadingDialog(members).isShowing());

		ListView list = (ListView) members.findViewById(R.id.activity_menmber_lv);
		assertEquals(1, list.getAdapter().getCount());
		TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.menmber_name);
		assertEquals("小林", name.getText().toString());

		// performItemClick with a null view still reaches the list's item listener. Row 0 must
		// open the profile of uid "2".
		list.performItemClick(null, 0, 0);
		Intent profile = shadowOf(members).getNextStartedActivity();
		assertNotNull(profile);
		assertEquals(DataActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("2", profile.getStringExtra("user_other_id"));
	}
}
