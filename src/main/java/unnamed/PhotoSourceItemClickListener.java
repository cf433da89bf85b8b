/*
 * List handler for the photo-source dialog. The first row opens the gallery picker with request
 * code 2 and the second opens the camera with request code 1, and the dialog is cancelled after
 * either. Other positions do nothing, and results return to the activity under these request
 * codes.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.PerfectInformationActivity;

public class PhotoSourceItemClickListener implements AdapterView.OnItemClickListener {
	final PerfectInformationActivity activity;

	public PhotoSourceItemClickListener(PerfectInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long rowId) {
		if (position == 0) {
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent1, 2);
			PerfectInformationActivity.getImageDialog(activity).cancel();
		} else if (position == 1) {
			Intent intent2 = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			activity.startActivityForResult(intent2, 1);
			PerfectInformationActivity.getImageDialog(activity).cancel();
		}

	}

}
