/*
 * Opens EvaluationOrderActivity for one goods item, but only when the item has neither a comment
 * nor a rating, so reviewed items ignore the tap. The item goes along as a Serializable extra,
 * together with the order id and buyer id. These are read from the enclosing order through the
 * goods adapter's outer adapter and its stored order position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draranix.test.EvaluationOrderActivity;

import java.io.Serializable;

class EvaluateClickListener implements View.OnClickListener {
	final OrderListAdapter.GoodsListAdapter owner;
	private final int position;

	EvaluateClickListener(OrderListAdapter.GoodsListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (((BillingRecord) owner.items.get(position)).getComment()
				.isEmpty()
				&& ((BillingRecord) owner.items.get(
						position)).getRating().isEmpty()) {
			Intent intent = new Intent(owner.outer.context,
					EvaluationOrderActivity.class);
			// The cast requires the list element to implement Serializable; otherwise it throws
			// ClassCastException before the activity starts.
			intent.putExtra("order", (Serializable) owner.items.get(position));
			intent.putExtra("order_id", ((OrdersList) owner.outer.orders.get(
					owner.position)).getOrders().getId());
			intent.putExtra("buyer_id", ((OrdersList) owner.outer.orders.get(
					owner.position)).getOrders().getBuyerId());
			owner.outer.context.startActivity(intent);
		}
	}
}
