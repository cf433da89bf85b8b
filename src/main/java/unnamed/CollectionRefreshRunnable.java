package unnamed;

import com.draranix.test.CollectionActivity;

/**
 * 收藏列表刷新 Runnable
 */
public class CollectionRefreshRunnable implements Runnable {
    final CollectionActivity activity;

    public CollectionRefreshRunnable(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Unlike the initial load, this does not check for a user, so activity.userAccount must be
        // non-null here.
        String path = AppConfig.apiBaseUrl + "/User/myCollect/uid/" + activity.userAccount.getUid();
        activity.loadCollection(path);
    }
}
