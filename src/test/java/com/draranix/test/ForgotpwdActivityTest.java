/*
 * Robolectric tests for resetting a forgotten password. The first test sends account 13800000004
 * from the forgot screen and waits for the FindPasswordActivity it starts. It reads the
 * verification code the backend stored for that account, sets a new password and then logs in
 * through the API to prove the change. The second test checks that an unknown account gives a
 * toast and starts nothing.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ForgotpwdActivityTest {

	@Before
	public void backend() {
		// No sign-in happens here, because password recovery is used while signed out.
		AppTestSupport.startBackend();
	}

	@Test
	public void resetPasswordSignsIn() throws Exception {
		Intent fromLogin = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ForgotpwdActivity.class);
		ForgotpwdActivity forgot = Robolectric.buildActivity(ForgotpwdActivity.class, fromLogin).setup().get();
		((EditText) forgot.findViewById(R.id.ed_forgotpwd_postbox)).setText("13800000004");
		forgot.findViewById(R.id.tv_forgotpwd_confirm).performClick();
		// The peek leaves the started intent queued, so the following get still returns it.
		settle(() -> shadowOf(forgot).peekNextStartedActivity() != null);
		Intent next = shadowOf(forgot).getNextStartedActivity();
		assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());

		// The code is read from the backend's codes table, which holds what the server generated
		// for this account.
		String code = BackendServer.store().find("codes", "account", "13800000004").getString("code");
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, next).setup().get();
		// The account field is prefilled from the intent the forgot screen sends.
		assertEquals("13800000004", ((EditText) find.findViewById(R.id.ed_findpassword_account)).getText().toString());
		((EditText) find.findViewById(R.id.ed_findpassword_verify)).setText(code);
		((EditText) find.findViewById(R.id.ed_findpassword_pwd)).setText("fresh66");
		((EditText) find.findViewById(R.id.ed_findpassword_repwd)).setText("fresh66");
		find.findViewById(R.id.tv_findpassword_confirm).performClick();
		// Any toast marks the reset request as answered, after which the new password is checked
		// directly.
		settle(() -> ShadowToast.getLatestToast() != null);

		// A login with the new password returning flag "success" shows the server stored it.
		JSONObject login = new JSONObject(AppTestSupport.get(AppConfig.apiBaseUrl + "/User/login/uid/13800000004/pwd/fresh66"));
		assertEquals("success", login.getString("flag"));
	}

	@Test
	public void unknownAccountStaysOnTheScreen() {
		ForgotpwdActivity forgot = Robolectric.buildActivity(ForgotpwdActivity.class).setup().get();
		((EditText) forgot.findViewById(R.id.ed_forgotpwd_postbox)).setText("13899999999");
		// An account with no match must give the 账号不存在 toast, and no next screen may start.
		forgot.findViewById(R.id.tv_forgotpwd_confirm).performClick();
		settle(() -> ShadowToast.getLatestToast() != null);
		assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(forgot).getNextStartedActivity());
	}
}
