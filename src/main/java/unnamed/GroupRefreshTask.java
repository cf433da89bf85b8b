/*
 * Handles the first-page group reply. On the marker text it parses the cached "SJ_GROUP" JSON;
 * otherwise it caches and parses the reply. In both cases it posts the list to the handler as
 * message 0.
 */
package unnamed;

import android.os.Message;

import java.util.List;

class GroupRefreshTask extends HttpGetTask {
    final GroupRefreshRunnable owner;

    GroupRefreshTask(GroupRefreshRunnable runnable, String authName, String authToken) {
        super(authName, authToken);
        owner = runnable;
    }

    @Override
    public void onResult(String result) {
        try {
            // Creates a parser if none is set yet, so the parse calls below always have one.
            if(owner.owner.groupParser == null){
                owner.owner.groupParser = new GroupJsonParser();
            }
            List g;
            if (result.contains("\u7f51\u7edc")) {
                // Reads the JSON stored by an earlier successful page-1 load from this task or
                // from the pull-refresh task.
                String json = owner.owner.cacheManager.getJsonResult("SJ_GROUP");
                
                g = owner.owner.groupParser.parseGroupList(json);
            } else {
                // The reply is cached before it is parsed, so a reply that then fails to parse
                // still replaces the cached copy.
                UserCacheUtil.cacheUser(owner.owner.getActivity(), "SJ_GROUP", owner.owner.buildUrl(1), result);
                g = owner.owner.groupParser.parseGroupList(result);
            }
            Message msg = owner.owner.handler.obtainMessage(0);
            msg.obj = g;
            msg.sendToTarget();
        } catch(Exception e) {
            // No list: the handler leaves the list as it is and hides the spinner.
            owner.owner.handler.sendEmptyMessage(0);
        }
    }
}
