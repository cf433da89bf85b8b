/*
 * Handles the reply to a registration request on the event details screen. It shows the server
 * message. Only when flag is "success" does it switch the button to its cancel label and set join
 * status to 1.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.HuoDongDeitalsActivity;

import org.json.JSONObject;

public class SignUpResponseHandler extends HttpGetTask {
    final HuoDongDeitalsActivity activity;

    public SignUpResponseHandler(HuoDongDeitalsActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        try {
            JSONObject jObject = new JSONObject(json);
            String flag = jObject.getString("flag");
            String message = jObject.getString("message");
            if (flag.equals("success")) {
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                HuoDongDeitalsActivity.getSignUpButton(this.activity).setText("取消报名");
                this.activity.activityInfo.setJoinStatus("1");
                return;
            }
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this.activity, json, Toast.LENGTH_SHORT).show();
        }
    }
}
