/*
 * HTTP callback for the login request, expecting JSON with flag and message fields. On success the
 * message is parsed as a user profile and saved, the RongCloud connection is started through the
 * activity and RongConnector, and what 1 goes to the start handler; any other flag sends what 2
 * and toasts the message.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.draranix.test.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseCallback extends HttpGetTask {
    final MainActivity activity;

    public LoginResponseCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String flag = json.getString("flag");
            String messageText = json.getString("message");
            if(flag.equals("success")) {
                UserInfo2 user = new UserJsonParser().parseUserProfile(messageText);
                // A success whose profile has no user id sends neither what 1 nor what 2 to the
                // handler.
                if(user.getUserId() != null) {
                    MainActivity.getAccountManager(this.activity).updateUserWithBase64(user);
                    this.activity.connectRongCloud();
                    RongConnector.connect(this.activity);
                    Message message = new Message();
                    message.what = 1;
                    this.activity.startHandler.sendMessage(message);
                }
                return;
            }

            Message failMessage = new Message();
            failMessage.what = 2;
            this.activity.startHandler.sendMessage(failMessage);
            Toast.makeText(this.activity, messageText, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            Toast.makeText(this.activity, response, Toast.LENGTH_SHORT).show();
        }
    }
}
