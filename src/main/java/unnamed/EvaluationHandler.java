/*
 * Main-thread handler that applies evaluation list results to MyEvaluationActivity. what 0 is an
 * initial load, 1 a refresh that rebuilds the adapter, and 2 a load-more page appended to the
 * existing items. Every path changes the activity's shared items list, which the adapter reads, so
 * updateEmptyView and an adapter update follow each change.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draranix.test.MyEvaluationActivity;

import java.util.List;

public class EvaluationHandler extends Handler {
    final MyEvaluationActivity activity;

    public EvaluationHandler(MyEvaluationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        List list;
        switch(message.what) {
            case 0: {
                // A null payload skips the list update entirely but still hides the progress bar
                // below.
                if(message.obj != null) {
                    list = (List) message.obj;
                    if(!list.isEmpty()) {
                        MyEvaluationActivity.getListView(this.activity).setVisibility(View.VISIBLE);
                        MyEvaluationActivity.getItems(this.activity).clear();
                        MyEvaluationActivity.getItems(this.activity).addAll(list);
                        this.activity.updateEmptyView(MyEvaluationActivity.getItems(this.activity));
                        MyEvaluationActivity.getAdapter(this.activity).notifyDataSetChanged();
                    }
                    else if(list.isEmpty()) {
                        MyEvaluationActivity.getItems(this.activity).clear();
                        MyEvaluationActivity.getListView(this.activity).setVisibility(View.GONE);
                        this.activity.updateEmptyView(MyEvaluationActivity.getItems(this.activity));
                    }
                }

                MyEvaluationActivity.getProgressBar(this.activity).setVisibility(View.GONE);
                return;
            }
            case 1: {
                List refreshed = (List) message.obj;
                MyEvaluationActivity.getItems(this.activity).clear();
                MyEvaluationActivity.getItems(this.activity).addAll(refreshed);
                this.activity.updateEmptyView(MyEvaluationActivity.getItems(this.activity));
                // Unlike the other cases, a new BuyerOrderAdapter is built over the items and set
                // on the list, the refresh indicator is stopped, and execution then falls into
                // default and returns.
                MyEvaluationActivity.setAdapter(this.activity, new BuyerOrderAdapter(MyEvaluationActivity.getItems(this.activity), this.activity));
                MyEvaluationActivity.getListView(this.activity).setAdapter(MyEvaluationActivity.getAdapter(this.activity));
                MyEvaluationActivity.getListView(this.activity).stopRefresh();
            }
            default: {
                return;
            }
            case 2: {
                list = (List) message.obj;
                MyEvaluationActivity.getItems(this.activity).addAll(list);
                this.activity.updateEmptyView(MyEvaluationActivity.getItems(this.activity));
                MyEvaluationActivity.getAdapter(this.activity).notifyDataSetChanged();
                MyEvaluationActivity.getListView(this.activity).stopLoadMore();
                return;
            }
        }
    }
}
