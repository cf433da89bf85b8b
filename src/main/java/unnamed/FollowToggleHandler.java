/*
 * Updates a profile screen's follow control from the reply to a follow or unfollow request. On a
 * success flag, the message text decides the state: the follow-success message sets the label to
 * "following" with one icon, and the unfollow-success message sets "follow" with the other. Any
 * other success message changes nothing. A failure flag toasts the message, and an unparseable
 * reply toasts the raw text.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.navisdk.R;
import com.draranix.test.DataActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowToggleHandler extends HttpGetTask {
    final DataActivity activity;

    public FollowToggleHandler(DataActivity da, String user, String pass) {
        super(user, pass);
        activity = da;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String e = jsonObject.getString("message");
            if ("success".equals(jsonObject.getString("flag"))) {
                if ("关注成功".equals(e)) {
                    DataActivity.getFocusCancelText(activity).setText("已关注");
                    DataActivity.getFocusImage(activity).setImageResource(R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_normal_night);
                } else if ("取消关注成功".equals(e)) {
                    DataActivity.getFocusCancelText(activity).setText("关注");
                    DataActivity.getFocusImage(activity).setImageResource(R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_normal);
                }
                return;
            } else {
                Toast.makeText(activity, e, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
