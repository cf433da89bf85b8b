package com.draranix.imageshower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageShowerTest {

    @Test
    public void downloadedPictureIsShownAtScreenWidthAndTheLoadingDialogCloses() throws Exception {
        File picture = File.createTempFile("picture", ".png");
        picture.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShower.class)
                .putExtra("imagurl", picture.toURI().toString());
        ImageShower shower = Robolectric.buildActivity(ImageShower.class, intent).setup().get();

        for (int i = 0; i < 200 && shower.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(shower.progressDialog.isShowing());
        ImageView image = ImageShower.getImageView(shower);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        int screenWidth = shower.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth / 2, image.getLayoutParams().height);
    }
}
