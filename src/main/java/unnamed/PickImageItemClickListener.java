/*
 * Handles the publish screen's image-source dialog. Row 0 launches the gallery picker and row 1
 * the camera, both for a result, and the dialog is cancelled after either. Other rows are ignored.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.DynamicPublishActivity;

public class PickImageItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicPublishActivity activity;

    public PickImageItemClickListener(DynamicPublishActivity dpa) {
        activity = dpa;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 2 is the gallery pick and 1 the camera shot; the activity's result
            // handling branches on these values.
            activity.startActivityForResult(intent, 2);
            DynamicPublishActivity.getImageDialog(activity).cancel();
        } else if (position == 1) { // 如果选择拍照
            // 直接拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            activity.startActivityForResult(intent, 1);
            DynamicPublishActivity.getImageDialog(activity).cancel();
        }
    }
}
