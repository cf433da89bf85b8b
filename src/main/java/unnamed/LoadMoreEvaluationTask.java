package unnamed;

import android.os.Message;
import android.widget.Toast;

import com.draranix.test.MyEvaluationActivity;

import java.util.List;

/**
 * Parses the next page and posts it as what code 2, so the handler can tell it from a first load.
 * A failed request parses to no orders: the page is undone.
 */
class LoadMoreEvaluationTask extends HttpGetTask
{

    @Override
    public void onResult(String jsonStr)
    {
        try
        {
            List list = owner.activity.dataStore.parseOrdersWithGoodsInfo(jsonStr);
            if(list.isEmpty())
                MyEvaluationActivity.setPage(owner.activity, MyEvaluationActivity.getPage(owner.activity) - 1);
            Message message = MyEvaluationActivity.getHandler(owner.activity).obtainMessage(2);
            message.obj = list;
            message.sendToTarget();
        }
        catch(Exception exception)
        {
            // Shows the raw response as a short toast, and the page counter stays advanced.
            Toast.makeText(owner.activity, jsonStr, Toast.LENGTH_SHORT).show();
        }
    }

    final EvaluationLoadMoreRunnable owner;

    LoadMoreEvaluationTask(EvaluationLoadMoreRunnable owner1, String uid, String password)
    {
        super(uid, password);
        owner = owner1;
    }
}
