/*
 * Handles the group pull-refresh reply. A reply containing the marker text is posted as message 3,
 * with the reply as the error text. Any other reply is cached under "SJ_GROUP", parsed, and posted
 * as message 1.
 */
package unnamed;

import android.os.Message;

import java.util.List;

class GroupPullRefreshTask extends HttpGetTask {
    final GroupPullRefreshRunnable owner;

    GroupPullRefreshTask(GroupPullRefreshRunnable runnable, String authName, String authToken) {
        super(authName, authToken);
        owner = runnable;
    }

    @Override
    public void onResult(String result) {
        try {
            List g;
            if (result.contains("\u7f51\u7edc")) {
                Message msg = owner.owner.handler.obtainMessage(3);
                msg.obj = result;
                msg.sendToTarget();
            } else {
                // The page-1 URL is rebuilt here, so the cache entry follows the city mode and
                // keyword in effect when the reply arrives.
                UserCacheUtil.cacheUser(owner.owner.getActivity(), "SJ_GROUP", owner.owner.buildUrl(1), result);
                g = owner.owner.groupParser.parseGroupList(result);
                Message msg = owner.owner.handler.obtainMessage(1);
                msg.obj = g;
                msg.sendToTarget();
            }
        } catch(Exception e) {
            owner.owner.listView.a();
        }
    }
}
