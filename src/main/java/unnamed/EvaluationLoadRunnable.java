/*
 * Starts the first load of evaluation orders. It resets the page counter to 1, builds the page-1
 * URL and, if both the URL and the current user exist, runs a LoadEvaluationTask.
 */
package unnamed;

import com.draranix.test.MyEvaluationActivity;

public class EvaluationLoadRunnable
    implements Runnable
{

    final MyEvaluationActivity activity;

    public EvaluationLoadRunnable(MyEvaluationActivity activity1)
    {
        activity = activity1;
    }

    public void run()
    {
        // After this reset, a later load-more asks for page 2.
        MyEvaluationActivity.setPage(activity, 1);
        String url = MyEvaluationActivity.buildPageUrl(activity, 1);
        if(url != null && MyEvaluationActivity.getUser(activity) != null)
            (new LoadEvaluationTask(this, MyEvaluationActivity.getUser(activity).getAuthUser(), MyEvaluationActivity.getUser(activity).getAuthToken())).execute(new String[] {
                url
            });
    }
}
