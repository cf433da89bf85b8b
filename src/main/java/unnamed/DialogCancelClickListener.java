/*
 * Cancel button of the publish screen's image-source dialog; it only dismisses that dialog and
 * starts no picker or camera.
 */
package unnamed;

import android.view.View;

import com.draranix.test.DynamicPublishActivity;

public class DialogCancelClickListener implements View.OnClickListener {
    final DynamicPublishActivity activity;

    public DialogCancelClickListener(DynamicPublishActivity dpa) {
        activity = dpa;
    }

    @Override
    public void onClick(View v) {
        DynamicPublishActivity.getImageDialog(activity).dismiss();
    }
}
