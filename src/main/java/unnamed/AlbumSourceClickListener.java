/*
 * Handles a choice in the image-source list. Item 0 opens the system gallery picker and item 1
 * opens the camera, each started for a result, and then the choice dialog is cancelled.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.AlumActivity;

public class AlbumSourceClickListener implements AdapterView.OnItemClickListener {

    final AlumActivity activity;

    public AlbumSourceClickListener(AlumActivity activity) {
        this.activity = activity;
    }

    // 0: 从相册选择, 1: 拍照
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any other position does nothing and leaves the dialog open.
        if (position == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The request code comes back in the activity's result callback: 2 marks a gallery
            // pick and 1, below, marks a camera capture.
            activity.startActivityForResult(intent, 2);
            AlumActivity.getImageDialog(activity).cancel();
        } else if (position == 1) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            activity.startActivityForResult(intent,
                    1);
            AlumActivity.getImageDialog(activity).cancel();
        }
    }
}
