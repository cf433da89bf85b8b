/*
 * Opens the details screen for a tapped collection item, choosing the target activity by the
 * item's type string and passing its id as the "id" extra. It reads the activity's current item
 * list through the initializer that created it, so positions must match the list the grid adapter
 * shows.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.CollectionActivity;
import com.draranix.test.GoodsDetailsActivity;
import com.draranix.test.TourDetailsActivity;
import com.draranix.test.TourGoodsDetails;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {

    final CollectionGridInitializer initializer;

    CollectionItemClickListener(CollectionGridInitializer  initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type "4" opens GoodsDetailsActivity, "1" opens TourDetailsActivity, and "2" or "3" opens
        // TourGoodsDetails. Other types are ignored, and a null type throws. For example, an item
        // of type "3" with id "12" starts TourGoodsDetails with the extra id "12".
        if (CollectionActivity.getItems(initializer.activity).get(position).getType().equals("4")) {
            Intent intent = new Intent(initializer.activity, GoodsDetailsActivity.class);
            intent.putExtra("id", CollectionActivity.getItems(initializer.activity).get(position).getId());
            initializer.activity.startActivity(intent);
        } else if (CollectionActivity.getItems(initializer.activity).get(position).getType().equals("1")) {
            Intent intent = new Intent(initializer.activity, TourDetailsActivity.class);
            intent.putExtra("id", CollectionActivity.getItems(initializer.activity).get(position).getId());
            initializer.activity.startActivity(intent);
        } else if (CollectionActivity.getItems(initializer.activity).get(position).getType().equals("2") || CollectionActivity.getItems(initializer.activity).get(position).getType().equals("3")) {
            Intent intent = new Intent(initializer.activity, TourGoodsDetails.class);
            intent.putExtra("id", CollectionActivity.getItems(initializer.activity).get(position).getId());
            initializer.activity.startActivity(intent);
        }
    }
}
