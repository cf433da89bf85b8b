/*
 * Item handler for the photo source dialog. Row 0 opens the gallery picker and row 1 the camera,
 * each started with startActivityForResult, and the dialog is cancelled afterwards.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.ModifydataActivity;

public class ImageSourceClickListener implements AdapterView.OnItemClickListener {
    final ModifydataActivity activity;

    public ImageSourceClickListener(ModifydataActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent;
        // Request code 2 marks a gallery pick and 1 a camera capture, so the activity's result
        // callback can tell them apart; any other position does nothing and leaves the dialog
        // open.
        if(position == 0) {
            intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this.activity.startActivityForResult(intent, 2);
            ModifydataActivity.getPhotoDialog(this.activity).cancel();
        }
        else if(position == 1) {
            intent = new Intent("android.media.action.IMAGE_CAPTURE");
            this.activity.startActivityForResult(intent, 1);
            ModifydataActivity.getPhotoDialog(this.activity).cancel();
        }
    }
}
