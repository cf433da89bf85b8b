/*
 * Dialog choice handler for six single-choice profile fields. The label passed in decides which
 * text view and which setter on the current user receive the option at the tapped index, and the
 * user is then saved through the user manager.
 */
package unnamed;

import android.content.DialogInterface;

import com.draranix.test.ModifydataActivity;

public class OptionDialogListener implements DialogInterface.OnClickListener {
    private final String field;
    private final String[] options;
    final ModifydataActivity activity;

    public OptionDialogListener(ModifydataActivity activity, String field, String[] options) {
        super();
        this.activity = activity;
        this.field = field;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is used directly as an index into options, so the array must be the same one the
        // dialog lists. A label matching none of the six cases saves the user unchanged.
        if(this.field.equals("星座")) {
            ModifydataActivity.getZodiacText(this.activity).setText(this.options[which]);
            this.activity.currentUser.setConstellation(this.options[which]);
        }
        else if(this.field.equals("角色")) {
            ModifydataActivity.getRoleText(this.activity).setText(this.options[which]);
            this.activity.currentUser.setRole(this.options[which]);
        }
        else if(this.field.equals("血型")) {
            ModifydataActivity.getBloodTypeText(this.activity).setText(this.options[which]);
            this.activity.currentUser.setBloodType(this.options[which]);
        }
        else if(this.field.equals("状态")) {
            ModifydataActivity.getStatusText(this.activity).setText(this.options[which]);
            this.activity.currentUser.setStatus(this.options[which]);
        }
        else if(this.field.equals("想找")) {
            ModifydataActivity.getSeekingText(this.activity).setText(this.options[which]);
            this.activity.currentUser.setSeeking(this.options[which]);
        }
        else if(this.field.equals("身型")) {
            ModifydataActivity.getBodyTypeText(this.activity).setText(this.options[which]);
            this.activity.currentUser.setBodyType(this.options[which]);
        }

        // A single save after the branch chain covers every field.
        this.activity.userManager.updateUser(this.activity.currentUser);
    }
}
