/*
 * Starts verification of an order number: an empty one gives a toast, otherwise the fragment shows
 * progress and requests base + "/Order/evaluationOrderInfo/flag/" + number + "/type/sn".
 */
package unnamed;

import android.widget.Toast;

class VerifyOrderTask implements Runnable {
   private final String orderSn;
   final VerifyOrderListener owner;

   VerifyOrderTask(VerifyOrderListener owner, String orderSn) {
      this.owner = owner;
      this.orderSn = orderSn;
   }

   @Override
   public void run() {
      if(!this.orderSn.isEmpty()) {
         this.owner.fragment.showProgress();
         String url = (new StringBuilder(String.valueOf(AppConfig.apiBaseUrl))).append("/Order/evaluationOrderInfo/flag/").append(this.orderSn).append("/type/sn").toString();
         this.owner.fragment.requestVerify(url);
      } else {
         // A duration of 0 is Toast.LENGTH_SHORT.
         Toast.makeText(this.owner.fragment.getActivity(), "订单号不能为空！", 0).show();
      }

   }
}
