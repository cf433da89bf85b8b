/*
 * Builds the goods-info request URL from the configured API base and the activity's goods id. It
 * stores the URL on the activity and then passes that stored value to requestSchedule.
 */
package unnamed;

import com.draranix.test.GoodsDetailsActivity;

/**
 * 加载商品详情
 */
public class GoodsLoadRunnable implements Runnable {

    final GoodsDetailsActivity activity;

    public GoodsLoadRunnable(GoodsDetailsActivity gda) {
        activity = gda;
    }

    @Override
    public void run() {
        GoodsDetailsActivity.setRequestUrl(activity, new StringBuilder(String.valueOf(AppConfig.apiBaseUrl)).append("/Found/placeGoodsInfo/goodsid/").append(GoodsDetailsActivity.getGoodsId(activity)).toString());
        activity.requestSchedule(GoodsDetailsActivity.getRequestUrl(activity));
    }
}
