/*
 * Opens TourDetailsActivity for a tapped entry of the goods list on ConsultantDetailsActivity,
 * read through its static getItems accessor.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.ConsultantDetailsActivity;
import com.draranix.test.TourDetailsActivity;

class ConsultantGoodsClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * Kept so the activity is taken from the runner at click time.
	 */
	final GoodsListSetupRunner setup;

	ConsultantGoodsClickListener(GoodsListSetupRunner setup) {
		this.setup = setup;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(setup.activity, TourDetailsActivity.class);
		// The position indexes the goods list; the details screen reads the goods id under "id".
		intent.putExtra("id", ((TourItem) ConsultantDetailsActivity.getItems(setup.activity).get(position)).getId());
		setup.activity.startActivity(intent);
	}
	
}
