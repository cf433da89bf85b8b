/*
 * Builds and shows an alert dialog with two number wheels side by side, separated by a dash label.
 * The first wheel lists firstWheelItems. The second shows a row of secondWheelItems, and
 * SecondaryWheelListener refills it whenever the first wheel moves. Three buttons share the target
 * field: confirm writes the chosen pair, the neutral button writes a fixed text, and cancel only
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draranix.wheelview.WheelView;

public class WheelPickerDialog {
	public void showWheelDialog(
			Context context,
			final EditText target,
			String title,
			Integer[] firstWheelItems,
			final Integer[][] secondWheelItems//第二列二级联动数据
	) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setTitle(title);

		// 创建滚动选择器
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);

		// 创建第一列滚轮
		final WheelView firstWheel = new WheelView(context);
		firstWheel.setVisibleItems(5);
		firstWheel.setCyclic(false);
		firstWheel.setAdapter(new ArrayWheelAdapter(firstWheelItems));

		// 添加 - 横线
		TextView label = new TextView(context);
		label.setPadding(20, 0, 20, 0);
		label.setText(" - ");

		// 创建第二列  滚轮
		final WheelView secondWheel = new WheelView(context);
		secondWheel.setVisibleItems(5);
		// Only the second wheel wraps around; the first stops at its ends.
		secondWheel.setCyclic(true);
		// Row 0 fills the second wheel until the first wheel changes. secondWheelItems needs one
		// row per first-wheel item for the later lookups by index.
		secondWheel.setAdapter(new ArrayWheelAdapter(secondWheelItems[0]));

		// 设置布局参数
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		params.gravity = Gravity.LEFT;
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		params2.gravity = Gravity.RIGHT;

		layout.addView(firstWheel, params);// 添加第一列滚轮
		layout.addView(label);
		layout.addView(secondWheel, params2);// 添加第二列滚轮

		// 添加第一列滚动监听,实现第一列滚轮 与 第二列滚轮联动
		firstWheel.addChangingListener(new SecondaryWheelListener(this,secondWheel,secondWheelItems));

		// 添加对话框按钮
		dialog.setButton(Dialog.BUTTON_POSITIVE, "确定", new ConfirmClickListener(
				this,firstWheel,firstWheelItems,secondWheelItems,secondWheel,target));
		dialog.setButton(Dialog.BUTTON_NEUTRAL, "不限", new UnlimitedClickListener(this,target));
		dialog.setButton(Dialog.BUTTON_NEGATIVE, "取消", new WheelPickerCancelListener(this));

		dialog.setView(layout); // 添加wheelLayout滚轮layout到dialog并显示
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

}
