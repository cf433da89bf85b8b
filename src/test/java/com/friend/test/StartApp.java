package com.friend.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * The start command (see README): starts the app as Android would, against the backend stand-in: the
 * Application from the manifest, the launcher activity, then each activity that is started in turn
 * until none follows; prints the activity on screen and saves target/start.png. The normal test run
 * leaves it out (its name is not a test's); run it with -Dtest=StartApp. -Dstart.user=account/password
 * is the user signed in on an earlier run (default 13800000001/123456); empty, the app starts as on
 * its first run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppTestSupport.startBackend();
		// the device as a phone is: its memory card mounted
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String user = System.getProperty("start.user", "13800000001/123456");
		if (!user.isEmpty()) {
			AppTestSupport.signIn(user.split("/")[0], user.split("/")[1]);
			RongIM.getInstance().disconnect();
		}
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("application: " + app.getClass().getName());
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
		List<ActivityController<? extends Activity>> running = new ArrayList<ActivityController<? extends Activity>>();
		Activity top = null;
		while (intent != null && intent.getComponent() != null) {
			System.out.println("starting: " + intent.getComponent().getClassName());
			ActivityController<? extends Activity> started = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
			for (ActivityController<? extends Activity> below : running) {
				if (!below.get().isDestroyed()) {
					below.pause().stop();
					if (below.get().isFinishing()) {
						below.destroy();
					}
				}
			}
			running.add(started);
			top = started.get();
			long quiet = System.currentTimeMillis() + 3000;
			AppTestSupport.settleTimed(() -> shadowOf(app).peekNextStartedActivity() != null || System.currentTimeMillis() > quiet);
			intent = shadowOf(app).getNextStartedActivity();
			if (intent != null && intent.getComponent() == null) {
				System.out.println("started outside the app: " + intent);
			}
		}

		View decor = top.getWindow().getDecorView();
		DisplayMetrics screen = top.getResources().getDisplayMetrics();
		decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
		Bitmap shot = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("on screen: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
		System.out.println("screenshot: " + png.getAbsolutePath());
	}
}
