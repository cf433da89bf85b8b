/*
 * Robolectric test of sign-up from start to end against the test backend. It enters a phone
 * number, requests a verification code and reads the issued code straight from the backend store.
 * It then shows that a wrong code is refused before the right one opens
 * PerfectInformationActivity. On that screen it fills the nickname dialog, shows that an
 * incomplete profile is refused, and picks a region through three dependent spinners. Finally it
 * checks the stored user row and the region text that WeidataActivity shows after signing in.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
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

import java.util.List;

import backend.BackendServer;
import unnamed.CityInfo;

@RunWith(RobolectricTestRunner.class)
public class RegisteredActivityTest {

	/**
	 * One phone number is used throughout: it is the account typed in, the key for looking up the
	 * issued code, and the username of the stored user row.
	 */
	private static final String PHONE = "13912345678";

	@Before
	public void backend() {
		AppTestSupport.startBackend();
	}

	@Test
	public void registerCompleteProfileAndSignIn() throws Exception {
		Intent fromLogin = new Intent(RuntimeEnvironment.getApplication(), RegisteredActivity.class);
		RegisteredActivity register = Robolectric.buildActivity(RegisteredActivity.class, fromLogin).setup().get();
		((EditText) register.findViewById(R.id.edit_register_account)).setText(PHONE);
		TextView send = register.findViewById(R.id.img_verification_code);
		send.performClick();
		// Sending is asynchronous, so the test waits until the activity holds the sent code and
		// the send button's label ends in 秒, before reading the backend.
		settle(() -> register.sentVerifyCode != null && send.getText().toString().endsWith("秒"));
		// The code is read from the "codes" row for this account, so the test works with whatever
		// value the backend generated.
		String code = BackendServer.store().find("codes", "account", PHONE).getString("code");

		((EditText) register.findViewById(R.id.edit_register_pass01)).setText("secret1");
		((EditText) register.findViewById(R.id.edit_register_pass02)).setText("secret1");
		((EditText) register.findViewById(R.id.edit_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
		// The code entered above always differs from the stored one: "111111" if the stored code
		// is "000000", otherwise "000000". Next must then show the retry toast and start no
		// activity.
		register.findViewById(R.id.but_next).performClick();
		assertEquals("请重新输入验证码！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(register).getNextStartedActivity());

		((EditText) register.findViewById(R.id.edit_verification_code)).setText(code);
		// Now the stored code is entered, so Next must move on; the intent it starts is reused as
		// the launch intent of the next screen.
		register.findViewById(R.id.but_next).performClick();
		Intent next = shadowOf(register).getNextStartedActivity();
		assertEquals(PerfectInformationActivity.class.getName(), next.getComponent().getClassName());

		PerfectInformationActivity perfect = Robolectric.buildActivity(PerfectInformationActivity.class, next).setup().get();
		perfect.findViewById(R.id.rl_nickname).performClick();
		// Tapping the nickname row opens an AlertDialog whose ed_builder field takes the text, and
		// its positive button confirms it.
		AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.ed_builder)).setText("新来的");
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// At this point only the nickname is set, so completing must give the "fill everything in"
		// toast.
		perfect.findViewById(R.id.but_register_completed).performClick();
		assertEquals("请将数据填写完整！", ShadowToast.getTextOfLatestToast());
		// No user row may exist yet, which shows the refused completion did not reach the backend.
		assertNull(BackendServer.store().find("users", "username", PHONE));
		((TextView) perfect.findViewById(R.id.tv_activity_information_nianling)).setText("30");
		((TextView) perfect.findViewById(R.id.tv_activity_information_juese)).setText("兼");
		((TextView) perfect.findViewById(R.id.tv_activity_information_shengao)).setText("175");
		((TextView) perfect.findViewById(R.id.tv_activity_information_tizhong)).setText("65");
		((TextView) perfect.findViewById(R.id.tv_activity_information_shenxing)).setText("普通");

		// The region dialog holds province, city and district spinners; each later spinner is
		// searched only after the one before it has been chosen.
		perfect.findViewById(R.id.rl_region).performClick();
		AlertDialog region = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		select(region, R.id.sp_province, "广东省");
		select(region, R.id.sp_city, "深圳市");
		select(region, R.id.sp_district, "南山区");
		region.findViewById(R.id.sp_ok).performClick();
		// The screen joins the three names with no separator, for example 广东省 + 深圳市 + 南山区.
		assertEquals("广东省深圳市南山区", ((TextView) perfect.findViewById(R.id.tv_activity_information_diqu)).getText().toString());
		// Guards that filling in the region does not reset the nickname chosen earlier.
		assertEquals("picking a region keeps the profile", "新来的",
				((TextView) perfect.findViewById(R.id.tv_activity_information_nicheng)).getText().toString());

		perfect.findViewById(R.id.but_register_completed).performClick();
		// Completion is asynchronous; the screen finishing is the signal that the backend replied,
		// and only then is LoginActivity expected.
		settle(() -> perfect.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(perfect).getNextStartedActivity().getComponent().getClassName());

		JSONObject user = BackendServer.store().find("users", "username", PHONE);
		assertEquals("新来的", user.getString("nickname"));
		assertEquals("30", user.getString("age"));
		assertEquals("普通", user.getString("shape"));
		// The stored region fields are ids, not names; each is looked up by name in the CityInfo
		// list the screen loaded for that spinner.
		assertEquals(idOf(perfect.provinces, "广东省"), user.getString("province"));
		assertEquals(idOf(perfect.cities, "深圳市"), user.getString("city"));
		assertEquals(idOf(perfect.districts, "南山区"), user.getString("district"));
		// signed in, 我的资料 names the region
		AppTestSupport.signIn(PHONE, "secret1");
		// After signing in with the new account, the profile screen shows the same three names,
		// this time separated by spaces.
		WeidataActivity data = Robolectric.buildActivity(WeidataActivity.class).setup().get();
		assertEquals("广东省 深圳市 南山区", ((TextView) data.findViewById(R.id.tv_xiangxiziliao_address)).getText().toString());
	}

	/**
	 * Linear scan by exact name over the screen's region list, returning the first match's id.
	 */
	private static String idOf(List<CityInfo> regions, String name) {
		for (CityInfo region : regions) {
			if (name.equals(region.getName())) {
				return region.getId();
			}
		}
		// A name missing from the list fails the test with that name as the message.
		throw new AssertionError(name);
	}

	/**
	 * Finds the first spinner position whose item equals the given name, compared with
	 * name.equals, so items must be equal Strings.
	 */
	static void select(AlertDialog dialog, int id, String name) {
		Spinner spinner = dialog.findViewById(id);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (name.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
				// Waits until the spinner reports a selected position before the listener is
				// invoked.
				settle(() -> spinner.getSelectedItemPosition() >= 0);
				// The item-selected listener is called directly with the chosen position, so the
				// dialog reacts to the choice at this point, for example by loading the next
				// spinner's choices, which the following select call depends on.
				spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
				return;
			}
		}
		// A name that no position offers fails the test with a message naming it.
		throw new AssertionError(name + " not offered");
	}
}
