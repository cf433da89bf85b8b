/*
 * Closes the adapter's shared delete dialog on a cancel click and leaves the order untouched.
 */
package unnamed;

import android.view.View;

class DeleteOrderCancelListener implements View.OnClickListener {
	final OrderAdapter owner;

	DeleteOrderCancelListener(OrderAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}

}
