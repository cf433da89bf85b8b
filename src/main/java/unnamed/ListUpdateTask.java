package unnamed;

import com.draranix.test.MyActivityActivity;

public class ListUpdateTask implements Runnable {
    final MyActivityActivity activity;

    public ListUpdateTask(MyActivityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        MyActivityActivity.setHolder(this.activity, new ActivityListAdapter(this.activity, MyActivityActivity.getItems(this.activity)));
        MyActivityActivity.getGridView(this.activity).setAdapter(MyActivityActivity.getHolder(this.activity));
        MyActivityActivity.getProgressDialog(this.activity).dismiss();
    }
}
