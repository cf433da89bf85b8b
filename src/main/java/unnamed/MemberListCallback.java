/*
 * Parses an event sign-up list reply into the member activity's members. It shows the empty-state
 * text only when that list is empty, then triggers a list refresh. Any failure dismisses the
 * loading dialog and toasts the raw reply.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.test.ActivityMenmberActivity;

public class MemberListCallback extends HttpGetTask {

    final ActivityMenmberActivity activity;

    public MemberListCallback(ActivityMenmberActivity activity, String uid,
                              String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            // The list is replaced before the emptiness check, so the text matches the new data. A
            // null result throws into the catch.
            activity.members = activity.memberStore.parseEventSignupList(result);
            if (activity.members.isEmpty()) {
                ActivityMenmberActivity.getShowText(activity).setVisibility(View.VISIBLE);
            } else {
                ActivityMenmberActivity.getShowText(activity).setVisibility(View.GONE);
            }
            ActivityMenmberActivity.triggerRefreshList(activity);
        } catch (Exception e) {
            ActivityMenmberActivity.getLoadingDialog(activity).dismiss();
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
