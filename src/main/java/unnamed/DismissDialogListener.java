/*
 * Click handler on the event details screen that closes the dialog the activity keeps, found
 * through its static accessor.
 */
package unnamed;

import android.view.View;

import com.draranix.test.HuoDongDeitalsActivity;

public class DismissDialogListener implements View.OnClickListener {
    final HuoDongDeitalsActivity activity;

    public DismissDialogListener(HuoDongDeitalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HuoDongDeitalsActivity.getDialog(this.activity).dismiss();
    }
}
