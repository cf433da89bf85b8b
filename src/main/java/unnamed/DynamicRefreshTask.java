/*
 * Handles the first-page reply. On the marker text it falls back to the cached "SJ_DT_NEAR" JSON;
 * otherwise it caches and parses the reply. In both cases it posts the resulting list to the
 * handler as message 0.
 */
package unnamed;

import android.os.Message;

import java.util.List;

class DynamicRefreshTask extends HttpGetTask {
    final DynamicRefreshRunnable owner;

    DynamicRefreshTask(DynamicRefreshRunnable runnable, String authName, String authToken) {
        super(authName, authToken);
        owner = runnable;
    }

    @Override
    public void onResult(String result) {
        try {
            List items;
            if (result.contains("\u7f51\u7edc")) {
                // Reads the JSON stored by an earlier successful page-1 load, whether from this
                // task or from the pull-refresh task.
                String json = owner.owner.cacheManager.getJsonResult("SJ_DT_NEAR");
                items = owner.owner.dynamicParser.parseFeedList(json);
            } else {
                // The reply is cached before it is parsed, so a reply that then fails to parse
                // still replaces the cached copy.
                UserCacheUtil.cacheUser(owner.owner.getActivity(), "SJ_DT_NEAR", owner.owner.buildUrl(1), result);
                items = owner.owner.dynamicParser.parseFeedList(result);
            }
            Message msg = owner.owner.handler.obtainMessage(0);
            msg.obj = items;
            msg.sendToTarget();
        } catch(Exception e) {
            // No list: the handler leaves the list as it is and hides the spinner.
            owner.owner.handler.sendEmptyMessage(0);
        }
    }
}
