package unnamed;

import android.widget.Toast;

import com.draranix.test.AlumActivity;

/**
 * Parses a user-detail reply and passes the resulting UserInfo2 to the album activity's
 * setUserInfo. A parse error, or an exception from setUserInfo, toasts the raw reply instead, and
 * no dialog is touched.
 */
public class UserInfoCallback extends HttpGetTask {

    final AlumActivity activity;

    public UserInfoCallback(AlumActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            UserJsonParser userJsonParser = new UserJsonParser();
            UserInfo2 userInfo2 = userJsonParser.parseUserDetail(result);
            activity.setUserInfo(userInfo2);
        } catch (Exception e) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
