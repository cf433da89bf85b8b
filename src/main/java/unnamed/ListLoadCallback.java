package unnamed;

import android.widget.Toast;

import com.draranix.test.MyActivityActivity;

public class ListLoadCallback extends HttpGetTask {
    final MyActivityActivity activity;

    public ListLoadCallback(MyActivityActivity activity, String url, String params) {
        super(url, params);
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        try {
            MyActivityActivity.setItems(this.activity, this.activity.store.parseActivities(response));
            if(MyActivityActivity.getItems(this.activity).isEmpty()) {
                MyActivityActivity.getShowView(this.activity).setVisibility(0);
            }
            else {
                MyActivityActivity.getShowView(this.activity).setVisibility(8);
            }

            MyActivityActivity.refreshViewFor(this.activity);
        }
        catch(Exception e) {
            MyActivityActivity.getProgressDialog(this.activity).dismiss();
            Toast.makeText(this.activity, response, 0).show();
        }
    }
}
