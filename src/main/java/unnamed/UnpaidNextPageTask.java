package unnamed;

import android.os.Message;
import android.widget.Toast;

import java.util.List;

class UnpaidNextPageTask extends HttpGetTask {
	final UnpaidNextPageRunnable runnable;

	UnpaidNextPageTask(UnpaidNextPageRunnable runnable, String username, String password) {
		super(username, password);
		this.runnable = runnable;
	}

	@Override
	public void onResult(String result) {
		try
		{
			// Sent as message 2, which appends to the list. On a parse error nothing is sent and
			// the raw response is toasted. A failed request parses to no orders: the page is undone.
			List orders = this.runnable.fragment.orderRepository.parseOrders(result);
			if (orders.isEmpty())
				this.runnable.fragment.page -= 1;
			Message msg = this.runnable.fragment.handler.obtainMessage(2);
			msg.obj = orders;
			msg.sendToTarget();
		}
		catch (Exception e) 
		{
			Toast.makeText(this.runnable.fragment.getActivity(), result, Toast.LENGTH_SHORT)
				.show();
			return;
		}
	}
}
