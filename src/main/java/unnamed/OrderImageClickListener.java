/*
 * Opens ImageShower for the tapped order item, passing the entry at the same position in the
 * activity's goods list as the "imagurl" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.imageshower.ImageShower;
import com.draranix.test.OrderDetailsActivity;

public class OrderImageClickListener implements AdapterView.OnItemClickListener {
	final OrderDetailsActivity activity;

	public OrderImageClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ImageShower.class);
		// The extra key is spelled "imagurl" and must match the key the receiving screen reads.
		intent.putExtra("imagurl", OrderDetailsActivity.getGoodsList(activity).get(position));
		activity.startActivity(intent);
	}
}
