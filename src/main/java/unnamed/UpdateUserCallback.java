/*
 * HTTP callback after a profile update. It parses the returned user detail, asks the activity to
 * fetch a RongCloud token for that user, and broadcasts the user under com.refresh.rongUser with
 * the extra userInfo.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.draranix.test.ModifydataActivity;

public class UpdateUserCallback extends HttpGetTask {
    final ModifydataActivity activity;

    public UpdateUserCallback(ModifydataActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        try {
            UserInfo2 user = new UserJsonParser().parseUserDetail(response);
            this.activity.fetchRongToken(user);
            Intent intent = new Intent("com.refresh.rongUser");
            intent.putExtra("userInfo", user);
            this.activity.sendBroadcast(intent);
        } catch (Exception e) {
            ModifydataActivity.getProgressDialog(this.activity).dismiss();
            Toast.makeText(this.activity, response, Toast.LENGTH_SHORT).show();
        }
    }
}
