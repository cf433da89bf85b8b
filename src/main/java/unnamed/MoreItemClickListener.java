/*
 * Opens the details screen for a tapped tour item, or shows a network warning toast when no
 * network is available.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.draranix.friends.R;
import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourMoreActivity;

public class MoreItemClickListener implements AdapterView.OnItemClickListener {

	final TourMoreActivity activity;

	public MoreItemClickListener(TourMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {

		if (!CommonUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.checkNetworkState_isnot,
			    Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, TourDetailsActivity.class);
			// The tapped position indexes TourMoreActivity's items directly, and that element must
			// be a TourItem. Its id is passed under the "id" extra for TourDetailsActivity to
			// read.
			intent.putExtra("id", ((TourItem) TourMoreActivity.getItems(activity).get(position)).getId());
			activity.startActivity(intent);
		}

	}



}
