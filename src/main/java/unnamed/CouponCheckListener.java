package unnamed;

import android.widget.CompoundButton;

 /**
  * Ties one row position to the adapter. When that row's button becomes checked, it records the
  * position and the coupon at that position. An uncheck changes nothing, so the selection only
  * moves when another row is checked.
  */
 class CouponCheckListener implements CompoundButton.OnCheckedChangeListener {
	 private final int position;
	 final CouponAdapter adapter;

	 CouponCheckListener(CouponAdapter couponAdapter, int position) {
		 this.adapter = couponAdapter;
		 this.position = position;
	}

	@Override
	 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.selectedPosition = position;
			adapter.selectedCoupon = adapter.getItem(position);
		}
	 }

}
