/*
 * Parses a goods detail response into the activity's goods info, asks the activity to update its
 * views and dismisses the loading dialog.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.GoodsDetailsActivity;

public class DetailResponseCallback extends HttpGetTask {

    final GoodsDetailsActivity activity;

    public DetailResponseCallback(GoodsDetailsActivity goodsDetailsActivity, String uid, String password) {
        super(uid, password);
        this.activity = goodsDetailsActivity;
    }

    @Override
    public void onResult(String result) {
        try {
            PlaceJsonParser parser = new PlaceJsonParser();
            GoodsDetailsActivity.setGoodsInfo(activity, parser.parseGoodsDetail(result));
            activity.updateViews();
            GoodsDetailsActivity.getLoadingDialog(activity).dismiss();
        } catch (Exception e) {
            GoodsDetailsActivity.getLoadingDialog(activity).dismiss();
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }

}
