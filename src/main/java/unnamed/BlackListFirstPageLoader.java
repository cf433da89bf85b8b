/*
 * Loads page 1 of the blacklist. It resets the activity's page index to 1, builds that page's URL
 * and starts a BlackListFirstPageCallback request with the session's base URL and auth prefix.
 */
package unnamed;

import com.draranix.test.BlackListActivity;

/**
 * 首页加载
 */
public class BlackListFirstPageLoader implements Runnable {


    final BlackListActivity activity;

    public BlackListFirstPageLoader(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BlackListActivity.setPageIndex(activity, 1);
        String url = BlackListActivity.getPageUrl(activity, 1);
        if (url != null && BlackListActivity.getSession(activity) != null) {
            new BlackListFirstPageCallback(this, BlackListActivity.getSession(activity).getBaseUrl(), BlackListActivity.getSession(activity).getAuthPrefix()).execute(url);
        }
    }
}
