/*
 * Handles the neutral button by writing the fixed "不限" text into the target field instead of a
 * picked pair, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

//按下“不限”按钮
class UnlimitedClickListener implements DialogInterface.OnClickListener{
	private final EditText target;
	final WheelPickerDialog outer;
	
	UnlimitedClickListener(WheelPickerDialog outer,final EditText target) {
		this.outer=outer;
		this.target=target;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		target.setText("不限");
		dialog.dismiss();
	}
	
}
