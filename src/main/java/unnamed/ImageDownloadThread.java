/*
 * Background thread that downloads the image at the shower's imageUrl, stores the decoded bitmap
 * on the shower and tells its handler the result: what 0 after decoding, 1 when the URL is
 * malformed or reading fails.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.draranix.imageshower.ImageShower;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片下载线程
 */
public class ImageDownloadThread extends Thread{
    final ImageShower imageShower;

    public ImageDownloadThread(ImageShower imageShower) {
        this.imageShower = imageShower;
    }

    @Override
    public void run() {
        // try-with-resources closes the stream whether the decode succeeds or an exception is
        // thrown.
        try (InputStream stream = new URL(imageShower.imageUrl).openStream()) {
            imageShower.bitmap= BitmapFactory.decodeStream(stream);
            imageShower.handler.sendEmptyMessage(0x00);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            imageShower.handler.sendEmptyMessage(0x01);
        } catch (IOException e) {
            e.printStackTrace();
            imageShower.handler.sendEmptyMessage(0x01);
        }
    }

}
