/*
 * Tests the settings screen of a signed-in user, built fresh after starting the backend and
 * signing in. Its rows start the account, invite and about screens, and the account screen in turn
 * starts password change. The clear-cache row asks for confirmation and then removes the ImgCach
 * folder from external storage, reporting through toasts. Logging out must return to login, finish
 * the open screens and reset the saved login.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import io.rong.imkit.RongIM;
import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest {

	private InstallActivity settings;

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		settings = Robolectric.buildActivity(InstallActivity.class).setup().get();
	}

	@Test
	public void settingsOpenAccountInviteAndAbout() {
		// The started account intent is reused to build ManageaccountActivity, so the
		// change-password row is checked one level deeper.
		settings.findViewById(R.id.rl_install_zhanghao).performClick();
		Intent account = shadowOf(settings).getNextStartedActivity();
		assertEquals(ManageaccountActivity.class.getName(), account.getComponent().getClassName());
		ManageaccountActivity manage = Robolectric.buildActivity(ManageaccountActivity.class, account).setup().get();
		manage.findViewById(R.id.rl_manageaccount_xiugaimima).performClick();
		assertEquals(ChangepwdActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());

		settings.findViewById(R.id.rl_install_yaoqing).performClick();
		assertEquals(ShareFriendActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.rl_install_guyanyu).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void clearCacheDeletesTheCacheFolders() throws Exception {
		// External storage is reported as mounted, and a file is placed two folders deep under
		// ImgCach. The later check then shows that the whole tree is removed, not just top-level
		// files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File cache = new File(Environment.getExternalStorageDirectory(), "ImgCach/a/b.jpg");
		cache.getParentFile().mkdirs();
		assertTrue(cache.createNewFile());

		settings.findViewById(R.id.rl_install_qingchu).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Clearing finishes asynchronously; the 完成 toast marks its end, after which the ImgCach
		// folder itself must no longer exist.
		settle(() -> "完成".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "ImgCach").exists());

		// A second clear, with nothing left, must answer 已经没有缓存 instead of 完成.
		settings.findViewById(R.id.rl_install_qingchu).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(() -> "已经没有缓存".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logOutEndsAtTheLoginScreen() {
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		// The bare activity stored in AppState.activity must be finished by logout along with the
		// settings screen.
		AppState.activity = home;
		settings.findViewById(R.id.tv_install_tuichu).performClick();

		Intent login = shadowOf(settings).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TOP on the login intent, together with both finishing checks, shows
		// that the screens behind login are cleared.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(home.isFinishing());
		assertTrue(settings.isFinishing());
		// Logout must overwrite the saved password with "0" and set automatic to 0. The defaults
		// passed to getString and getInt differ from the expected values, so a missing key fails
		// the test.
		SharedPreferences main = settings.getSharedPreferences("main", Context.MODE_PRIVATE);
		assertEquals("0", main.getString("pwd", null));
		assertEquals(0, main.getInt("automatic", 1));
		// The IM connection must no longer report CONNECTED after logout.
		assertNotEquals(RongIM.ConnectionStatusListener.ConnectionStatus.CONNECTED,
				RongIM.getInstance().getCurrentConnectionStatus());
	}
}
