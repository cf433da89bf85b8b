/*
 * Turns the first-page reply into a user list and posts it to the activity's handler as message 1,
 * where ListMessageHandler replaces the list and installs a new adapter. If parsing fails, the raw
 * reply is toasted instead.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.draranix.test.BlackListActivity;

import java.util.List;

class BlackListFirstPageCallback extends HttpGetTask {
    final BlackListFirstPageLoader loader;

    BlackListFirstPageCallback(BlackListFirstPageLoader loader, String uid, String password) {
        super(uid, password);
        this.loader = loader;
    }

    @Override
    public void onResult(String result) {
        try {
            List list = loader.activity.model.parseUserList(result);
            Message msg = BlackListActivity.getHandler(loader.activity).obtainMessage(1);
            msg.obj = list;
            msg.sendToTarget();
        } catch (Exception e) {
            Toast.makeText(loader.activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
