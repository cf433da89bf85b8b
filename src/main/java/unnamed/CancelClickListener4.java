package unnamed;

import android.view.View;

class CancelClickListener4 implements View.OnClickListener {
	final OrderAdapter owner;
	private final int position;

	CancelClickListener4(OrderAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.deleteOrder(position);
		owner.dialog.dismiss();
	}
};
