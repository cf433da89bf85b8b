/*
 * Receives the collection reply for CollectionActivity. ShopListParser turns it into the item list
 * stored on the activity, and the empty view is shown only when that list is empty. postInitGrid
 * is then called to build the grid.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.draranix.test.CollectionActivity;

public class CollectionResultCallback extends HttpGetTask {

    final CollectionActivity activity;

    public CollectionResultCallback(CollectionActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            ShopListParser parser = new ShopListParser();
            CollectionActivity.setItems(activity, parser.parse(result));
            if (CollectionActivity.getItems(activity).isEmpty()) {
                // 显示空视图
                CollectionActivity.getShowView(activity).setVisibility(View.VISIBLE);
            } else {
                CollectionActivity.getShowView(activity).setVisibility(View.GONE);
            }
            CollectionActivity.postInitGrid(activity);
        } catch (Exception e) {
            // On any exception, including one from the view updates, the progress dialog is
            // dismissed here so it does not stay up after a failed load.
            CollectionActivity.getProgressDialog(activity).dismiss();
            // 把请求结果打印在消息框中
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
