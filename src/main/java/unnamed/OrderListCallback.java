/*
 * Parses an order-detail response into the fragment's orderDetail and shows it. Any parse or
 * display failure closes the progress dialog and toasts the raw response.
 */
package unnamed;

import android.widget.Toast;

class OrderListCallback extends HttpGetTask {
   final OrderDetailFragment owner;

   OrderListCallback(OrderDetailFragment owner, String uid, String password) {
      super(uid, password);
      this.owner = owner;
   }

   @Override
   public void onResult(String result) {
      try {
         OrderParser parser = new OrderParser();
         this.owner.orderDetail = parser.parseOrderDetail(result);
         this.owner.showOrderDetail();
      } catch (Exception ex) {
         this.owner.progressDialog.dismiss();
         Toast.makeText(this.owner.getActivity(), result, Toast.LENGTH_SHORT).show();
      }

   }
}
