/*
 * Runnable that opens a conversation screen with the tour owner stored on TourDetailsActivity. It
 * passes the owner's id and name, plus a UserInfo2 built from id, name and avatar URL, as intent
 * extras. If the messaging client has no instance or is not CONNECTED, it shows a short "not
 * connected, try later" toast and calls RongConnector.connect with the activity instead.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.draranix.rong.ConversationActivity;
import com.draranix.test.TourDetailsActivity;

import io.rong.imkit.RongIM;

/**
 * Opens a chat with the tour owner, or reconnects the messaging service.
 */
public class ChatOpenTask implements Runnable{

	final TourDetailsActivity activity;

	public ChatOpenTask(TourDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {

		if (RongIM.getInstance() != null) {

			// The tour owner must already be set by TourOwnerHandler. It is dereferenced
			// before any connection check.
			final UserInfo2 userInfo = new UserInfo2(TourDetailsActivity.getTourOwner(activity).getId(),TourDetailsActivity.getTourOwner(activity).getName(), TourDetailsActivity.getTourOwner(activity).getAvatarUrl());

			// Any status other than CONNECTED, including an in-progress connection, takes the
			// toast-and-reconnect branch.
			if (RongIM.getInstance().getCurrentConnectionStatus() == RongIM.ConnectionStatusListener.ConnectionStatus.CONNECTED) {

				Intent intent = new Intent(activity, ConversationActivity.class);

				intent.putExtra("uid", TourDetailsActivity.getTourOwner(activity).getId());

				intent.putExtra("name", TourDetailsActivity.getTourOwner(activity).getName());

				// Putting an object extra in an Intent requires UserInfo2 to be Parcelable or
				// Serializable.
				intent.putExtra("user", userInfo);

				activity.startActivity(intent);

			}else{

				Toast.makeText(activity,"后台通讯服务异常，未连接，稍后再试！",Toast.LENGTH_SHORT).show();

				RongConnector.connect(activity);

			}

		}else{

			// Same toast and reconnect as the not-connected branch, so the user sees one message
			// for both failure causes.
			Toast.makeText(activity,"后台通讯服务异常，未连接，稍后再试！",Toast.LENGTH_SHORT).show();

			RongConnector.connect(activity);

		}

	}

}
