/*
 * Tests the login screen from a reset process state. Setup starts the backend, calls
 * AppTestSupport.newProcess and clears LoginActivity's static fields, since statics persist across
 * tests in the same JVM and could carry an earlier test's QQ client, app id, login type or
 * registered id. The tests cover password sign-in success and failure, empty-field checks, QQ
 * sign-in with and without a test identity, and WeChat sign-in when WeChat is absent. Sign-in
 * results arrive asynchronously, so home() waits for the started activity before reading it.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIM.ConnectionStatusListener.ConnectionStatus;
import unnamed.UserDao;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private LoginActivity login;

	@Before
	public void newProcess() throws Exception {
		AppTestSupport.startBackend();
		AppTestSupport.newProcess();
		LoginActivity.tencent = null;
		LoginActivity.qqAppId = null;
		LoginActivity.loginType = null;
		LoginActivity.registerPhone = null;
		login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
	}

	/**
	 * Clears any QQ test identity after each test so that it cannot reach the next one.
	 */
	@After
	public void noQqUser() {
		Tencent.setTestIdentity(null, null);
	}

	/**
	 * Fills both fields and clicks the login button; validation and the request happen inside the
	 * activity.
	 */
	private void signIn(String account, String password) {
		((EditText) login.findViewById(R.id.edit_login_account)).setText(account);
		((EditText) login.findViewById(R.id.edit_login_pass)).setText(password);
		login.findViewById(R.id.but_login).performClick();
	}

	/**
	 * Polls until an activity has been started, then consumes that intent and returns its class
	 * name. Peeking leaves the intent queued until getNextStartedActivity takes it.
	 */
	private String home() {
		settle(() -> shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void storedUserSignsInAndHomeOpens() throws Exception {
		// last_login_time is set to "0" first, so the later check can tell that a successful
		// sign-in rewrote it.
		BackendServer.store().find("users", "username", "13800000001").put("last_login_time", "0");
		signIn("13800000001", "123456");

		assertEquals(FirstActivity.class.getName(), home());
		assertTrue(login.isFinishing());
		assertEquals("1", new UserDao(app).getUserInfo().getUid());
		SharedPreferences prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
		assertEquals("13800000001", prefs.getString("username", null));
		assertEquals("123456", prefs.getString("pwd", null));
		// A successful sign-in saves the account, the password and automatic=1 in the "main"
		// preferences. The defaults passed differ from these values, so missing keys fail the
		// test.
		assertEquals(1, prefs.getInt("automatic", 0));
		assertFalse("0".equals(BackendServer.store().find("users", "username", "13800000001").optString("last_login_time")));
		// The IM connection is established asynchronously, so it is polled rather than asserted at
		// once.
		settle(() -> RongIM.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		signIn("13800000001", "654321");
		// The failure message comes from the backend's reply, so the toast has to be awaited.
		settle(() -> ShadowToast.getLatestToast() != null);

		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		// The progress dialog shown during the request must be dismissed on failure. Nothing is
		// started, and automatic stays 0.
		assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertEquals(0, app.getSharedPreferences("main", Context.MODE_PRIVATE).getInt("automatic", 0));
	}

	@Test
	public void emptyFieldsAreRefused() {
		signIn("", "123456");
		// Both empty-field checks toast synchronously. The settle afterwards confirms that no
		// dialog was shown and nothing was started later.
		assertEquals("账号不能为空！", ShadowToast.getTextOfLatestToast());
		signIn("13800000001", "");
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		AppTestSupport.settle();

		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(login).peekNextStartedActivity());
	}

	@Test
	public void qqSignInWithoutAQqUserIsCancelled() {
		// With no test identity set, the QQ flow ends in its cancel callback, shown as the toast
		// "onCancel: ".
		login.findViewById(R.id.qq_imag).performClick();
		settle(() -> ShadowToast.getLatestToast() != null);

		assertEquals("onCancel: ", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(login).peekNextStartedActivity());
	}

	@Test
	public void qqUserBoundToAnAccountSignsIn() {
		// The open id QQOPENID5 is expected to sign in as uid "5", and the QQ flow stores that
		// open id in LoginActivity.registerPhone.
		Tencent.setTestIdentity("QQOPENID5", "小五");
		login.findViewById(R.id.qq_imag).performClick();

		assertEquals(FirstActivity.class.getName(), home());
		assertEquals("5", new UserDao(app).getUserInfo().getUid());
		assertEquals("QQOPENID5", LoginActivity.registerPhone);
	}

	@Test
	public void weChatSignInWithoutWeChatOpensItsDownloadPage() {
		// With WeChat absent, the click starts an ACTION_VIEW intent to a download page. The login
		// screen stays open, and nothing further is started.
		login.findViewById(R.id.microletter_imag).performClick();

		Intent page = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("shouji.baidu.com", page.getData().getHost());
		AppTestSupport.settle();
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).peekNextStartedActivity());
	}
}
