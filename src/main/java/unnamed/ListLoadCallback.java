/*
 * HTTP callback that parses the activity list response, stores it on MyActivityActivity, shows the
 * empty-state view only when the list is empty, and then calls postRefreshView. The progress
 * dialog is dismissed here only on failure.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.test.MyActivityActivity;

public class ListLoadCallback extends HttpGetTask {
    final MyActivityActivity activity;

    public ListLoadCallback(MyActivityActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        try {
            MyActivityActivity.setItemData(this.activity, this.activity.dataPaser.parseActivityList(response));
            if(MyActivityActivity.getItemData(this.activity).isEmpty()) {
                MyActivityActivity.getShowView(this.activity).setVisibility(View.VISIBLE);
            }
            else {
                MyActivityActivity.getShowView(this.activity).setVisibility(View.GONE);
            }

            MyActivityActivity.postRefreshView(this.activity);
        }
        catch(Exception e) {
            MyActivityActivity.getProgressDialog(this.activity).dismiss();
            Toast.makeText(this.activity, response, Toast.LENGTH_SHORT).show();
        }
    }
}
