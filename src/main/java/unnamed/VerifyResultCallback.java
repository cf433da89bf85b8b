/*
 * Handles the verify response, a JSON object that must carry the keys "flag" and "message". A flag
 * of "success" sets the status label and hides the verify button (8 is View.GONE), and any other
 * flag toasts the message. A null result does nothing, and a body that is not JSON or lacks either
 * key toasts the raw text.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyResultCallback extends HttpGetTask {
   final OrderDetailFragment owner;

   VerifyResultCallback(OrderDetailFragment owner, String a, String k) {
      super(a, k);
      this.owner = owner;
   }

   @Override
   public void onResult(String result) {
      if(result != null) {
         try {
            JSONObject jsonObject = new JSONObject(result);
            String flag = jsonObject.getString("flag");
            String message = jsonObject.getString("message");
            if(flag.equals("success")) {
               this.owner.statusText.setText("已验证");
               this.owner.verifyButton.setVisibility(8);
            } else {
               Toast.makeText(this.owner.getActivity(), message, 0).show();
            }
         } catch (JSONException e) {
            Toast.makeText(this.owner.getActivity(), result, 0).show();
         }
      }

   }
}
