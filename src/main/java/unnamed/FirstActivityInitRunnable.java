/*
 * Starts location on the first screen. It takes the location client held by the application,
 * stores it on the activity, applies the options, then starts the client, so the options are set
 * before it runs.
 */
package unnamed;

import com.friend.test.DemoApplication;
import com.draranix.test.FirstActivity;

/**
 * 定位用户当前位置
 */
public class FirstActivityInitRunnable implements Runnable {
    final FirstActivity activity;

    public FirstActivityInitRunnable(FirstActivity fa) {
        activity = fa;
    }

    @Override
    public void run() {
        DemoApplication app = (DemoApplication) activity.getApplication();
        FirstActivity.setLocationClient(activity, app.locationClient);

        FirstActivity.applyLocationOption(activity);
        // 启动定位
        FirstActivity.getLocationClient(activity).start();
    }
}
