/*
 * Requests the next page of evaluation orders. It raises the activity's page counter, builds that
 * page's URL and, when both the URL and the current user exist, starts a LoadMoreEvaluationTask
 * with the user's credentials.
 */
package unnamed;

import com.draranix.test.MyEvaluationActivity;

public class EvaluationLoadMoreRunnable
    implements Runnable
{

    final MyEvaluationActivity activity;

    public EvaluationLoadMoreRunnable(MyEvaluationActivity activity1)
    {
        activity = activity1;
    }

    public void run()
    {
        // The page is raised before the request is made. For example, if page 3 comes back empty,
        // LoadMoreEvaluationTask lowers the counter back to 2.
        MyEvaluationActivity.setPage(activity, MyEvaluationActivity.getPage(activity) + 1);
        String url = MyEvaluationActivity.buildPageUrl(activity, MyEvaluationActivity.getPage(activity));
        if(url != null && MyEvaluationActivity.getUser(activity) != null)
            (new LoadMoreEvaluationTask(this, MyEvaluationActivity.getUser(activity).getAuthUser(), MyEvaluationActivity.getUser(activity).getAuthToken())).execute(new String[] {
                url
            });
    }
}
