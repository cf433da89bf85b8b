/*
 * Changes the password of user 2 and checks the result by calling the backend's login path
 * directly rather than through the screen. A correct old password must make the new one log in. A
 * wrong old password must produce a non-empty toast with the server's message and leave the old
 * password working.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ChangepwdActivityTest {

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
	}

	@Test
	public void changedPasswordSignsIn() throws Exception {
		ChangepwdActivity activity = Robolectric.buildActivity(ChangepwdActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.ed_changepwd_oldpawd)).setText("123456");
		((EditText) activity.findViewById(R.id.ed_changepwd_newpawd)).setText("n3w/pass");
		((EditText) activity.findViewById(R.id.ed_changepwd_qdpawd)).setText("n3w/pass");
		activity.findViewById(R.id.tv_changepwd_wancheng).performClick();
		// The change runs in the background; the toast marks when the backend has answered.
		settle(() -> ShadowToast.getLatestToast() != null);

		// The new password contains a slash, and the login URL carries it as a path segment, so
		// Uri.encode turns it into %2F to keep it one segment.
		JSONObject login = new JSONObject(AppTestSupport.get(AppConfig.apiBaseUrl + "/User/login/uid/13800000002/pwd/"
				+ android.net.Uri.encode("n3w/pass")));
		assertEquals("success", login.getString("flag"));
	}

	@Test
	public void wrongOldPasswordShowsTheServersMessage() throws Exception {
		ChangepwdActivity activity = Robolectric.buildActivity(ChangepwdActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.ed_changepwd_oldpawd)).setText("wrong");
		((EditText) activity.findViewById(R.id.ed_changepwd_newpawd)).setText("abc");
		((EditText) activity.findViewById(R.id.ed_changepwd_qdpawd)).setText("abc");
		activity.findViewById(R.id.tv_changepwd_wancheng).performClick();
		settle(() -> ShadowToast.getLatestToast() != null);

		assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
		JSONObject login = new JSONObject(AppTestSupport.get(AppConfig.apiBaseUrl + "/User/login/uid/13800000002/pwd/123456"));
		assertEquals("old password still works", "success", login.getString("flag"));
	}
}
