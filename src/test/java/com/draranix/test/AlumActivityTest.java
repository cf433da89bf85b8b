/*
 * Tests the album screen for the signed-in user's own album and for another user's album, checking
 * results both on screen and in the backend's albums table. In the own album, a camera picture
 * handed back as a result is added. A long press then deletes one picture, and a tap opens all
 * pictures full screen at the tapped one. Another user's album hides the add button and offers no
 * delete dialog.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.draranix.friends.R;
import com.friend.test.AppTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;


import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AlumActivityTest {

	@Before
	public void signIn() {
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000001", "123456");
		// External storage is reported as mounted, so code on the camera path that checks its
		// state finds it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static AlumActivity open(String uid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlumActivity.class).putExtra("id", uid);
		AlumActivity activity = Robolectric.buildActivity(AlumActivity.class, intent).setup().get();
		// Pictures load in the background; the accessor returns null until the adapter is set.
		settle(() -> AlumActivity.getAdapter(activity) != null);
		return activity;
	}

	private static int albums(String uid) {
		int n = 0;
		// The store's monitor is held while iterating, so the count does not interleave with other
		// code that synchronizes on the same store.
		synchronized (BackendServer.store()) {
			for (JSONObject a : BackendServer.store().table("albums")) {
				n += a.optString("uid").equals(uid) ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void ownAlbumUploadsADeletesAndShowsPicturesFullScreen() {
		AlumActivity activity = open("1");
		GridView grid = (GridView) activity.findViewById(R.id.album_grid);
		assertEquals(2, grid.getAdapter().getCount());

		// 拍照: the camera's picture comes back as the "data" extra
		activity.findViewById(R.id.img_album_add).performClick();
		ListView sources = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select);
		// Position 1 of the source dialog is the camera choice, which must start
		// ACTION_IMAGE_CAPTURE for a result.
		sources.performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
		// The 30 by 20 bitmap in "data" stands for the camera's answer; the grid then grows from 2
		// to 3 and the backend holds 3 rows for uid "1".
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, picture);
		settle(() -> grid.getAdapter().getCount() == 3);
		assertEquals(3, albums("1"));

		// long press, 删除
		String first = (String) AlumActivity.getAlbums(activity).get(0);
		// The first picture's URL is kept before the long press, so the test can check afterwards
		// that exactly that one left the list.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		AlumActivity.getDeleteButton(activity).performClick();
		settle(() -> grid.getAdapter().getCount() == 2);
		assertEquals(2, albums("1"));
		assertEquals(-1, AlumActivity.getAlbums(activity).indexOf(first));

		// a tap shows the pictures full screen, starting at the one tapped
		grid.performItemClick(null, 1, 1);
		Intent full = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageShowList.class.getName(), full.getComponent().getClassName());
		ImageShowList shower = Robolectric.buildActivity(ImageShowList.class, full).setup().get();
		ViewPager pager = (ViewPager) shower.findViewById(R.id.images);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void anotherUsersAlbumCannotBeAddedToOrDeletedFrom() {
		AlumActivity activity = open("2");
		GridView grid = (GridView) activity.findViewById(R.id.album_grid);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.img_album_add).getVisibility());
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		// For another user, the long press builds no delete dialog at all, so its accessor stays
		// null.
		assertNull(AlumActivity.getDeleteDialog(activity));
	}
}
