/*
 * Callback for a RongIM operation. On success it opens the group chat for the current join info's
 * group id and name. On error it shows that the backend messaging service is not connected and
 * asks RongConnector to connect again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.draranix.test.QunZiLiaoActivity;

import io.rong.imkit.RongIM;

public class RongChatCallback implements RongIM.OperationCallback {
	final QunZiLiaoActivity activity;

	public RongChatCallback(QunZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(RongIM.OperationCallback.ErrorCode arg0) {
		Toast.makeText(this.activity, "后台通讯服务异常，未连接", Toast.LENGTH_SHORT)
				.show();
		RongConnector.connect(this.activity);
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onSuccess() {
		RongIM.getInstance().startGroupChat(this.activity,
				this.activity.joinInfo.getGroup().getId(),
				this.activity.joinInfo.getGroup().getName());

	}

}
