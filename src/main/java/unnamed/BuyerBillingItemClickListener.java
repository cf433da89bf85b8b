/*
 * Opens the details screen for one order item in BillingDetailsAcitivity's list, choosing the
 * screen by the item's type string and passing the item's id as the "id" extra. The listener is
 * bound to a fixed position, so the adapter's item list must still hold an item at that index when
 * the click arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draranix.test.BillingDetailsAcitivity;
import com.draranix.test.GoodsDetailsActivity;
import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourGoodsDetails;

public class BuyerBillingItemClickListener implements View.OnClickListener {


    final BillingDetailsAcitivity.OrderItemAdapter adapter;

    private final int position;

    public BuyerBillingItemClickListener(BillingDetailsAcitivity.OrderItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Type "4" opens GoodsDetailsActivity, "1" opens TourDetailsActivity, and "2" or "3" opens
        // TourGoodsDetails. Any other type does nothing, and a null type throws here.
        if (adapter.getItems().get(position).getType().equals("4")) {
            Intent intent = new Intent(adapter.getOuterActivity(), GoodsDetailsActivity.class);
            intent.putExtra("id", adapter.getItems().get(position).getId());
            adapter.getOuterActivity().startActivity(intent);
        } else if (adapter.getItems().get(position).getType().equals("1")) {
            Intent intent = new Intent(adapter.getOuterActivity(), TourDetailsActivity.class);
            intent.putExtra("id", adapter.getItems().get(position).getId());
            adapter.getOuterActivity().startActivity(intent);
        } else if (adapter.getItems().get(position).getType().equals("2") || adapter.getItems().get(position).getType().equals("3")) {
            Intent intent = new Intent(adapter.getOuterActivity(), TourGoodsDetails.class);
            intent.putExtra("id", adapter.getItems().get(position).getId());
            adapter.getOuterActivity().startActivity(intent);
        }
    }
}
