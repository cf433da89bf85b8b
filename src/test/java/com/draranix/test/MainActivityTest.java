/*
 * Tests app start-up from a launcher intent after resetting process state. A first run goes
 * through three intro pages to login, recording that the intro was shown. A saved login signs in
 * again straight to the home screen and reconnects the IM. When an update is offered and its
 * download fails, the failure is reported and start-up continues to the intro. started() polls
 * with settleTimed until the given activity has started another one, then consumes that intent.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settleTimed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIM.ConnectionStatusListener.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void newProcess() throws Exception {
		AppTestSupport.startBackend();
		AppTestSupport.newProcess();
	}

	/**
	 * Builds the intent a launcher sends, so MainActivity sees a normal app start.
	 */
	private static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}

	private static Intent started(Activity activity) {
		settleTimed(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsTheIntroPagesThenLogin() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
		Intent intro = started(main);
		assertEquals(SplashActivity.class.getName(), intro.getComponent().getClassName());
		assertTrue(main.isFinishing());
		// A first run writes start=1 to the "main" preferences; the default 0 passed here makes a
		// missing value fail the test.
		assertEquals(1, app.getSharedPreferences("main", Context.MODE_PRIVATE).getInt("start", 0));

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intro).setup().get();
		ViewPager pager = (ViewPager) splash.findViewById(R.id.viewPager);
		// There are three intro pages. Moving to index 2 must mark dot 2 focused and dot 0
		// unfocused, checked through the drawable resource each dot's background was created from.
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		AppTestSupport.settle();
		assertEquals(R.drawable.splash01_focused, shadowOf(splash.dots[2].getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.splash01_unfocused, shadowOf(splash.dots[0].getBackground()).getCreatedFromResId());
		// The button on the last intro page leads to login and finishes the intro.
		splash.findViewById(R.id.splash_experienc).performClick();
		assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void savedLoginSignsInAgainOnTheNextStart() throws Exception {
		// Signing in first leaves a saved login. Disconnecting the IM and resetting
		// last_login_time to "0" ensures that the reconnection and the backend update checked
		// below can only come from this new start.
		AppTestSupport.signIn("13800000003", "abc123");
		RongIM.getInstance().disconnect();
		BackendServer.store().find("users", "username", "13800000003").put("last_login_time", "0");

		MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
		assertEquals(FirstActivity.class.getName(), started(main).getComponent().getClassName());
		assertTrue(main.isFinishing());
		settleTimed(() -> RongIM.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
		assertNotEquals("0", BackendServer.store().find("users", "username", "13800000003").optString("last_login_time"));
	}

	@Test
	public void aFailedUpdateDownloadIsToldAndTheStartGoesOn() {
		// Dropping the installed versionCode to 0 makes start-up offer an update, which is
		// accepted with the positive button below.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		new File(Environment.getExternalStorageDirectory(), "draranix.apk").mkdirs(); // the download cannot be written
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
		settleTimed(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Taken right after accepting, this is the dialog shown for the download, and it must be
		// closed once the failure is reported.
		Dialog progress = ShadowDialog.getLatestDialog();

		// After the failed download, start-up carries on to the intro, and the failure is reported
		// by the 下载失败 toast.
		assertEquals(SplashActivity.class.getName(), started(main).getComponent().getClassName());
		assertFalse(progress.isShowing());
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
	}
}
