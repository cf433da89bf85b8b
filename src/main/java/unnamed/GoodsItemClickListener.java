/*
 * Routes a tap on a goods row inside one order to a details screen chosen by the item's type code.
 * The order comes from the position given at construction, and the item from the tapped row's
 * position within that order. Type "4" opens GoodsDetailsActivity, "1" opens TourDetailsActivity,
 * and "2" or "3" open TourGoodsDetails. Each passes the item id as the "id" extra, and any other
 * type makes the tap do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.GoodsDetailsActivity;
import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourGoodsDetails;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final OrderListAdapter owner;
	private final int position;


	GoodsItemClickListener(OrderListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int itemPosition, long id) {
		// Each test re-reads the same item from the order, so the checks run in order. For
		// example, an item of type "3" fails the "4" and "1" tests and opens TourGoodsDetails.
		if (((BillingRecord) ((OrdersList) owner.orders.get(position))
				.getList().get(itemPosition)).getType()
				.equals("4")) {
			Intent intent = new Intent(owner.context, GoodsDetailsActivity.class);
			intent.putExtra("id", ((BillingRecord) ((OrdersList) owner.orders.get(position)).getList()
					.get(itemPosition)).getId());
			owner.context.startActivity(intent);
		} else if (((BillingRecord) ((OrdersList) owner.orders.get(position))
				.getList().get(itemPosition)).getType()
				.equals("1")) {
			Intent intent = new Intent(owner.context, TourDetailsActivity.class);
			intent.putExtra("id", ((BillingRecord) ((OrdersList) owner.orders.get(position)).getList()
					.get(itemPosition)).getId());
			owner.context.startActivity(intent);
		} else if (((BillingRecord) ((OrdersList) owner.orders.get(position))
				.getList().get(itemPosition)).getType()
				.equals("2")
				|| ((BillingRecord) ((OrdersList) owner.orders.get(position))
						.getList().get(itemPosition)).getType()
						.equals("3")) {
			Intent intent = new Intent(owner.context, TourGoodsDetails.class);
			intent.putExtra("id", ((BillingRecord) ((OrdersList) owner.orders.get(position)).getList()
					.get(itemPosition)).getId());
			owner.context.startActivity(intent);
		}
	}
}
