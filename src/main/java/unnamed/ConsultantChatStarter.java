/*
 * Opens a private chat with the consultant shown on a ConsultantDetailsActivity. When the RongIM
 * client exists and reports CONNECTED, it starts ConversationActivity with the consultant's uid
 * and name, plus a UserInfo2 built from uid, name and portrait. In every other case it toasts a
 * connection notice and asks RongConnector to reconnect, so the user has to tap again once
 * connected.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.draranix.rong.ConversationActivity;
import com.draranix.test.ConsultantDetailsActivity;

import io.rong.imkit.RongIM;

public class ConsultantChatStarter implements Runnable {
	
	final ConsultantDetailsActivity activity;

	public ConsultantChatStarter(ConsultantDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		//	开启私聊
		if (RongIM.getInstance() != null) {
			UserInfo2 userInfo2 = new UserInfo2(ConsultantDetailsActivity.getConsultant(activity).getUid(), ConsultantDetailsActivity.getConsultant(activity).getName(), ConsultantDetailsActivity.getConsultant(activity).getPortrait());
			//	判断融云服务器是否已连接
			if (RongIM.getInstance().getCurrentConnectionStatus() == RongIM.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
				Intent intent = new Intent(activity, ConversationActivity.class);
				intent.putExtra("uid", ConsultantDetailsActivity.getConsultant(activity).getUid());
				intent.putExtra("name", ConsultantDetailsActivity.getConsultant(activity).getName());
				intent.putExtra("user", userInfo2);
				activity.startActivity(intent);
			}
			else {
				Toast.makeText(activity, "后台通讯服务异常，未连接，稍后再试！", Toast.LENGTH_SHORT).show();
				RongConnector.connect(activity);
			}
		}
		else {
			Toast.makeText(activity, "后台通讯服务异常，未连接，稍后再试！", Toast.LENGTH_SHORT).show();
			RongConnector.connect(activity);
		}
		
	}

}
