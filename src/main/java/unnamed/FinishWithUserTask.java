package unnamed;

import android.annotation.SuppressLint;

import com.draranix.test.AlumActivity;

/**
 * Runnable that passes the held user to updateUser on the activity's helper and then finishes the
 * activity, in that order.
 */
public class FinishWithUserTask implements Runnable {

    final AlumActivity activity;

    private final UserInfo2 user;

    public FinishWithUserTask(AlumActivity activity, UserInfo2 user) {
        this.activity = activity;
        this.user = user;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        AlumActivity.getHelper(activity).updateUser(user);
        activity.finish();
    }
}
