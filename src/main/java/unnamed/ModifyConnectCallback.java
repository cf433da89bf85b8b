/*
 * RongCloud connect callback for the profile editing screen: a successful connection triggers a
 * refresh on ModifydataActivity, and errors are ignored.
 */
package unnamed;

import com.draranix.test.ModifydataActivity;

import io.rong.imlib.RongIMClient;

public class ModifyConnectCallback implements RongIMClient.ConnectCallback {
    final ModifydataActivity activity;

    public ModifyConnectCallback(ModifydataActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(RongIMClient.ConnectCallback.ErrorCode code) {
    }

    @Override
    public void onSuccess(String userId) {
        ModifydataActivity.triggerRefresh(this.activity);
    }
}
