/*
 * Handles the Yes button of the cancel dialog by sending the event and user ids to the
 * joinActivity path through CancelSignUpTask, which updates the row when the reply arrives.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

class CancelSignUpConfirmListener implements DialogInterface.OnClickListener {
    final ActivityListAdapter adapter;
    private final AlertDialog.Builder builder;
    private final int position;
    private final TextView statusText;

    CancelSignUpConfirmListener(ActivityListAdapter adapter, int i, AlertDialog.Builder builder1, TextView signUpText) {
        this.adapter = adapter;
        position = i;
        builder = builder1;
        statusText = signUpText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same path as sign-up but without the name and mobile segments; the event id comes
        // from the tapped item and the uid from the adapter's stored user.
        String url = (new StringBuilder()).append(AppConfig.apiBaseUrl).append("/Found/joinActivity/eventid/").append(((EventInfo) adapter.items.get(position)).getId()).append("/uid/").append(adapter.userInfo.getUid()).toString();
        if (url != null)
            (new CancelSignUpTask(this, adapter.userInfo.getUsername(), adapter.userInfo.getPassword(), statusText, position)).execute(new String[]{
                    url
            });
        builder.create().dismiss();
    }
}
