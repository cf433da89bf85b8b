/*
 * Applies blacklist results on BlackListActivity's handler; the page callbacks post parsed user
 * lists here as msg.obj. Message 0 is a refresh, 1 a first-page load and 2 the next page. Each
 * updates the activity's shared blacklist and empty view, then ends the matching list or progress
 * indicator.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draranix.test.BlackListActivity;

import java.util.List;

public class ListMessageHandler extends Handler {
    final BlackListActivity activity;

    public ListMessageHandler(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A null refresh list leaves the current rows untouched and only hides the
                // progress bar. An empty list clears the rows and hides the list view without
                // notifying the adapter.
                if (msg.obj != null) {
                    List refreshed = (List) msg.obj;
                    if (!refreshed.isEmpty()) {
                        BlackListActivity.getListView(activity).setVisibility(View.VISIBLE);
                        BlackListActivity.getBlackList(activity).clear();
                        BlackListActivity.getBlackList(activity).addAll(refreshed);
                        activity.updateEmptyView(BlackListActivity.getBlackList(activity));
                        activity.adapter.notifyDataSetChanged();
                    } else if (refreshed.isEmpty()) {
                        BlackListActivity.getBlackList(activity).clear();
                        BlackListActivity.getListView(activity).setVisibility(View.GONE);
                        activity.updateEmptyView(BlackListActivity.getBlackList(activity));
                    }
                }
                BlackListActivity.getProgressBar(activity).setVisibility(View.GONE);
                break;
            case 1:
                List list = (List) msg.obj;
                BlackListActivity.getBlackList(activity).clear();
                BlackListActivity.getBlackList(activity).addAll(list);
                activity.updateEmptyView(BlackListActivity.getBlackList(activity));
                // Case 1 builds a new adapter over the list, so a first-page load must happen
                // before case 2, or a non-empty case 0, calls notifyDataSetChanged on
                // activity.adapter.
                activity.adapter = new BlackListAdapter(BlackListActivity.getBlackList(activity), activity);
                BlackListActivity.getListView(activity).setAdapter(activity.adapter);
                BlackListActivity.getListView(activity).stopRefresh();
                break;
            case 2:
                List next = (List) msg.obj;
                // Next-page rows are appended after the existing ones; for example, 20 rows plus a
                // page of 10 gives 30.
                BlackListActivity.getBlackList(activity).addAll(next);
                activity.updateEmptyView(BlackListActivity.getBlackList(activity));
                activity.adapter.notifyDataSetChanged();
                BlackListActivity.getListView(activity).stopLoadMore();
                break;
        }
    }
}
