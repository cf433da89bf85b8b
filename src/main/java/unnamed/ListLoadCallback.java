package unnamed;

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
                MyActivityActivity.getShowView(this.activity).setVisibility(0);
            }
            else {
                MyActivityActivity.getShowView(this.activity).setVisibility(8);
            }

            MyActivityActivity.postRefreshView(this.activity);
        }
        catch(Exception e) {
            MyActivityActivity.getProgressDialog(this.activity).dismiss();
            Toast.makeText(this.activity, response, Toast.LENGTH_SHORT).show();
        }
    }
}
