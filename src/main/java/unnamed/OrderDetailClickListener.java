/*
 * Opens OrderDetailsActivity for one goods entry of an order, passing that entry as the "order"
 * extra. It gets the context from the enclosing BuyerOrderAdapter through the inner adapter's
 * buyerAdapter field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draranix.test.OrderDetailsActivity;

import java.io.Serializable;

class OrderDetailClickListener implements View.OnClickListener {
    final BuyerOrderAdapter.OrderItemAdapter owner;
	private final int position;

	OrderDetailClickListener(BuyerOrderAdapter.OrderItemAdapter adapter, int value) {
        owner = adapter;
		position = value;
	}

	public void onClick(View view) {

		Intent intent3 = new Intent(owner.buyerAdapter.context,
				OrderDetailsActivity.class);
        // The entry must implement Serializable, or this cast throws before the activity starts.
        intent3.putExtra("order", (Serializable) owner.items.get(position));
        owner.buyerAdapter.context.startActivity(intent3);
	}

}
