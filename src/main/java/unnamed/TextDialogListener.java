/*
 * Dialog button handler for the hobby field. Whichever button triggers it, it copies the
 * EditText's text into the hobby view and the current user's hobby, then saves the user through
 * the user manager.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.draranix.test.ModifydataActivity;

public class TextDialogListener implements DialogInterface.OnClickListener {
    private final EditText input;
    final ModifydataActivity activity;

    public TextDialogListener(ModifydataActivity activity, EditText input) {
        super();
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ModifydataActivity.getHobbyText(this.activity).setText(this.input.getText().toString());
        this.activity.currentUser.setHobby(this.input.getText().toString());
        this.activity.userManager.updateUser(this.activity.currentUser);
    }
}
