/*
 * Shows the outcome of a profile-screen request as a short toast. The server message is shown
 * whatever the flag is. A reply that is not JSON with both message and flag toasts the raw text
 * instead.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.DataActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastResponseHandler extends HttpGetTask {
    final DataActivity activity;

    public ToastResponseHandler(DataActivity data_Activity, String user, String pass) {
        super(user, pass);
        activity = data_Activity;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject j_Object = new JSONObject(result);
            String message = j_Object.getString("message");
            String flag = j_Object.getString("flag");
            if (flag.equals("success")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

        } catch (JSONException e) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
