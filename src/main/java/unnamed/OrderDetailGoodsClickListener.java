/*
 * Opens a detail screen for the tapped goods row of the order shown by OrderDetailFragment,
 * reached through the updater's owner. The row's record type picks the screen: "4" opens
 * GoodsDetailsActivity, "1" TourDetailsActivity, and "2" or "3" TourGoodsDetails. Each screen gets
 * the record id as the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.GoodsDetailsActivity;
import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourGoodsDetails;

class OrderDetailGoodsClickListener implements AdapterView.OnItemClickListener {
   final OrderDetailUpdater owner;

   OrderDetailGoodsClickListener(OrderDetailUpdater owner) {
      this.owner = owner;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // position indexes the order's list directly with no header offset, so row 0 is the first
      // record; any other type opens nothing.
      if("4".equals(((BillingRecord)this.owner.owner.orderDetail.getList().get(position)).getType())) {
         Intent intent = new Intent(this.owner.owner.getActivity(), GoodsDetailsActivity.class);
         intent.putExtra("id", ((BillingRecord)this.owner.owner.orderDetail.getList().get(position)).getId());
         this.owner.owner.startActivity(intent);
      } else if("1".equals(((BillingRecord)this.owner.owner.orderDetail.getList().get(position)).getType())) {
         Intent intent = new Intent(this.owner.owner.getActivity(), TourDetailsActivity.class);
         intent.putExtra("id", ((BillingRecord)this.owner.owner.orderDetail.getList().get(position)).getId());
         this.owner.owner.startActivity(intent);
      } else if("2".equals(((BillingRecord)this.owner.owner.orderDetail.getList().get(position)).getType()) || "3".equals(((BillingRecord)this.owner.owner.orderDetail.getList().get(position)).getType())) {
         Intent intent = new Intent(this.owner.owner.getActivity(), TourGoodsDetails.class);
         intent.putExtra("id", ((BillingRecord)this.owner.owner.orderDetail.getList().get(position)).getId());
         this.owner.owner.startActivity(intent);
      }

   }
}
