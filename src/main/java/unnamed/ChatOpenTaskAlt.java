package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.draranix.rong.ConversationActivity;
import com.draranix.test.TourDetailsActivity;

import io.rong.imkit.RongIM;

/**
 * Same flow as ChatOpenTask: it opens a chat with the tour owner or starts a reconnect.
 */
public class ChatOpenTaskAlt implements Runnable{

	final TourDetailsActivity activity;

	public ChatOpenTaskAlt(TourDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {

		if (RongIM.getInstance() != null) {

			// Requires the tour owner to be set before running. A null account throws here,
			// before the connection is checked.
			final UserInfo2 userInfo = new UserInfo2(TourDetailsActivity.getTourOwner(activity).getId(),TourDetailsActivity.getTourOwner(activity).getName(), TourDetailsActivity.getTourOwner(activity).getAvatarUrl());

			if (RongIM.getInstance().getCurrentConnectionStatus() == RongIM.ConnectionStatusListener.ConnectionStatus.CONNECTED) {

				Intent intent = new Intent(activity, ConversationActivity.class);

				intent.putExtra("uid", TourDetailsActivity.getTourOwner(activity).getId());

				intent.putExtra("name", TourDetailsActivity.getTourOwner(activity).getName());

				intent.putExtra("user", userInfo);

				activity.startActivity(intent);

			}else{

				// The chat is not retried automatically after reconnecting.
				Toast.makeText(activity,"后台通讯服务异常，未连接，稍后再试！",Toast.LENGTH_SHORT).show();

				RongConnector.connect(activity);

			}

		}else{

			Toast.makeText(activity,"后台通讯服务异常，未连接，稍后再试！",Toast.LENGTH_SHORT).show();

			RongConnector.connect(activity);

		}

	}

}
