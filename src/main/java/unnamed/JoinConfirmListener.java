/*
 * Dialog confirm handler on the event details screen. It builds a join URL from the event id and
 * session uid, passes it to the activity's cancelSignUp, then dismisses a dialog made from the
 * builder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.draranix.test.HuoDongDeitalsActivity;

public class JoinConfirmListener implements DialogInterface.OnClickListener {
    final HuoDongDeitalsActivity activity;
    private final AlertDialog.Builder dialogBuilder;

    public JoinConfirmListener(HuoDongDeitalsActivity activity, AlertDialog.Builder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Example: event id 12 and uid 5 give the base URL plus
        // /Found/joinActivity/eventid/12/uid/5; neither value is URL-encoded.
        String signUrl = AppConfig.apiBaseUrl + "/Found/joinActivity/eventid/"
                + this.activity.activityInfo.getEventId() + "/uid/" + this.activity.session.getUid();
        HuoDongDeitalsActivity.cancelSignUp(this.activity, signUrl);
        this.dialogBuilder.create().dismiss();
    }
}
