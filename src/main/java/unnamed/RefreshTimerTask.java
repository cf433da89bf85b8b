/*
 * Timer task that calls MainActivity.postStartMessage each time it fires, on the Timer's thread
 * rather than the UI thread.
 */
package unnamed;

import com.draranix.test.MainActivity;

import java.util.TimerTask;

public class RefreshTimerTask extends TimerTask {
    final MainActivity activity;

    public RefreshTimerTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.postStartMessage(this.activity);
    }
}
