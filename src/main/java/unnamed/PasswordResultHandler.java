/*
 * Shows the result of a password reset on the find-password screen. A success flag and a failure
 * flag both show the server message as a long toast. A reply that is not JSON with both flag and
 * message shows the raw text as a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.FindPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordResultHandler extends HttpGetTask {
    final FindPasswordActivity activity;

    public PasswordResultHandler(FindPasswordActivity fpa) {
        activity = fpa;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String flag = jsonObject.getString("flag");
            String json = jsonObject.getString("message");
            if (flag.equals("success")) {
                Toast.makeText(activity, json, Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(activity, json, Toast.LENGTH_LONG).show();

        } catch (JSONException e) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
