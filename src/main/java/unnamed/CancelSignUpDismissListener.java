/*
 * Handles the No button of the cancel dialog; it sends no request and leaves the item's status and
 * label unchanged.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

class CancelSignUpDismissListener implements DialogInterface.OnClickListener {
    final ActivityListAdapter adapter;
    private final AlertDialog.Builder builder;

    CancelSignUpDismissListener(ActivityListAdapter adapter, AlertDialog.Builder builder1) {
        this.adapter = adapter;
        builder = builder1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.create().dismiss();
    }
}
