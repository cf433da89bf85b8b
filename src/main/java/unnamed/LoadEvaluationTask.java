/*
 * Parses the first page of evaluation orders through the activity's data store and posts the list
 * with what code 1. obtainMessage ties the message to the activity's handler, so sendToTarget
 * delivers it there. A parse failure toasts the raw response instead.
 */
package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.draranix.test.MyEvaluationActivity;

import java.util.List;

class LoadEvaluationTask extends HttpGetTask
{

    @Override
    public void onResult(String jsonStr)
    {
        try
        {
            List list = owner.activity.dataStore.parseOrdersWithGoodsInfo(jsonStr);
            Message message = MyEvaluationActivity.getHandler(owner.activity).obtainMessage(1);
            message.obj = list;
            message.sendToTarget();
        }
        catch(Exception exception)
        {
            Toast.makeText(owner.activity, jsonStr, Toast.LENGTH_SHORT).show();
        }
    }

    final EvaluationLoadRunnable owner;

    LoadEvaluationTask(EvaluationLoadRunnable owner1, String uid, String password)
    {
        super(uid, password);
        owner = owner1;
    }
}
