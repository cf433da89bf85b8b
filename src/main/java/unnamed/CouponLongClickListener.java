/*
 * Handles a long press on a coupon row by hiding the content panel and showing the delete panel.
 * Returning true consumes the press, so no regular click follows it.
 */
package unnamed;

import android.view.View;

class CouponLongClickListener implements View.OnLongClickListener {
	final CouponListAdapter owner;
	private final CouponListAdapter.CouponViewHolder holder;

	CouponLongClickListener(CouponListAdapter owner,
							CouponListAdapter.CouponViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View view) {
		holder.rightLayout.setVisibility(View.GONE);
		holder.deleteLayout.setVisibility(View.VISIBLE);
		return true;
	}
}
