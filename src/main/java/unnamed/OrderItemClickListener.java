/*
 * Click handler for one billing list row that opens a detail screen chosen by the row's order
 * type. Type "4" opens GoodsDetailsActivity, "1" opens TourDetailsActivity, and "2" or "3" open
 * TourGoodsDetails. Each screen receives the item's id as the "id" extra, and any other type does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draranix.test.GoodsDetailsActivity;
import com.draranix.test.PayBillingDetailsAcitivity;
import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourGoodsDetails;

public class OrderItemClickListener implements android.view.View.OnClickListener {
	/**
	 * The position is fixed at construction, but the item is looked up at click time. The
	 * adapter's list must therefore still hold an entry at this index when the row is clicked.
	 */
	final private  int  position;
	final PayBillingDetailsAcitivity.PayBillingAdapter adapter;
	
	public OrderItemClickListener(PayBillingDetailsAcitivity.PayBillingAdapter billingAdapter, int pos) {
		adapter = billingAdapter;
		position = pos;
	}

	public void onClick(View ve) {
		// Each branch reads the item again from the adapter, so the type check and the id always
		// come from the same current entry.
		if (adapter.getItems().get(position).getType().equals("4")) {
			Intent intent = new Intent(adapter.getContext(),
					GoodsDetailsActivity.class);
			intent.putExtra("id", adapter.getItems()
					.get(position).getId());
			adapter.getContext().startActivity(intent);
		} else if (adapter.getItems().get(position).getType()
				.equals("1")) {
			Intent intent = new Intent(adapter.getContext(),
					TourDetailsActivity.class);
			intent.putExtra("id", adapter.getItems()
					.get(position).getId());
			adapter.getContext().startActivity(intent);
		} else if ((adapter.getItems().get(position).getType()
				.equals("2"))
				|| (adapter.getItems().get(position).getType()
						.equals("3"))) {
			Intent intent = new Intent(adapter.getContext(),
					TourGoodsDetails.class);
			intent.putExtra("id", adapter.getItems()
					.get(position).getId());
			adapter.getContext().startActivity(intent);
		}
	}
}
