/*
 * Opens the billing details screen for the order at the bound position, passing the whole list
 * item as the "orderslist" extra. It does this only when that order's status is "4"; a click on an
 * order with any other status does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draranix.test.BillingDetailsAcitivity;

import java.io.Serializable;

class FinishedOrderBillingClickListener implements View.OnClickListener {
	final OrderListAdapter owner;
	private final int position;

	FinishedOrderBillingClickListener(OrderListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (((OrdersList) owner.orders.get(position)).getOrders()
				.getStatus().equals("4")) {
			Intent intent = new Intent(owner.context,
					BillingDetailsAcitivity.class);
			intent.putExtra("orderslist", (Serializable) owner.orders
					.get(position));
			owner.context.startActivity(intent);
		}
	}
};
