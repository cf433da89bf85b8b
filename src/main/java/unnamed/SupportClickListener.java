/*
 * Sends a like for the shown post when clicked, but only if a user is logged in; otherwise the
 * click does nothing. The request URL carries the user id and the post id, and the user's
 * credentials go to the task. On success, SupportResponseHandler adds the user to the given
 * praiser list.
 */
package unnamed;

import android.view.View;

import com.draranix.test.DongTaiDetailsActivity;

import java.util.List;

public class SupportClickListener implements View.OnClickListener {
    final DongTaiDetailsActivity activity;
    private final List dynamics;

    public SupportClickListener(DongTaiDetailsActivity dta, List dynamic_List) {
        activity = dta;
        dynamics = dynamic_List;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentUser != null) {
            StringBuilder s = new StringBuilder();
            s.append(AppConfig.apiBaseUrl).append("/User/doSupport/uid/").append(activity.currentUser.getId()).append("/weibo_id/").append(DongTaiDetailsActivity.getWeibo(activity).getId());
            new SupportResponseHandler(this, activity.currentUser.getUsername(), activity.currentUser.getPassword(), dynamics).execute(s.toString());
        }
    }
}
