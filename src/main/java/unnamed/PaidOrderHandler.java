/*
 * Applies load results to the fragment's list on the handler's thread. Message 0 replaces the
 * orders or, when none came back, clears them, hides the list and shows the empty text; it then
 * hides the progress bar in every case, including a null result. Message 1 replaces the orders and
 * sets a new adapter before ending the refresh. Message 2 appends the orders and notifies the
 * adapter. The empty view is judged from the whole list, so an empty page 2 keeps earlier rows
 * visible.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class PaidOrderHandler extends Handler {

	final PaidOrderFragment fragment;

	PaidOrderHandler(PaidOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:{
			if (msg.obj != null) {
				List orders = (List) msg.obj;
				if (!orders.isEmpty()) {
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.orders.clear();
					fragment.orders.addAll(orders);
					fragment.updateEmptyView(fragment.orders);
					fragment.adapter.notifyDataSetChanged();
				} else{
					if (orders.isEmpty()) {
						fragment.orders.clear();
						fragment.listView.setVisibility(View.GONE);
						fragment.updateEmptyView(fragment.orders);
					}
				}
			}
			fragment.progressBar.setVisibility(View.GONE);// 菊花加载消失
			break;
		}
		case 1:{
			List obj = (List) msg.obj;
			fragment.orders.clear();
			fragment.orders.addAll(obj);
			fragment.updateEmptyView(fragment.orders);
			fragment.adapter = new OrderAdapter(fragment.orders, fragment.getActivity(), fragment.status);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.listView.stopRefresh();
			break;
		}
		case 2:{
			List obj = (List) msg.obj;
			fragment.orders.addAll(obj);
			fragment.updateEmptyView(fragment.orders);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.stopLoadMore();
			break;
		}
		
		} // end switch
	}
}
