/*
 * Submit handler for the event registration form. It accepts the phone if it is a mobile or
 * landline number, builds a join URL carrying event id, uid, name and phone, and sends it through
 * the activity's signUp. It then closes the form dialog. An invalid number only shows a toast and
 * keeps the form open.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.draranix.test.HuoDongDeitalsActivity;

public class JoinFormSubmitListener implements View.OnClickListener {
    final HuoDongDeitalsActivity activity;
    private final EditText nameField;
    private final EditText phoneField;

    public JoinFormSubmitListener(HuoDongDeitalsActivity activity, EditText nameField, EditText phoneField) {
        this.activity = activity;
        this.nameField = nameField;
        this.phoneField = phoneField;
    }

    @Override
    public void onClick(View v) {
        String joinUser = this.nameField.getText().toString();
        String joinPhone = this.phoneField.getText().toString();
        // The name field is not checked, so an empty name still submits.
        if (AccountValidator.isMobileNumber(joinPhone) || AccountValidator.isLandlineNumber(joinPhone)) {
            // Name and phone are URL-encoded because they become path segments, so a slash or
            // space in them cannot break the path; event id and uid go in unencoded.
            String signUrl = AppConfig.apiBaseUrl + "/Found/joinActivity/eventid/"
                    + this.activity.activityInfo.getEventId() + "/uid/" + this.activity.session.getUid()
                    + "/juser/" + Uri.encode(joinUser) + "/jmobile/" + Uri.encode(joinPhone);
            HuoDongDeitalsActivity.signUp(this.activity, signUrl);
            HuoDongDeitalsActivity.getDialog(this.activity).dismiss();
            return;
        }
        Toast.makeText(this.activity, "号码格式不正确！", Toast.LENGTH_SHORT).show();
    }
}
