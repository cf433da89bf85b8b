/*
 * Opens the goods detail screen for a tapped row of the details activity's goods list. It reads
 * the activity and its loaded place data through the DetailsUpdater it was built with.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.ActivityDetailsActivty;
import com.draranix.test.GoodsDetailsActivity;

class ActivityDetailsGoodsClickListener implements AdapterView.OnItemClickListener {

    final DetailsUpdater updater;


    ActivityDetailsGoodsClickListener(DetailsUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(updater.activity, GoodsDetailsActivity.class);
        // The row position is used directly as an index into the loaded goods list, so the list
        // must show those goods in the same order.
        intent.putExtra("id", ((TourItem) ActivityDetailsActivty.getActivityInfo(updater.activity).getGoods().get(position)).getId());
        updater.activity.startActivity(intent);
    }
}
