package unnamed;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
	final OrderAdapter owner;

	DismissClickListener2(OrderAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}

}
