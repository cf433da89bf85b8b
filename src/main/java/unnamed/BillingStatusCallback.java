/*
 * Handles the server reply to a billing request for BillingDetailsAcitivity. The reply is parsed
 * as JSON and its "message" is shown as a toast. When "flag" is "success", the activity's action
 * view is also hidden.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.test.BillingDetailsAcitivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingStatusCallback extends HttpGetTask {
    final BillingDetailsAcitivity activity;

    public BillingStatusCallback(BillingDetailsAcitivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws JSONException when a key is missing, so a reply without "flag" or
            // "message" ends in the catch, which toasts the raw text. A flag other than "success"
            // or "error" shows nothing.
            String flag = jsonObject.getString("flag");
            String message = jsonObject.getString("message");
            if (flag.equals("success")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                BillingDetailsAcitivity.getActionView(activity).setVisibility(View.GONE);
            } else if (flag.equals("error")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
