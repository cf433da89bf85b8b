package com.friend.test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draranix.friends.R;
import com.draranix.test.FirstActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.rong.imkit.RCloudContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import unnamed.AppConfig;
import unnamed.LocationInfo;
import unnamed.RongIMManager;
import unnamed.UserDao;
import unnamed.UserInfo2;
import unnamed.UserJsonParser;

/**
 * Test support: the backend stand-in in this JVM with the app pointed at it, a signed-in user as the
 * app's own login leaves it, a loop that runs the main looper and background work until a
 * condition holds, and the home screen at a tab.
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

	/**
	 * The home screen as the sign-in opens it (FirstActivity with its main layout), once its first
	 * position has come in, switched to a tab by a tap on it: R.id.tv_friends, tv_tour, tv_found or tv_mine.
	 */
	public static ActivityController<FirstActivity> home(int tab) {
		LocationInfo.getInstance().setLatitude(0);
		// in touch mode, as a user's taps leave the screen: no list keeps a row selected
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
		ActivityController<FirstActivity> home = Robolectric.buildActivity(FirstActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class)).setup();
		settle(() -> LocationInfo.getInstance().getLatitude() != 0);
		home.get().findViewById(tab).performClick();
		settle();
		return home;
	}

	/** Taps the entry of the mine tab with this title; returns the intent that it sends. */
	public static Intent mineEntry(String title) {
		FirstActivity home = home(R.id.tv_mine).get();
		ViewGroup entries = (ViewGroup) home.findViewById(R.id.wode_entries);
		for (int i = 0; i < entries.getChildCount(); i++) {
			if (title.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
				entries.getChildAt(i).performClick();
			}
		}
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * The view of a page of the home screen's social tab (0 附近, 1 群组, 2 动态) or, with a second
	 * position, of a page of its 动态 (0 附近, 1 关注, 2 我的); null while the page has none.
	 */
	public static View socialPage(FirstActivity home, int... positions) {
		Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.shejiao_fragment);
		int[] pagers = {R.id.shejiao_viewpager, R.id.vp_dongtai_viewpager};
		for (int i = 0; i < positions.length && page != null; i++) {
			page = page.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagers[i] + ":" + positions[i]);
		}
		return page == null ? null : page.getView();
	}

	/** As in a fresh process: no IM manager yet, no connection, no user cached by the IM. */
	public static void newProcess() throws Exception {
		java.lang.reflect.Field manager = RongIMManager.class.getDeclaredField("instance");
		manager.setAccessible(true);
		manager.set(null, null);
		RongIM.getInstance().disconnect();
		RCloudContext.getInstance().getUserInfoCache().clear();
	}

	/** The texts of a view and all below it, one line each. */
	public static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
		}
		return text.toString();
	}

	/** The first view of this type on the activity's screen, or null. */
	public static <T extends View> T find(Activity activity, Class<T> type) {
		return find(activity.getWindow().getDecorView(), type);
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Puts back what the social tab's tests change: the filters, the chosen city and the position. */
	public static void resetSocialState() {
		AppConfig.cityChosen = "0";
		AppConfig.groupKeyword = "1";
		AppConfig.nearbyQuery = "";
		LocationInfo.getInstance().setCity(null);
		LocationInfo.getInstance().setAddress("定位中");
		LocationInfo.getInstance().setLatitude(0);
		LocationInfo.getInstance().setLongitude(0);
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
