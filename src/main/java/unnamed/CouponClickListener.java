/*
 * Handles a tap on a coupon row. If that row's delete panel is showing, it brings the content
 * panel back, undoing the long press; otherwise the tap does nothing.
 */
package unnamed;

import android.view.View;

class CouponClickListener implements View.OnClickListener {
	final CouponListAdapter owner;
	private final CouponListAdapter.CouponViewHolder holder;

	CouponClickListener(CouponListAdapter owner,
						CouponListAdapter.CouponViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		if (holder.deleteLayout.getVisibility() == View.VISIBLE) {
			holder.rightLayout.setVisibility(View.VISIBLE);
			holder.deleteLayout.setVisibility(View.GONE);
		}
	}
}
