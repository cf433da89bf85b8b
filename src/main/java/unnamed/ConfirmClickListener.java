/*
 * Handles the dialog's confirm button. It reads each wheel's selected index, looks up the chosen
 * numbers, writes them into the target field and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.draranix.wheelview.WheelView;

// 按下“确定”按钮
class ConfirmClickListener implements DialogInterface.OnClickListener{
	private final Integer[] firstWheelItems;
	private final Integer[][] secondWheelItems;
	final WheelPickerDialog outer;
	private final WheelView firstWheel;
	private final WheelView secondWheel;
	private final EditText target;

	ConfirmClickListener(
			WheelPickerDialog outer,
			final WheelView firstWheel,
			Integer[] firstWheelItems,
			final Integer[][] secondWheelItems,
			final WheelView secondWheel,
			final EditText target
	){
		this.outer=outer;
		this.firstWheel=firstWheel;
		this.firstWheelItems=firstWheelItems;
		this.secondWheelItems=secondWheelItems;
		this.secondWheel=secondWheel;
		this.target=target;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int t1 = firstWheel.getCurrentItem();
		Integer firstItem = firstWheelItems[t1];
		// The second wheel's options depend on the first, so its index is looked up in row t1.
		// With t1 = 2 and second index 1 the value is secondWheelItems[2][1], which assumes the
		// second wheel is showing that row.
		Integer secondItem = secondWheelItems[t1][secondWheel.getCurrentItem()];
		// Picking 3 and 7 puts "3-7" in the field.
		target.setText(firstItem+"-"+secondItem);
		dialog.dismiss();
	}
	
}
