package unnamed;

import android.view.View;

/**
 * The seller's search button: looks up the order whose number is typed in the box.
 */
class VerifyOrderListener implements View.OnClickListener {
	final OrderDetailFragment fragment;

	VerifyOrderListener(OrderDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.handler.post(new VerifyOrderTask(this, fragment.orderSnEdit.getText().toString().trim()));
	}
}
