package unnamed;

import android.view.View;

class ViewDetailClickListener implements View.OnClickListener {
	final OrderAdapter owner;
	private final int position;

	ViewDetailClickListener(OrderAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.showDeleteDialog(position);
		owner.dialog.show();
	}

};
