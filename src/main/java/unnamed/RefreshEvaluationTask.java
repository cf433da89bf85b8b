/*
 * Parses page 1 of evaluation orders and posts the list to the activity's handler with what code
 * 0. That code keeps it apart from the first load's 1 and load-more's 2. On failure it hides the
 * activity's progress bar and toasts the raw response.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.draranix.test.MyEvaluationActivity;

import java.util.List;

class RefreshEvaluationTask extends HttpGetTask
{

    @Override
    public void onResult(String jsonStr)
    {
        try
        {
            List list = owner.activity.dataStore.parseOrdersWithGoodsInfo(jsonStr);
            Message message = MyEvaluationActivity.getHandler(owner.activity).obtainMessage(0);
            message.obj = list;
            message.sendToTarget();
        }
        catch(Exception exception)
        {
            // The progress bar is hidden here only on failure; the success path does not change it
            // in this task.
            MyEvaluationActivity.getProgressBar(owner.activity).setVisibility(View.GONE);
            Toast.makeText(owner.activity, jsonStr, Toast.LENGTH_SHORT).show();
        }
    }

    final EvaluationRefreshRunnable owner;

    RefreshEvaluationTask(EvaluationRefreshRunnable owner1, String uid, String password)
    {
        super(uid, password);
        owner = owner1;
    }
}
