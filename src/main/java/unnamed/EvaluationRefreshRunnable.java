/*
 * Makes the same page-1 request as the initial load, but through RefreshEvaluationTask. That task
 * posts its result with what code 0, apart from the first load's 1 and load-more's 2.
 */
package unnamed;

import com.draranix.test.MyEvaluationActivity;

public class EvaluationRefreshRunnable
    implements Runnable
{

    public void run()
    {
        MyEvaluationActivity.setPage(activity, 1);
        String url = MyEvaluationActivity.buildPageUrl(activity, 1);
        // When the URL or the user is missing, no request is sent, but the page counter has
        // already been reset to 1.
        if(url != null && MyEvaluationActivity.getUser(activity) != null)
            (new RefreshEvaluationTask(this, MyEvaluationActivity.getUser(activity).getAuthUser(), MyEvaluationActivity.getUser(activity).getAuthToken())).execute(new String[] {
                url
            });
    }

    final MyEvaluationActivity activity;

    public EvaluationRefreshRunnable(MyEvaluationActivity activity1)
    {
        activity = activity1;
    }

}
