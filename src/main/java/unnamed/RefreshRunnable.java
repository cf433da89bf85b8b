/*
 * Runnable that just calls startLoadEvents on MyActivityActivity, so the list load can be posted
 * as a task.
 */
package unnamed;

import com.draranix.test.MyActivityActivity;

public class RefreshRunnable implements Runnable {
    final MyActivityActivity activity;

    public RefreshRunnable(MyActivityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        MyActivityActivity.startLoadEvents(this.activity);
    }
}
