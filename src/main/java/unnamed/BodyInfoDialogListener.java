/*
 * Dialog button handler that copies the text typed into an EditText into one of three profile
 * fields of the activity's current user. The label passed as field picks the height, weight or age
 * setter and the matching text view, and the whole user is then handed to the activity's user
 * manager to save.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.draranix.test.ModifydataActivity;

public class BodyInfoDialogListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final String field;
    final ModifydataActivity activity;

    public BodyInfoDialogListener(ModifydataActivity activity, String field, EditText input) {
        super();
        this.activity = activity;
        this.field = field;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The label must equal one of the three literals exactly; any other value changes nothing,
        // but the update below still runs and saves the user unchanged.
        if(this.field.equals("身高")) {
            ModifydataActivity.getHeightText(this.activity).setText(this.input.getText().toString());
            this.activity.currentUser.setHeight(this.input.getText().toString());
        }
        else if(this.field.equals("体重")) {
            ModifydataActivity.getWeightText(this.activity).setText(this.input.getText().toString());
            this.activity.currentUser.setWeight(this.input.getText().toString());
        }
        else if(this.field.equals("年龄")) {
            ModifydataActivity.getAgeText(this.activity).setText(this.input.getText().toString());
            this.activity.currentUser.setAge(this.input.getText().toString());
        }

        this.activity.userManager.updateUser(this.activity.currentUser);
    }
}
