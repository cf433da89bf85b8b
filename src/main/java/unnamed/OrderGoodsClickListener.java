/*
 * Opens a details screen for a purchased item tapped in an order's nested goods list. position
 * picks the order fixed when the row was bound, and j picks the item within that order's list. The
 * item's type string picks which activity receives the item id under "id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.GoodsDetailsActivity;
import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourGoodsDetails;

class OrderGoodsClickListener implements AdapterView.OnItemClickListener {
    final OrderAdapter owner;
    private final int position;

    OrderGoodsClickListener(OrderAdapter orderadapter, int i) {
        owner = orderadapter;
        position = i;
    }

    public void onItemClick(AdapterView adapterview, View view, int j, long l) {
        // Type "4" opens goods details, "1" tour details, and "2" or "3" the tour goods screen.
        // Any other type does nothing, and the type must be non-null because equals is called on
        // it. For type "3", the first two tests fail and the third opens the tour goods screen.
        if (((BillingRecord)((OrdersList)owner.orders.get(position)).getList().get(j)).getType().equals("4"))
        {
            Intent intent = new Intent(owner.context, GoodsDetailsActivity.class);
            intent.putExtra("id", ((BillingRecord)((OrdersList)owner.orders.get(position)).getList().get(j)).getId());
            owner.context.startActivity(intent);
            return;
        }
        if (((BillingRecord)((OrdersList)owner.orders.get(position)).getList().get(j)).getType().equals("1")) {
            Intent intent1 = new Intent(owner.context, TourDetailsActivity.class);
            intent1.putExtra("id", ((BillingRecord)((OrdersList)owner.orders.get(position)).getList().get(j)).getId());
            owner.context.startActivity(intent1);
            return;
        }
        if (((BillingRecord)((OrdersList)owner.orders.get(position)).getList().get(j)).getType().equals("2") || ((BillingRecord)((OrdersList)owner.orders.get(position)).getList().get(j)).getType().equals("3")) {
            Intent intent2 = new Intent(owner.context, TourGoodsDetails.class);
            intent2.putExtra("id", ((BillingRecord)((OrdersList)owner.orders.get(position)).getList().get(j)).getId());
            owner.context.startActivity(intent2);
        }
    }
}
