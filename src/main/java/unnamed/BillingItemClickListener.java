package unnamed;

import android.content.Intent;
import android.view.View;

import com.draranix.test.GoodsDetailsActivity;
import com.draranix.test.SellerBillingDetailsActivity.BillingDetailsAdapter;
import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourGoodsDetails;

public class BillingItemClickListener implements View.OnClickListener {
	final com.draranix.test.SellerBillingDetailsActivity.BillingDetailsAdapter activityRef;
	private final int position;

	public BillingItemClickListener(com.draranix.test.SellerBillingDetailsActivity.BillingDetailsAdapter billingDetailsAdapter, int position) {
		this.activityRef = billingDetailsAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (BillingDetailsAdapter.getItems(this.activityRef).get(this.position).getType().equals("4")) {
			Intent intent = new Intent(BillingDetailsAdapter.getActivity(this.activityRef), GoodsDetailsActivity.class);
			intent.putExtra("id", BillingDetailsAdapter.getItems(this.activityRef).get(this.position).getId());
			BillingDetailsAdapter.getActivity(this.activityRef).startActivity(intent);
		} else if (BillingDetailsAdapter.getItems(this.activityRef).get(this.position).getType().equals("1")) {
			Intent intent = new Intent(BillingDetailsAdapter.getActivity(this.activityRef), TourDetailsActivity.class);
			intent.putExtra("id", BillingDetailsAdapter.getItems(this.activityRef).get(this.position).getId());
			BillingDetailsAdapter.getActivity(this.activityRef).startActivity(intent);
		} else if (BillingDetailsAdapter.getItems(this.activityRef).get(this.position).getType().equals("2")
				|| BillingDetailsAdapter.getItems(this.activityRef).get(this.position).getType().equals("3")) {
			Intent intent = new Intent(BillingDetailsAdapter.getActivity(this.activityRef), TourGoodsDetails.class);
			intent.putExtra("id", BillingDetailsAdapter.getItems(this.activityRef).get(this.position).getId());
			BillingDetailsAdapter.getActivity(this.activityRef).startActivity(intent);
		}
	}

}
