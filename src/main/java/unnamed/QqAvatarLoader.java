/*
 * Background thread that, when the login response has figureurl, loads the figureurl_qq_2 image.
 * It posts the image as code 1 to the activity's messageHandler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;

import org.json.JSONObject;

class QqAvatarLoader extends Thread {
    final QqLoginListener listener;
    private final Object response;

    QqAvatarLoader(QqLoginListener listener, Object response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        // The response must be a JSONObject, or the cast throws on this thread.
        JSONObject json = (JSONObject) this.response;
        Bitmap avatar = null;
        // Presence is tested on figureurl while the image comes from figureurl_qq_2; a failed load
        // still posts code 1 with a null bitmap.
        if (json.has("figureurl")) {
            try {
                avatar = BitmapLoader.loadBitmap(json.getString("figureurl_qq_2"));
            } catch (Exception e) {
            }
            Message msg = new Message();
            msg.obj = avatar;
            msg.what = 1;
            this.listener.activity.messageHandler.sendMessage(msg);
        }
    }
}
