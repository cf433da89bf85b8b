/*
 * Requests the next blacklist page. The activity's page index is advanced first and the URL is
 * built from the new value. BlackListNextPageCallback steps the index back if parsing fails.
 */
package unnamed;

import com.draranix.test.BlackListActivity;

public class BlackListNextPageLoader implements Runnable {

    final BlackListActivity activity;

    public BlackListNextPageLoader(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The index is incremented before the URL is built, so index 3 becomes 4 and page 4 is
        // fetched. If the URL or session is null, no request is sent but the index stays advanced.
        BlackListActivity.setPageIndex(activity, BlackListActivity.getPageIndex(activity) + 1);
        String url = BlackListActivity.getPageUrl(activity, BlackListActivity.getPageIndex(activity));
        if (url != null && BlackListActivity.getSession(activity) != null) {
            new BlackListNextPageCallback(this, BlackListActivity.getSession(activity).getBaseUrl(), BlackListActivity.getSession(activity).getAuthPrefix()).execute(url);
        }
    }
}
