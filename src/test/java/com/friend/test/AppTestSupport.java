package com.friend.test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import unnamed.AppConfig;
import unnamed.UserDao;
import unnamed.UserInfo2;
import unnamed.UserJsonParser;

/**
 * Test support: the backend stand-in in this JVM with the app pointed at it, a signed-in user as the
 * app's own login leaves it, and a loop that runs the main looper and background work until a
 * condition holds.
 */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** Starts the backend stand-in (once per JVM), puts its seed back, and points the app at it. */
	public static String startBackend() {
		String base = BackendServer.start();
		BackendServer.reset();
		AppConfig.siteUrl = base;
		AppConfig.apiBaseUrl = base + BackendServer.API;
		return base;
	}

	/** Runs the main looper, letting background tasks finish, until the condition holds (10 s at most). */
	public static void settle(BooleanSupplier until) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (until.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Like settle(until), with the main looper's clock moving on as it runs, so that delayed messages arrive. */
	public static void settleTimed(BooleanSupplier until) {
		settle(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			return until.getAsBoolean();
		});
	}

	/** Runs the main looper and background work for a short while, for steps with nothing to wait on. */
	public static void settle() {
		long end = System.currentTimeMillis() + 300;
		settle(() -> System.currentTimeMillis() > end);
	}

	/**
	 * Leaves the state that a successful sign-in leaves: the user as the backend returns it, saved
	 * with its credentials through UserDao, the "main" preferences for auto-login, and the IM
	 * connected with the token that the backend issues.
	 */
	public static UserInfo2 signIn(String account, String password) {
		Context context = RuntimeEnvironment.getApplication();
		try {
			JSONObject login = new JSONObject(get(AppConfig.apiBaseUrl + "/User/login/uid/" + account + "/pwd/" + password));
			assertTrue("sign-in refused: " + login, "success".equals(login.getString("flag")));
			UserInfo2 user = new UserJsonParser().parseUserProfile(login.getString("message"));
			user.setAccount(user.getUid());
			user.setPassword(password);
			new UserDao(context).updateUserWithBase64(user);
			SharedPreferences.Editor editor = context.getSharedPreferences("main", Context.MODE_PRIVATE).edit();
			editor.putString("username", account).putString("pwd", password).putInt("automatic", 1).putInt("start", 1).commit();
			JSONObject token = new JSONObject(post(AppConfig.apiBaseUrl + "/Rong/getToken", "userId=" + user.getUid()));
			final boolean[] connected = {false};
			RongIM.connect(token.getString("message"), new RongIMClient.ConnectCallback() {
				@Override
				public void onSuccess(String userId) {
					connected[0] = true;
				}

				@Override
				public void onError(RongIMClient.ConnectCallback.ErrorCode errorCode) {
				}
			});
			settle(() -> connected[0]);
			return user;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static String get(String url) throws Exception {
		return read((HttpURLConnection) new URL(url).openConnection());
	}

	public static String post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		return read(c);
	}

	public static String encode(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	private static String read(HttpURLConnection c) throws Exception {
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				out.write(b, 0, n);
			}
			return out.toString("UTF-8");
		}
	}
}
