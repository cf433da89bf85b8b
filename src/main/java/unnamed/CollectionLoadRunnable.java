/*
 * Starts loading the collection of the activity's user account by building the myCollect path from
 * AppConfig.apiBaseUrl and the account's uid. With no account, it does nothing.
 */
package unnamed;

import com.draranix.test.CollectionActivity;

/**
 * 加载收藏数据 Runnable
 */
public class CollectionLoadRunnable implements Runnable {
    final CollectionActivity activity;

    public CollectionLoadRunnable(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.userAccount != null) {
            String path = AppConfig.apiBaseUrl + "/User/myCollect/uid/" + activity.userAccount.getUid();
            activity.loadCollection(path);
        }
    }
}
