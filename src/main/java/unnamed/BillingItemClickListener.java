/*
 * Click handler for one row of a seller billing list that opens a detail screen chosen by the
 * row's type code and passes the row's id as the "id" extra. Types "4", "1", and "2" or "3" map to
 * three different screens, and any other type does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draranix.test.GoodsDetailsActivity;
import com.draranix.test.SellerBillingDetailsActivity.BillingDetailsAdapter;
import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourGoodsDetails;

public class BillingItemClickListener implements View.OnClickListener {
	final com.draranix.test.SellerBillingDetailsActivity.BillingDetailsAdapter activityRef;
	/**
	 * Index into the adapter's item list, fixed when the listener is created for a row.
	 */
	private final int position;

	public BillingItemClickListener(com.draranix.test.SellerBillingDetailsActivity.BillingDetailsAdapter billingDetailsAdapter, int position) {
		this.activityRef = billingDetailsAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The item is read from the adapter again on every click rather than cached, so it follows
		// the list's contents at click time.
		if (this.activityRef.getItems().get(this.position).getType().equals("4")) {
			Intent intent = new Intent(this.activityRef.getActivity(), GoodsDetailsActivity.class);
			intent.putExtra("id", this.activityRef.getItems().get(this.position).getId());
			this.activityRef.getActivity().startActivity(intent);
		} else if (this.activityRef.getItems().get(this.position).getType().equals("1")) {
			Intent intent = new Intent(this.activityRef.getActivity(), TourDetailsActivity.class);
			intent.putExtra("id", this.activityRef.getItems().get(this.position).getId());
			this.activityRef.getActivity().startActivity(intent);
		} else if (this.activityRef.getItems().get(this.position).getType().equals("2")
				|| this.activityRef.getItems().get(this.position).getType().equals("3")) {
			Intent intent = new Intent(this.activityRef.getActivity(), TourGoodsDetails.class);
			intent.putExtra("id", this.activityRef.getItems().get(this.position).getId());
			this.activityRef.getActivity().startActivity(intent);
		}
	}

}
