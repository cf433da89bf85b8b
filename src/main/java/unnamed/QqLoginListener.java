/*
 * Login UI listener that forwards a completed response to the activity's messageHandler as code 0.
 * It also starts a thread that loads the avatar. Errors and cancel are ignored.
 */
package unnamed;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.draranix.test.LoginActivity;

public class QqLoginListener implements IUiListener {
    final LoginActivity activity;

    public QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        Message msg = new Message();
        msg.obj = response;
        msg.what = 0;
        this.activity.messageHandler.sendMessage(msg);
        // The avatar thread gets the same response object posted above.
        new QqAvatarLoader(this, response).start();
    }

    @Override
    public void onError(UiError e) {
    }

    @Override
    public void onCancel() {
    }
}
