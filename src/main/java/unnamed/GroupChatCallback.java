/*
 * Receives the result of a RongIM operation. On success it opens the group chat for the group
 * given at construction. On error it shows a not-connected notice and asks RongConnector to
 * reconnect, without retrying the chat.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.GroupMembersActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class GroupChatCallback implements RongIM.OperationCallback {

    final GroupMembersActivity activity;
    private final RongIMClient.Group group;

    public GroupChatCallback(GroupMembersActivity groupMembersActivity, RongIMClient.Group group) {
        activity = groupMembersActivity;
        this.group = group;
    }

    @Override
    public void onError(RongIM.OperationCallback.ErrorCode errorCode) {
        Toast.makeText(activity, "后台通讯服务异常，未连接，稍后再试！", Toast.LENGTH_SHORT).show();
        RongConnector.connect(activity);
    }

    @Override
    public void onSuccess() {
        RongIM.getInstance().startGroupChat(activity, group.getId(), group.getName());
    }
}
