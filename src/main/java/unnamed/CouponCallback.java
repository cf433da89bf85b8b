/*
 * Handles the coupon request result by parsing the response into the activity's coupon list and
 * continuing the load. On any failure it closes the loading dialog and shows the raw response as a
 * toast.
 */
package unnamed;

import android.widget.Toast;

import com.draranix.test.SwipesActivity;

class CouponCallback extends HttpGetTask {
	final CouponLoadTask task;

	CouponCallback(CouponLoadTask couponLoadTask, String uid, String password) {
		super(uid, password);
		this.task = couponLoadTask;
	}

	@Override
	public void onResult(String result) {
		try {
			SwipesActivity.setCoupons(this.task.activity, SwipesActivity.getDataManager(task.activity).parseCoupons(result));
			SwipesActivity.postLoadData(this.task.activity);
		} catch (Exception exp) {
			SwipesActivity.getLoadingDialog(this.task.activity).dismiss();
			Toast.makeText(this.task.activity, result, Toast.LENGTH_SHORT)
					.show();
		}
	}

}
