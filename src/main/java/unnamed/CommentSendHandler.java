/*
 * Receives the server reply to a comment submission sent through HttpGetTask with the given
 * credentials, and reacts on DongTaiDetailsActivity.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.draranix.test.DongTaiDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentSendHandler extends HttpGetTask {
    final DongTaiDetailsActivity activity;

    public CommentSendHandler(DongTaiDetailsActivity dta, String username, String password) {
        super(username, password);
        activity = dta;
    }

    @Override
    public void onResult(String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
            // getString throws when a key is missing, so a reply lacking flag or message falls to
            // the catch like a non-JSON body, and the raw reply text is toasted.
            String flag = json.getString("flag");
            String message = json.getString("message");
            // Success sends a broadcast and shows no toast. Receivers must register for this exact
            // action string.
            if (flag.equals("success")) {
                Intent intent = new Intent();
                intent.setAction("android.provider.SEVNDWEINBO_ACTION");
                activity.sendBroadcast(intent);
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
