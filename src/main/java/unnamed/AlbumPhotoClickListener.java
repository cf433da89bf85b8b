/*
 * Opens ImageShowList when an album photo is tapped, reading URLs through AlumActivity's static
 * getAlbums accessor on every call.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.AlumActivity;
import com.draranix.test.ImageShowList;

public class AlbumPhotoClickListener implements AdapterView.OnItemClickListener {

    final AlumActivity activity;

    public AlbumPhotoClickListener(AlumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ImageShowList.class);
        // The list is read by position, so it must hold URL strings in the same order as the grid.
        intent.putExtra("imagurl", (String) AlumActivity.getAlbums(activity).get(position));

        if (AlumActivity.getAlbums(activity) != null && AlumActivity.getAlbums(activity).size() > 0) {
            String[] urls = new String[AlumActivity.getAlbums(activity).size()];
            AlumActivity.getAlbums(activity).toArray(urls);
            // The full list goes as "imagurls" with the tap as "index"; tapping the third of five
            // photos sends five URLs and index 2.
            intent.putExtra("imagurls", urls);
            intent.putExtra("index", position);
        }
        activity.startActivity(intent);

    }
}
