/*
 * Dialog button handler for two free-text profile fields. The label passed in decides whether the
 * EditText's text goes to the nickname or the profession view and the matching setter on the
 * current user, and the user is then saved through the activity's user manager.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.draranix.test.ModifydataActivity;

public class FieldTextDialogListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final String field;
    final ModifydataActivity activity;

    public FieldTextDialogListener(ModifydataActivity activity, String field, EditText input) {
        super();
        this.activity = activity;
        this.field = field;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(this.field.equals("昵称")) {
            ModifydataActivity.getNicknameText(this.activity).setText(this.input.getText().toString());
            this.activity.currentUser.setNickname(this.input.getText().toString());
        }
        else if(this.field.equals("职业")) {
            ModifydataActivity.getProfessionText(this.activity).setText(this.input.getText().toString());
            this.activity.currentUser.setProfession(this.input.getText().toString());
        }

        // Runs even when the label matches neither case, saving the user unchanged.
        this.activity.userManager.updateUser(this.activity.currentUser);
    }
}
