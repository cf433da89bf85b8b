/*
 * Opens an order's details screen when its view-detail button is tapped, choosing the screen from
 * the order's status. The whole OrdersList entry goes into the intent under "orderslist", so it
 * must be Serializable or the cast throws.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.draranix.test.BillingDetailsAcitivity;
import com.draranix.test.PayBillingDetailsAcitivity;

import java.io.Serializable;

class OrderDetailsClickListener implements View.OnClickListener {
    final OrderAdapter owner;
    private final int position;

    OrderDetailsClickListener(OrderAdapter orderadapter, int i) {
        owner = orderadapter;
        position = i;
    }

    @SuppressLint("NewApi")
	public void onClick(View view) {
        String type = ((OrdersList)owner.orders.get(position)).getOrders().getStatus();
        if (type != null && !type.isEmpty()) {
            if (type.equals("0")) {
                Intent intent = new Intent(owner.context, PayBillingDetailsAcitivity.class);
                intent.putExtra("orderslist", (Serializable)owner.orders.get(position));
                owner.context.startActivity(intent);
                return;
            }
            // Statuses "1" and "2" share one details screen. A null, empty or other status opens
            // nothing.
            if (type.equals("1") || type.equals("2")) {
                Intent intent1 = new Intent(owner.context, BillingDetailsAcitivity.class);
                intent1.putExtra("orderslist", (Serializable)owner.orders.get(position));
                owner.context.startActivity(intent1);
            }
        }
    }
}
