/*
 * Parses the first page of guides from the response and posts the list to the activity's handler
 * as message 1, the code ConsultantListHandler uses to replace the whole list and install a new
 * adapter. A parse failure toasts the raw response instead.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.draranix.test.ConsultantActivity;

import java.util.List;

class ConsultantInitTask extends HttpGetTask {
	
	final ConsultantInitRunner runner;

	ConsultantInitTask(ConsultantInitRunner runner,
			String username, String password) {
		super(username, password);
		this.runner = runner;
	}

	@Override
	public void onResult(String result) {
		try {
			// 解析数据
			List users = ConsultantActivity.getParser(this.runner.activity).parseGuideList(result);
			Message msg = ConsultantActivity.getHandler(this.runner.activity).obtainMessage(1);
			msg.obj = users;
			msg.sendToTarget();
		} catch (Exception e) {
			Toast.makeText(this.runner.activity, result, Toast.LENGTH_SHORT).show();
		}
	}
	
}
