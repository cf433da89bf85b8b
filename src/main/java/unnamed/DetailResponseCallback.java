package unnamed;

import android.widget.Toast;

import com.draranix.test.GoodsDetailsActivity;

/**
 * Parses goods details, fills the views and closes the loading dialog.
 */
public class DetailResponseCallback extends HttpGetTask {

    final GoodsDetailsActivity activity;

    public DetailResponseCallback(GoodsDetailsActivity goodsDetailsActivity, String name, String url) {
        super(name, url);
        this.activity = goodsDetailsActivity;
    }

    @Override
    public void onResult(String result) {
        try {
            PlaceJsonParser parser = new PlaceJsonParser();
            activity.setGoodsInfo(parser.parseGoodsDetail(result));
            activity.updateViews();
            activity.getLoadingDialog().dismiss();
        } catch (Exception e) {
            // The dialog is dismissed on both paths. Exceptions from updateViews also land here.
            activity.getLoadingDialog().dismiss();
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }

}
