/*
 * Handles OK in the sign-up dialog. It checks the phone, builds the join request from the row's
 * event id, the stored uid and the entered name and phone, and runs it through SignUpTask.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

class SignUpConfirmListener implements View.OnClickListener {
    final ActivityListAdapter adapter;
    private final EditText nameInput;
    private final EditText phoneInput;
    private final int position;
    private final TextView statusText;

    SignUpConfirmListener(ActivityListAdapter adapter, EditText nameInput1, EditText phoneInput1, int i, TextView signUpText) {
        this.adapter = adapter;
        nameInput = nameInput1;
        phoneInput = phoneInput1;
        position = i;
        statusText = signUpText;
    }

    @Override
    public void onClick(View view) {
        String name = nameInput.getText().toString();
        String phone = phoneInput.getText().toString();
        // Accepts a landline or mobile format as AccountValidator judges it; otherwise a toast
        // appears and the dialog stays open for correction.
        if (AccountValidator.isLandlineNumber(phone) || AccountValidator.isMobileNumber(phone)) {
            // Uri.encode stops spaces, slashes or non-ASCII characters in the name or phone from
            // breaking the path segments.
            String url = (new StringBuilder()).append(AppConfig.apiBaseUrl).append("/Found/joinActivity/eventid/").append(((EventInfo) adapter.items.get(position)).getId()).append("/uid/").append(adapter.userInfo.getUid()).append("/juser/").append(Uri.encode(name)).append("/jmobile/").append(Uri.encode(phone)).toString();
            if (url != null)
                (new SignUpTask(this, adapter.userInfo.getUsername(), adapter.userInfo.getPassword(), statusText, position)).execute(new String[]{
                        url
                });
            // The dialog closes as soon as the request starts; the reply updates the label later.
            adapter.signUpDialog.dismiss();
        } else {
            Toast.makeText(adapter.context, "号码格式不正确！", Toast.LENGTH_SHORT).show();
        }
    }
}
