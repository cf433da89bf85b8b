/*
 * Sets up location for ChagecityActivity. It takes the location client held by DemoApplication and
 * stores it on the activity before starting location, because the next calls read it back from the
 * activity. It then registers a new LocationReceiver for the listed broadcast action.
 */
package unnamed;

import android.content.IntentFilter;

import com.friend.test.DemoApplication;
import com.draranix.test.ChagecityActivity;

public class CityActivityInitializer implements Runnable {

    final ChagecityActivity activity;

    public CityActivityInitializer(ChagecityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChagecityActivity.setLocationClient(activity, ((DemoApplication) activity.getApplication()).locationClient);
        // 启动定位服务
        ChagecityActivity.startLocation(activity);
        ChagecityActivity.getLocationClient(activity).start();
        // 创建 LocationReceiver
        activity.locationReceiver = activity.new LocationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.LOACTION_ACTION");
        activity.registerReceiver(activity.locationReceiver, filter);
    }
}
