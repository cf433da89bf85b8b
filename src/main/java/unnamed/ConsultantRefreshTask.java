/*
 * Parses a refreshed first page of guides and posts it to the activity's handler as message 0. On
 * a parse failure it hides the progress bar itself, because no message 0 will arrive to hide it,
 * and toasts the raw response.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.draranix.test.ConsultantActivity;

import java.util.List;

class ConsultantRefreshTask extends HttpGetTask {
	
	final ConsultantRefreshRunner runner;

	ConsultantRefreshTask(ConsultantRefreshRunner runner,
			String username, String password) {
		super(username, password);
		this.runner = runner;
	}

	@Override
	public void onResult(String result) {
		try {
			// 解析数据
			List users = ConsultantActivity.getParser(this.runner.activity).parseGuideList(result);
			Message msg = ConsultantActivity.getHandler(this.runner.activity).obtainMessage(0);
			msg.obj = users;
			msg.sendToTarget();
		} catch (Exception e) {
			ConsultantActivity.getProgressBar(this.runner.activity).setVisibility(View.GONE);
			Toast.makeText(this.runner.activity, result, Toast.LENGTH_SHORT).show();
		}
	}
	
}
