/*
 * Opens a RongIM chat with the owner of the shown activity. When the IM client exists and reports
 * CONNECTED, it starts ConversationActivity with the owner's uid and nickname and a UserInfo2
 * built from uid, nickname and avatar. Otherwise it toasts that the messaging service is not
 * connected and calls RongConnector to reconnect.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.draranix.rong.ConversationActivity;
import com.draranix.test.ActivityDetailsActivty;

import io.rong.imkit.RongIM;

public class OpenConversationTask implements Runnable {

    final ActivityDetailsActivty activity;

    public OpenConversationTask(ActivityDetailsActivty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing client and a dropped connection get the same toast and reconnect, so the user
        // retries the same way in both cases.
        if (RongIM.getInstance() != null) {
            // 获取会话用户信息
            UserInfo2 user = new UserInfo2(ActivityDetailsActivty.getActivityInfo(activity).getBases().getUid(),
                    ActivityDetailsActivty.getActivityInfo(activity).getBases().getNickname(),
                    ActivityDetailsActivty.getActivityInfo(activity).getBases().getAvatar());

            // Only the CONNECTED status opens the chat; connecting or any other status counts as
            // unavailable.
            if (RongIM.getInstance().getCurrentConnectionStatus()
                    == RongIM.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                Intent intent = new Intent(activity, ConversationActivity.class);
                intent.putExtra("uid", ActivityDetailsActivty.getActivityInfo(activity).getBases().getUid());
                intent.putExtra("name", ActivityDetailsActivty.getActivityInfo(activity).getBases().getNickname());
                intent.putExtra("user", user);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "后台通讯服务异常，未连接，稍后再试！", Toast.LENGTH_SHORT).show();
                RongConnector.connect(activity);
            }
        } else {
            Toast.makeText(activity, "后台通讯服务异常，未连接，稍后再试！", Toast.LENGTH_SHORT).show();
            RongConnector.connect(activity);
        }
    }
}
