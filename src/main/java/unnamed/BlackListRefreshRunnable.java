/*
 * Starts a pull-to-refresh by resetting the page index to 1. When both a URL for page 1 and a
 * session exist, it starts a BlackListRefreshCallback request with the session's base URL and auth
 * prefix.
 */
package unnamed;

import com.draranix.test.BlackListActivity;

/**
 * 下拉刷新
 */
public class BlackListRefreshRunnable implements Runnable {


    final BlackListActivity activity;

    public BlackListRefreshRunnable(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BlackListActivity.setPageIndex(activity, 1);
        String url = BlackListActivity.getPageUrl(activity, 1);
        if (url != null && BlackListActivity.getSession(activity) != null) {
            new BlackListRefreshCallback(this, BlackListActivity.getSession(activity).getBaseUrl(), BlackListActivity.getSession(activity).getAuthPrefix()).execute(url);
        }
    }
}
