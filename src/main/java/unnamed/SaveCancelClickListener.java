/*
 * Click handler that dismisses the activity's photo dialog, the same dialog
 * ImageSourceClickListener cancels after starting a picker.
 */
package unnamed;

import android.view.View;

import com.draranix.test.ModifydataActivity;

public class SaveCancelClickListener implements View.OnClickListener {
    final ModifydataActivity activity;

    public SaveCancelClickListener(ModifydataActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ModifydataActivity.getPhotoDialog(this.activity).dismiss();
    }
}
