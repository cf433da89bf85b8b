/*
 * RongCloud connect callback for the start screen: once connected, it initialises RongIMManager
 * with the application and loads the groups; errors are ignored.
 */
package unnamed;

import com.draranix.test.MainActivity;

import io.rong.imlib.RongIMClient;

public class RongConnectCallback implements RongIMClient.ConnectCallback {
    final MainActivity activity;

    public RongConnectCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(RongIMClient.ConnectCallback.ErrorCode code) {
    }

    @Override
    public void onSuccess(String userId) {
        RongIMManager.init(this.activity.getApplication());
        RongIMManager.getInstance().loadMyGroups();
    }
}
