/*
 * Handles a pull-to-refresh reply. The parsed user list goes to the activity's handler as message
 * 0, where the list is replaced or emptied and the progress bar hidden. On a parse failure, this
 * class hides the progress bar itself and toasts the raw reply.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.draranix.test.BlackListActivity;

import java.util.List;

class BlackListRefreshCallback extends HttpGetTask {

    final BlackListRefreshRunnable runnable;

    BlackListRefreshCallback(BlackListRefreshRunnable runnable, String uid, String password) {
        super(uid, password);
        this.runnable = runnable;
    }

    @Override
    public void onResult(String result) {
        try {
            List refreshed = runnable.activity.model.parseUserList(result);
            Message msg = BlackListActivity.getHandler(runnable.activity).obtainMessage(0);
            msg.obj = refreshed;
            msg.sendToTarget();
        } catch (Exception e) {
            BlackListActivity.getProgressBar(runnable.activity).setVisibility(View.GONE);
            Toast.makeText(runnable.activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
