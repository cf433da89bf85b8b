package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.draranix.rong.ConversationActivity;
import com.draranix.test.GoodsDetailsActivity;

import io.rong.imkit.RongIM;

/**
 * Opens a one-to-one chat with the activity's goods owner when RongIM exists and is connected.
 * Otherwise it shows a not-connected notice and asks RongConnector to reconnect. This run does not
 * retry afterwards.
 */
public class GoodsDetailsChatOpenTask implements Runnable {

    final GoodsDetailsActivity activity;

    public GoodsDetailsChatOpenTask(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (RongIM.getInstance() != null) {
            UserInfo2 info = new UserInfo2(GoodsDetailsActivity.getGoodsOwner(activity).getId(), GoodsDetailsActivity.getGoodsOwner(activity).getName(), GoodsDetailsActivity.getGoodsOwner(activity).getAvatar());
            // Only CONNECTED opens the chat. Every other status takes the reconnect path.
            if (RongIM.getInstance().getCurrentConnectionStatus() == RongIM.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                Intent intent = new Intent(activity, ConversationActivity.class);
                intent.putExtra("uid", GoodsDetailsActivity.getGoodsOwner(activity).getId());
                intent.putExtra("name", GoodsDetailsActivity.getGoodsOwner(activity).getName());
                intent.putExtra("user", info);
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
