/*
 * Robolectric test of the invite screen: it checks that the shown QR bitmap is as wide as its
 * ImageView and holds both black and non-black pixels. It then checks that tapping save gives the
 * success toast and writes a non-empty PNG to external storage.
 */
package com.draranix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.draranix.friends.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * NATIVE graphics mode makes bitmaps hold real pixel data, which the getPixel checks below need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareFriendActivityTest {

	@Test
	public void inviteShowsAQrCodeAndSavesIt() {
		// External storage is reported as mounted so the save path can write a file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShareFriendActivity activity = Robolectric.buildActivity(ShareFriendActivity.class).setup().get();
		ImageView code = activity.findViewById(R.id.qt_code);
		Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
		assertEquals(code.getLayoutParams().width, qr.getWidth());
		// Only the diagonal pixels (x, x) are sampled. With a 300-pixel-wide bitmap, any black
		// count from 1 to 299 passes, which rules out both an all-white and an all-black image.
		int black = 0;
		for (int x = 0; x < qr.getWidth(); x++) {
			black += qr.getPixel(x, x) == Color.BLACK ? 1 : 0;
		}
		assertTrue("a black-on-white code", black > 0 && black < qr.getWidth());

		activity.findViewById(R.id.btn_share_save).performClick();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// The file name the screen saves under, in the external storage root.
		File saved = new File(Environment.getExternalStorageDirectory(), "分享二维码.png");
		assertTrue(saved.length() > 0);
	}
}
