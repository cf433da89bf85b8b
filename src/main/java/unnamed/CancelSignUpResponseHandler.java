/*
 * Handles the server reply to a cancel-registration request on the event details screen. It parses
 * a JSON object with flag and message keys and shows the message. On success it also resets the
 * sign-up button text and marks the event as not joined with status 0.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.HuoDongDeitalsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelSignUpResponseHandler extends HttpGetTask {
    final HuoDongDeitalsActivity activity;

    public CancelSignUpResponseHandler(HuoDongDeitalsActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        try {
            JSONObject jObject = new JSONObject(json);
            String flag = jObject.getString("flag");
            String message = jObject.getString("message");
            // Only the exact flag "success" changes the button and status; any other flag just
            // shows the message.
            if (flag.equals("success")) {
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                HuoDongDeitalsActivity.getSignUpButton(this.activity).setText("报名");
                this.activity.activityInfo.setJoinStatus("0");
                return;
            }
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks either key, is shown raw as the toast text.
            Toast.makeText(this.activity, json, Toast.LENGTH_SHORT).show();
        }
    }
}
