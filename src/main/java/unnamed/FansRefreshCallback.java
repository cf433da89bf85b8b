/*
 * Parses the reply to the first fans fetch and posts the users as message 0; if parsing throws,
 * the spinner is hidden and the raw reply text is toasted instead.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class FansRefreshCallback extends HttpGetTask {
	FansRefreshCallback(FansRefreshTask task, String username, String password) {
		super(username, password);
		this.task = task;
	}

	final FansRefreshTask task;

	public void onResult(String result) {

		try {
			List items = task.fragment.parser.parseUserList(result);

			Message msg = task.fragment.handler.obtainMessage(0);
			msg.obj = items;
			msg.sendToTarget();

		} catch (Exception e) {
			task.fragment.progressBar.setVisibility(View.GONE);
			Toast.makeText(task.fragment.getActivity(), result,
					Toast.LENGTH_SHORT).show();
		}
	}

}
