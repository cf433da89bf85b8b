/*
 * Fills the schedule screen from the loaded goods. It parses the price as the unit price and loads
 * the image when a URL is present. It shows the name, unit price, quantity and a total equal to
 * one unit price. It then requests the user's usable coupons for the goods' shop and dismisses the
 * progress dialog.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.test.BaseScheduleActivity;

import java.text.DecimalFormat;

public class PopulateScheduleTask implements Runnable {

    final BaseScheduleActivity activity;

    public PopulateScheduleTask(BaseScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 计算单价
        BaseScheduleActivity.setUnitPrice(activity, Double.parseDouble(BaseScheduleActivity.getGoods(activity).getPrice()));

        if (BaseScheduleActivity.getGoods(activity).getImageUrl() != null
                && !BaseScheduleActivity.getGoods(activity).getImageUrl().isEmpty()) {
            ImageLoader.getInstance().displayImage(
                    BaseScheduleActivity.getGoods(activity).getImageUrl(),
                    BaseScheduleActivity.getProductImage(activity));
        }
        BaseScheduleActivity.getNameText(activity).setText(BaseScheduleActivity.getGoods(activity).getName());
        // The pattern keeps two decimals but drops a zero integer part, so 25.5 shows as 25.50 and
        // 0.5 as .50.
        BaseScheduleActivity.setPriceFormat(activity, new DecimalFormat("###.00"));
        BaseScheduleActivity.getPriceText(activity).setText(BaseScheduleActivity.getPriceFormat(activity).format(BaseScheduleActivity.getUnitPrice(activity)) + "");
        // The total starts equal to the unit price.
        BaseScheduleActivity.setTotalPrice(activity, BaseScheduleActivity.getUnitPrice(activity));
        BaseScheduleActivity.getNumberText(activity).setText(BaseScheduleActivity.getQuantity(activity) + "");
        BaseScheduleActivity.getTotalText(activity).setText(BaseScheduleActivity.getPriceFormat(activity).format(BaseScheduleActivity.getUnitPrice(activity)) + "");
        // The coupon URL is stored through setOrderId and read back for the request.
        BaseScheduleActivity.setOrderId(activity, AppConfig.apiBaseUrl
                + "/Order/myUsableCoupon/uid/" + activity.userInfo.getUid()
                + "/shop_uid/" + BaseScheduleActivity.getGoods(activity).getShopUid());

        activity.requestSubmit(BaseScheduleActivity.getOrderId(activity));
        BaseScheduleActivity.getProgressDialog(activity).dismiss();
    }
}
