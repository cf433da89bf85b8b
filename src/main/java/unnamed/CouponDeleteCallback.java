/*
 * Handles the server reply to a coupon delete request. The reply is parsed as JSON with flag and
 * message fields. On "success" the coupon leaves the adapter's list, the row's panels are reset,
 * the list is resized and the empty text is toggled. The message is toasted in every parsed case,
 * and the raw reply is toasted when parsing fails.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class CouponDeleteCallback extends HttpGetTask{
	final CouponDeleteClickListener parent;
	private final int position;
	private final Object coupon;
	private final CouponListAdapter.CouponViewHolder holder;

	CouponDeleteCallback(CouponDeleteClickListener parent,
						 String uid, String password,int position, CouponListAdapter.CouponViewHolder holder) {
		super(uid, password);
		this.parent=parent;
		this.position = position;
		// The coupon object is captured at construction and later removed by reference, so the
		// removal targets this coupon even if positions shift before the reply arrives.
		this.coupon = parent.owner.coupons.get(position);
			this.holder = holder;
	}
	@Override
	public void onResult(String result) {
		try {
			JSONObject jsob = new JSONObject(result);
			String flag = jsob.getString("flag");
			String message = jsob.getString("message");
			if (flag.equals("success")) {
				parent.owner.coupons.remove(coupon);
				parent.owner.notifyDataSetChanged();

				holder.rightLayout.setVisibility(View.VISIBLE);
				holder.deleteLayout.setVisibility(View.GONE);
				new ListViewHelper();
				// Recomputes the ListView height from its remaining children once the row is gone.
				ListViewHelper
						.setListViewHeightByChildren(parent.owner.listView);

				// An empty list shows the empty-state text; otherwise it is hidden.
				if (parent.owner.coupons.size() == 0) {
					parent.owner.emptyView.setVisibility(View.VISIBLE);
				} else {
					parent.owner.emptyView.setVisibility(View.GONE);
				}
			}
			Toast.makeText(parent.owner.context, message, Toast.LENGTH_SHORT)
					.show();
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(parent.owner.context, result,
					Toast.LENGTH_SHORT).show();
		}
	}
}
