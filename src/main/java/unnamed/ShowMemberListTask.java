package unnamed;

import com.draranix.test.ActivityMenmberActivity;

/**
 * Runnable that wraps the member activity's current members in a new adapter, sets it on the
 * member list view, and then dismisses the loading dialog.
 */
public class ShowMemberListTask implements Runnable {

    final ActivityMenmberActivity activity;

    public ShowMemberListTask(ActivityMenmberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.memberAdapter = new MemberListAdapter(activity, activity.members);
        activity.memberList.setAdapter(activity.memberAdapter);
        ActivityMenmberActivity.getLoadingDialog(activity).dismiss();
    }
}
