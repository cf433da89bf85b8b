/*
 * Opens a billing-details screen for the order held by the owning fragment, choosing the screen by
 * order status. Statuses "0" to "2" open SellerBillingDetailsActivity and "3" or "4" open
 * BillingDetailsAcitivity. Both receive the owner's order detail under the "orderslist" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draranix.test.BillingDetailsAcitivity;
import com.draranix.test.SellerBillingDetailsActivity;

class BillingOpenListener implements View.OnClickListener {
   final OrderDetailFragment owner;

   BillingOpenListener(OrderDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      String value = this.owner.orderDetail.getOrders().getStatus();
      // A null, empty or any other status opens nothing.
      if(value != null && !value.isEmpty()) {
         if("0".equals(value) || "1".equals(value) || "2".equals(value)) {
            Intent intent = new Intent(this.owner.getActivity(), SellerBillingDetailsActivity.class);
            intent.putExtra("orderslist", this.owner.orderDetail);
            this.owner.startActivity(intent);
         } else if("3".equals(value) || "4".equals(value)) {
            Intent intent = new Intent(this.owner.getActivity(), BillingDetailsAcitivity.class);
            intent.putExtra("orderslist", this.owner.orderDetail);
            this.owner.startActivity(intent);
         }
      }

   }
}
