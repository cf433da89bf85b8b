/*
 * Dialog button handler for the event details screen. It builds a dialog from the held builder and
 * dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.draranix.test.HuoDongDeitalsActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    final HuoDongDeitalsActivity activity;
    private final AlertDialog.Builder dialogBuilder;

    public CancelDialogListener(HuoDongDeitalsActivity activity, AlertDialog.Builder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Neither the dialog argument nor the pressed button index is read here.
        this.dialogBuilder.create().dismiss();
    }
}
