package unnamed;

import com.draranix.test.ActivityMenmberActivity;

/**
 * Runnable whose only work is to call triggerLoadMembers on the member activity, so the load can
 * be scheduled as a task.
 */
public class RefreshMemberTask implements Runnable {

    final ActivityMenmberActivity activity;

    public RefreshMemberTask(ActivityMenmberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityMenmberActivity.triggerLoadMembers(activity);
    }
}
