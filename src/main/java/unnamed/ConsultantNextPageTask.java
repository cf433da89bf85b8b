package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.draranix.test.ConsultantActivity;

import java.util.List;

class ConsultantNextPageTask extends HttpGetTask {
	
	final ConsultantNextPageRunner runner;

	ConsultantNextPageTask(ConsultantNextPageRunner runner,
			String username, String password) {
		super(username, password);
		this.runner = runner;
	}

	/**
	 * Sends message 2, which appends. On a parse failure the raw response is toasted, and the page
	 * counter stays advanced. A failed request parses to no guides: the page is undone.
	 */
	@Override
	public void onResult(String result) {
		try {
			// 解析数据
			List users = ConsultantActivity.getParser(this.runner.activity).parseGuideList(result);
			if (users.isEmpty())
				ConsultantActivity.setPage(this.runner.activity, ConsultantActivity.getPage(this.runner.activity) - 1);
			Message msg = ConsultantActivity.getHandler(this.runner.activity).obtainMessage(2);
			msg.obj = users;
			msg.sendToTarget();
		} catch (Exception e) {
			Toast.makeText(this.runner.activity, result, Toast.LENGTH_SHORT).show();
		}
	}
	
}
