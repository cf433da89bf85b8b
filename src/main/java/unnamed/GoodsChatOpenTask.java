package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.draranix.rong.ConversationActivity;
import com.draranix.test.TourGoodsDetails;

import io.rong.imkit.RongIM;

/**
 * Opens a chat with the goods owner, or starts a reconnect of the messaging service.
 */
public class GoodsChatOpenTask implements Runnable{

	final TourGoodsDetails activity;

	public GoodsChatOpenTask(TourGoodsDetails activity){
		this.activity = activity;
	}

	@Override
	public void run() {

		if (RongIM.getInstance() != null) {

			// The goods owner must be set by TourGoodsOwnerHandler first. It is dereferenced
			// before the connection check.
			final UserInfo2 userInfo = new UserInfo2(TourGoodsDetails.getGoodsOwner(activity).getId(),TourGoodsDetails.getGoodsOwner(activity).getName(), TourGoodsDetails.getGoodsOwner(activity).getAvatarUrl());

			if (RongIM.getInstance().getCurrentConnectionStatus() == RongIM.ConnectionStatusListener.ConnectionStatus.CONNECTED) {

				Intent intent = new Intent(activity, ConversationActivity.class);

				intent.putExtra("uid", TourGoodsDetails.getGoodsOwner(activity).getId());

				intent.putExtra("name", TourGoodsDetails.getGoodsOwner(activity).getName());

				intent.putExtra("user", userInfo);

				activity.startActivity(intent);

			}else{

				// When not connected, the user sees a retry message and a reconnect starts. No
				// chat opens.
				Toast.makeText(activity,"后台通讯服务异常，未连接，稍后再试！",Toast.LENGTH_SHORT).show();

				RongConnector.connect(activity);

			}

		}else{

			// A null RongIM instance gets the same handling.
			Toast.makeText(activity,"后台通讯服务异常，未连接，稍后再试！",Toast.LENGTH_SHORT).show();

			RongConnector.connect(activity);

		}

	}

}
