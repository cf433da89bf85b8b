/*
 * Sends the delete request for the coupon at the row position captured when the row was bound. It
 * builds a GET URL from the coupon id and uid and runs it through CouponDeleteCallback.
 */
package unnamed;

import android.view.View;

class CouponDeleteClickListener implements View.OnClickListener {
	final CouponListAdapter owner;
	private final int position;
	private final CouponListAdapter.CouponViewHolder holder;

	CouponDeleteClickListener(CouponListAdapter owner, int position,
							  CouponListAdapter.CouponViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}
	@Override
	public void onClick(View view) {
		// 删除优惠券
		String url = AppConfig.apiBaseUrl + "/Coupon/delCoupon/coupon_id/"
				+ ((Coupon) owner.coupons.get(position)).getCouponId() + "/uid/"
				+ ((Coupon) owner.coupons.get(position)).getUid();
		// The request is sent only when the adapter found a stored user at construction, because
		// that user's uid and password go to the task.
		if (owner.imageLoader != null) {
			CouponDeleteCallback task = new CouponDeleteCallback(this,
					owner.imageLoader.getUid(), owner.imageLoader.getPassword(),
					position, holder);
			task.execute(url);
		}
	}

}
