/*
 * Handles the negative button by closing the dialog without touching the target field.
 */
package unnamed;

import android.content.DialogInterface;

// 按下“取消”按钮
class WheelPickerCancelListener implements DialogInterface.OnClickListener{
	final WheelPickerDialog outer;
	
	WheelPickerCancelListener(WheelPickerDialog outer) {
		this.outer=outer;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
