/*
 * Handles the server reply to the pay-order notice sent after a successful payment. Only a flag of
 * "error" shows the server message, and any other flag is silent.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderCallback extends HttpGetTask {
    final PayResultHandler2 handler;

    PayOrderCallback(PayResultHandler2 handler, String user, String password) {
        super(user, password);
        this.handler = handler;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject obj = new JSONObject(result);

            String flag = obj.getString("flag");
            String message = obj.getString("message");

            if (flag.equals("error")) {
                Toast.makeText(handler.activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(handler.activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
