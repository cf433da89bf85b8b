/*
 * Runnable that wraps the activity's stored item data in a new ActivityListAdapter, attaches it to
 * the grid view and dismisses the progress dialog, so setItemData must have run before it.
 */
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
        MyActivityActivity.setAdapter(this.activity, new ActivityListAdapter(this.activity, MyActivityActivity.getItemData(this.activity)));
        MyActivityActivity.getGridView(this.activity).setAdapter(MyActivityActivity.getAdapter(this.activity));
        MyActivityActivity.getProgressDialog(this.activity).dismiss();
    }
}
