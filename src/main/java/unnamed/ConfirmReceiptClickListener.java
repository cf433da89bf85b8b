/*
 * Confirm-receipt tap for one order row of OrderAdapter.
 */
package unnamed;

import android.view.View;

class ConfirmReceiptClickListener implements View.OnClickListener {
	final OrderAdapter owner;
	private final int position;

	ConfirmReceiptClickListener(OrderAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Acts only when the order's status equals owner.status and that value is "2"; otherwise
		// the tap does nothing.
		if (((OrdersList) owner.orders.get(position)).getOrders().getStatus()
				.equals(owner.status) && owner.status.equals("2")) {
			owner.confirmReceipt(position);
		}
	}
};
