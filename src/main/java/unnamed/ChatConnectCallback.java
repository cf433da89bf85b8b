/*
 * Callback for the chat client connection started from the login screen. On success it initialises
 * the chat manager with the application and loads the user's groups.
 */
package unnamed;

import com.draranix.test.LoginActivity;

import io.rong.imlib.RongIMClient;

public class ChatConnectCallback implements RongIMClient.ConnectCallback {
    final LoginActivity activity;

    public ChatConnectCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String userId) {
        // init runs before getInstance is used, so the groups load through the manager set up with
        // this application.
        RongIMManager.init(this.activity.getApplication());
        RongIMManager.getInstance().loadMyGroups();
    }

    @Override
    public void onError(RongIMClient.ConnectCallback.ErrorCode code) {
    }
}
