/*
 * Grid item listener that starts TourDetailsActivity for the tapped tour, passing its id and the
 * fixed type "tour".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourLocalActivity;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {

	final RecommendGridLoader owner;

	RecommendItemClickListener(RecommendGridLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long rowid) {

		Intent intent = new Intent(owner.activity, TourDetailsActivity.class);

		// The position indexes the activity's current items, which must be the same list the
		// adapter shows; position 0 opens the first item.
		intent.putExtra("id", ((TourItem) TourLocalActivity.getItems(owner.activity).get(position)).getId());

		intent.putExtra("type", "tour");

		owner.activity.startActivity(intent);

	}

}
