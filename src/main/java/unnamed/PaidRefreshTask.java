/*
 * Parses the refresh response and sends the orders to the fragment's handler as message 1, which
 * replaces the list and ends the refresh. If parsing throws, nothing is sent and the raw response
 * is shown in a toast.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import java.util.List;

class PaidRefreshTask extends HttpGetTask {
	final PaidRefreshRunnable runnable;

	PaidRefreshTask(PaidRefreshRunnable runnable, String username, String password) {
		super(username, password);
		this.runnable = runnable;
	}

	@Override
	public void onResult(String result) {
		try
		{
			List orders = this.runnable.fragment.orderRepository.parseOrders(result);
			Message msg =  this.runnable.fragment.handler.obtainMessage(1);
			msg.obj = orders;
			msg.sendToTarget();
		}
		catch (Exception e)
		{

			//首页数据返回失败
			Toast.makeText(this.runnable.fragment.getActivity(), result, Toast.LENGTH_SHORT)
				.show();
			return;
		}
	}
}
