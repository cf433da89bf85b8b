/*
 * On confirm, deletes the order at the bound position through the adapter, then dismisses the
 * adapter's shared dialog.
 */
package unnamed;

import android.view.View;

class DeleteOrderConfirmListener implements View.OnClickListener {
	final OrderAdapter owner;
	/**
	 * Fixed when the listener is built, so this index is what deleteOrder receives.
	 */
	private final int position;

	DeleteOrderConfirmListener(OrderAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.deleteOrder(position);
		owner.dialog.dismiss();
	}
};
