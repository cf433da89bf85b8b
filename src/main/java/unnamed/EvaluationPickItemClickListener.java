/*
 * Handles the two rows of the evaluation screen's image-source dialog. Row 0 opens the gallery
 * picker and row 1 the camera, each through startActivityForResult, and the dialog is then
 * cancelled. Any other position does nothing.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.EvaluationOrderActivity;

/**
 * 选择本地图片或者拍照
 */
public class EvaluationPickItemClickListener implements AdapterView.OnItemClickListener {
    final EvaluationOrderActivity activity;

    public EvaluationPickItemClickListener(EvaluationOrderActivity eoa) {
        activity = eoa;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 2 marks a gallery pick and 1 a camera shot; the activity's result
            // handling must tell them apart by these codes.
            activity.startActivityForResult(intent, 2);
            EvaluationOrderActivity.getDialog(activity).cancel();
        } else if (position == 1) {
            // 直接拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            activity.startActivityForResult(intent, 1); // 用户点击了从相机获取
            EvaluationOrderActivity.getDialog(activity).cancel();
        }
    }
}
