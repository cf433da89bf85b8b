/*
 * Handles the first-page response: the parsed orders go to the fragment's handler as message 0,
 * which replaces the list and hides the progress bar. If parsing throws, no message is sent, so
 * this task hides the progress bar itself and shows the raw response in a toast.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class FinishedFirstPageTask extends HttpGetTask {
	final FinishedFirstPageRunnable runnable;

	FinishedFirstPageTask(FinishedFirstPageRunnable runnable, String username, String password) {
		super(username, password);
		this.runnable = runnable;
	}

	@Override
	public void onResult(String result) {
		try
		{
			List orders = this.runnable.fragment.orderRepository.parseOrders(result);
			Message msg =  this.runnable.fragment.handler.obtainMessage(0);
			msg.obj = orders;
			msg.sendToTarget();
		}
		catch (Exception e)
		{
			this.runnable.fragment.progressBar.setVisibility(View.GONE);// 菊花加载消失
			//首页数据返回失败
			Toast.makeText(this.runnable.fragment.getActivity(), result, Toast.LENGTH_SHORT)
				.show();
			return;
		}
	}
}
