/*
 * Opens the adapter's shared delete dialog for one row of the list.
 */
package unnamed;

import android.view.View;

class DeleteOrderClickListener implements View.OnClickListener {
	final OrderAdapter owner;
	private final int position;

	DeleteOrderClickListener(OrderAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// showDeleteDialog runs before show, so whatever it sets for this position is in place
		// when the dialog appears.
		owner.showDeleteDialog(position);
		owner.dialog.show();
	}

};
