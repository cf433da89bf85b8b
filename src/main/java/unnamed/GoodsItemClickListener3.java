package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.ConsultantDetailsActivity;
import com.draranix.test.TourDetailsActivity;

import java.io.Serializable;

class GoodsItemClickListener3 implements AdapterView.OnItemClickListener {
	
	final GoodsListSetupRunner setup;

	GoodsItemClickListener3(GoodsListSetupRunner setup) {
		this.setup = setup;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(setup.activity, TourDetailsActivity.class);
		// The position indexes the goods list. Each item must be Serializable, or the cast throws.
		intent.putExtra("goods", (Serializable) ConsultantDetailsActivity.getGoodsList(setup.activity).get(position));
		setup.activity.startActivity(intent);
	}
	
}
