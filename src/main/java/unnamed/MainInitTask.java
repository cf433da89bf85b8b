/*
 * Startup job that takes the application's shared location client and stores it on the main
 * activity. It then configures the client and starts it. Setup runs before start, so the client
 * starts with its configuration applied.
 */
package unnamed;

import com.friend.test.DemoApplication;
import com.draranix.test.MainActivity;

public class MainInitTask implements Runnable {
    final MainActivity activity;

    public MainInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DemoApplication app = (DemoApplication) this.activity.getApplication();
        MainActivity.setLocationClient(this.activity, app.locationClient);
        MainActivity.setupLocation(this.activity);
        MainActivity.getLocationClient(this.activity).start();
    }
}
