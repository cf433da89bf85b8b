package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.draranix.test.BlackListActivity;

import java.util.List;

/**
 * Posts the parsed page as message 2, which appends it to the list. On failure the footer stops,
 * the raw reply is shown and the page index is undone.
 */
class BlackListNextPageCallback extends HttpGetTask {
    final BlackListNextPageLoader loader;

    BlackListNextPageCallback(BlackListNextPageLoader loader, String uid, String password) {
        super(uid, password);
        this.loader = loader;
    }

    @Override
    public void onResult(String result) {
        try {
            List next = loader.activity.model.parseUserList(result);
            Message msg = BlackListActivity.getHandler(loader.activity).obtainMessage(2);
            msg.obj = next;
            msg.sendToTarget();

        } catch (Exception e) {
            BlackListActivity.setPageIndex(loader.activity, BlackListActivity.getPageIndex(loader.activity) - 1);
            BlackListActivity.getListView(loader.activity).stopLoadMore();
            Toast.makeText(loader.activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
