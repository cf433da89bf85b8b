/*
 * Robolectric tests for publishing a dynamic while signed in as uid 2. The first test enters text
 * and picks a gallery picture through the add cell and its chooser dialog. It feeds an in-memory
 * PNG back as the pick result and publishes, then checks the new feeds row and that it shows first
 * in uid 2's own list. The second test checks that empty text is refused with a toast and no
 * stored feed.
 */
package com.draranix.test;

import static com.friend.test.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DynamicPublishActivityTest {

	@Before
	public void signIn() {
		// The account signed in here is uid 2, which the new feed row must carry.
		AppTestSupport.startBackend();
		AppTestSupport.signIn("13800000002", "123456");
	}

	private DynamicPublishActivity open() {
		return Robolectric.buildActivity(DynamicPublishActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DynamicPublishActivity.class)).setup().get();
	}

	private static List<JSONObject> feeds() {
		// This reads the backend's feeds table directly, so size and last element show what
		// publishing added.
		return BackendServer.store().table("feeds");
	}

	@Test
	public void publishedTextAndGalleryPictureShowFirstInMyDynamics() throws Exception {
		DynamicPublishActivity activity = open();
		((EditText) activity.findViewById(R.id.dynamic_publish_tv)).setText("河边散步");
		GridView pictures = (GridView) activity.findViewById(R.id.dynamic_publish_addimag);
		// Cell 0 of the picture grid is the add cell. Clicking it opens a chooser, and item 0 of
		// that chooser starts an ACTION_PICK for a result.
		pictures.getAdapter().getView(0, null, pictures).performClick();
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertTrue(chooser.isShowing());
		ListView sources = (ListView) chooser.findViewById(R.id.dialog_select);
		sources.performItemClick(null, 0, 0);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// A 40x30 PNG is encoded in memory to stand in for the gallery file.
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		// Storage is reported as mounted, and the picked content URI is backed by the PNG bytes,
		// before the result is delivered.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		// Once the picture is added, the grid holds it and the add cell.
		assertEquals("the picture and the add cell", 2, pictures.getAdapter().getCount());

		int before = feeds().size();
		activity.findViewById(R.id.but_dynamic_publish).performClick();
		// Successful publishing finishes the activity, so the test waits on isFinishing.
		settle(activity::isFinishing);

		assertEquals(before + 1, feeds().size());
		// The newest row is last in the table and holds the text, uid 2 and one picture.
		JSONObject feed = feeds().get(feeds().size() - 1);
		assertEquals("河边散步", feed.getString("content"));
		assertEquals("2", feed.getString("uid"));
		assertEquals(1, feed.getJSONArray("data").length());

		// The new dynamic must be the first row of uid 2's list and show one picture in its photo
		// grid.
		ListView mine = MyWeiboFragmentTest.openMyDynamics(2);
		View first = MyWeiboFragmentTest.row(mine, 0);
		assertEquals("河边散步", ((TextView) first.findViewById(R.id.myself_text)).getText().toString());
		assertEquals(1, ((GridView) first.findViewById(R.id.photoview)).getAdapter().getCount());
	}

	@Test
	public void emptyTextIsRefused() {
		DynamicPublishActivity activity = open();
		int before = feeds().size();
		// Publishing with no text must give the toast, keep the activity open and store no feed.
		activity.findViewById(R.id.but_dynamic_publish).performClick();
		settle();

		assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals(before, feeds().size());
	}
}
