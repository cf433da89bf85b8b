/*
 * Keeps activity.selectedLanguages in step with a multi-choice dialog. Checking an item adds its
 * label, and unchecking it removes the label.
 */
package unnamed;

import android.content.DialogInterface;

import com.draranix.test.MyGuideActivity;

public class GuideMultiChoiceListener 
	implements android.content.DialogInterface.OnMultiChoiceClickListener
{

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Labels are appended in tap order, and GuideSelectionConfirmListener later joins them in
		// that same order.
		if (isChecked) {
			// 如果是被选中状态，则进行添加操作  
			activity.selectedLanguages.add(items[which]);
        } else {
        	// 取消时删除
        	activity.selectedLanguages.remove(items[which]);
        }
	}
	
	final MyGuideActivity activity;
	/**
	 * This must be the dialog's own item array, so that which indexes the right label.
	 */
	private final String[] items;
	
	public GuideMultiChoiceListener(MyGuideActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}
}
