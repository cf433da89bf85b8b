/*
 * Turns a coupon-list reply into the coupons usable for the current goods. Every parsed coupon is
 * stored as available. Those with a minimum amount no higher than the goods price and a status of
 * "0" are copied into the activity's coupon list. That list is then bound to the coupon ListView,
 * which is resized to fit its rows.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.BaseScheduleActivity;

public class CouponListCallback extends HttpGetTask {

    final BaseScheduleActivity activity;

    public CouponListCallback(BaseScheduleActivity activity, String uid, String password) {
        super(uid, password);
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            CouponParser p = new CouponParser();
            BaseScheduleActivity.setAvailableCoupons(activity, p.parseCoupons(result));
            // A null parse result skips the filtering and binding and shows nothing.
            if (BaseScheduleActivity.getAvailableCoupons(activity) != null) {
                for (int i = 0; i < BaseScheduleActivity.getAvailableCoupons(activity).size(); i++) {
                    // Both amounts are strings parsed as doubles. For example, a coupon with a
                    // minimum of "100" qualifies at a price of "120" but not at "99.5". A
                    // non-numeric value throws into the catch.
                    if (Double.parseDouble(((Coupon) BaseScheduleActivity.getAvailableCoupons(activity).get(i)).getMinAmount()) <= Double
                            .parseDouble(BaseScheduleActivity.getGoods(activity).getPrice())
                            && ((Coupon) BaseScheduleActivity.getAvailableCoupons(activity).get(i)).getStatus().equals("0")) {
                        // Coupons are appended, not replaced, so a repeated call adds to whatever
                        // the list already holds.
                        BaseScheduleActivity.getCoupons(activity).add((Coupon) BaseScheduleActivity.getAvailableCoupons(activity).get(i));
                    }
                }
                BaseScheduleActivity.setAdapter(activity, new CouponAdapter(activity, BaseScheduleActivity.getCoupons(activity)));
                BaseScheduleActivity.getCouponList(activity).setAdapter(BaseScheduleActivity.getAdapter(activity));
                new ListViewHelper();
                ListViewHelper.setListViewHeightByChildren(BaseScheduleActivity.getCouponList(activity));
            }
        } catch (Exception e) {

            // Any failure, including a parse error, shows the raw reply.
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
