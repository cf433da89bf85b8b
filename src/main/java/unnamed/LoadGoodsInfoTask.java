/*
 * Picks the goods-info endpoint by the activity's order type. "found" builds a place-goods URL and
 * sends it through requestData. "tour" builds a travel-goods URL and sends it through
 * requestUpdate. Any other type sends nothing.
 */
package unnamed;

import com.draranix.test.BaseScheduleActivity;

public class LoadGoodsInfoTask implements Runnable {

    final BaseScheduleActivity activity;

    public LoadGoodsInfoTask(BaseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (BaseScheduleActivity.getOrderType(activity).equals("found")) {
            // The URL is stored through setPickedDate and then read back for the request, so that
            // field holds the last URL built.
            BaseScheduleActivity.setPickedDate(activity, AppConfig.apiBaseUrl
                    + "/Found/placeGoodsInfo/goodsid/" + BaseScheduleActivity.getGoodsId(activity));
            activity.requestData(BaseScheduleActivity.getPickedDate(activity));
        } else if (BaseScheduleActivity.getOrderType(activity).equals("tour")) {
            BaseScheduleActivity.setPickedDate(activity, AppConfig.apiBaseUrl
                    + "/Travel/goodsInfo/tgid/" + BaseScheduleActivity.getGoodsId(activity));
            activity.requestUpdate(BaseScheduleActivity.getPickedDate(activity));
        }
    }
}
