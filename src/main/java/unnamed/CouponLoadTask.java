/*
 * Builds the coupon-list URL for the user with status 2 and stores it on the activity. It then
 * starts a CouponCallback request that uses the user's account and password.
 */
package unnamed;

import com.draranix.test.SwipesActivity;

public class CouponLoadTask implements Runnable {
	final SwipesActivity activity;
	private final UserInfo2 coupon;

	public CouponLoadTask(SwipesActivity activity, UserInfo2 coupon) {
		this.activity = activity;
		this.coupon = coupon;
	}

	@Override
	public void run() {
		SwipesActivity.setUserId(activity, new StringBuilder().append(AppConfig.apiBaseUrl)
				.append("/Coupon/myCoupon")
				.append("/uid/")
				.append(this.coupon.getUid())
				.append("/status/")
				.append(2)
				.toString());
		if (SwipesActivity.getUserId(activity) != null && this.coupon != null) {
			// The URL is read back from the activity rather than from a local, so the request uses
			// whatever value is stored there.
			new CouponCallback(this, this.coupon.getAccount(), this.coupon.getPassword())
					.execute(new String[] { SwipesActivity.getUserId(activity) });
		}
	}
}
