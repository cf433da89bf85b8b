package unnamed;

import android.os.Message;

import java.util.List;

class GroupLoadMoreTask extends HttpGetTask {
    final GroupLoadMoreRunnable owner;

    GroupLoadMoreTask(GroupLoadMoreRunnable runnable, String authName, String authToken) {
        super(authName, authToken);
        owner = runnable;
    }

    @Override
    public void onResult(String result) {
        try {
            List g;
            // On this marker text, nothing is posted to the handler and the page is undone. Pages
            // after the first are never cached.
            if (result.contains("\u7f51\u7edc")) {
                owner.owner.page--;
                owner.owner.listView.c();
            } else {
                g = owner.owner.groupParser.parseGroupList(result);
                Message msg = owner.owner.handler.obtainMessage(2);
                msg.obj = g;
                msg.sendToTarget();
            }
        } catch(Exception e) {
            owner.owner.listView.c();
        }
    }
}
