package unnamed;

import android.view.View;

import com.draranix.test.AlumActivity;

/**
 * Click handler that only dismisses the activity's image dialog and changes no other state.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    final AlumActivity activity;

    public DismissDialogClickListener(AlumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlumActivity.getImageDialog(activity).dismiss();
    }
}
