/*
 * Opens the image viewer for a tapped album cell, passing the URL at the same position in the
 * activity's images list under the extra key imagurl.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.imageshower.ImageShower;
import com.draranix.test.ActivityAlumActivity;

public class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityAlumActivity activity;
	
	public AlbumItemClickListener(ActivityAlumActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ImageShower.class); 
						 // The position indexes images directly, so the grid must be backed by
						 // those URLs in order.
						 intent.putExtra("imagurl", (String) activity.images.get(position));		
						 activity.startActivity(intent);
	}

}
