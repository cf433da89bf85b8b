/*
 * Single-choice dialog handler for the guide form. The type string given at construction picks
 * which text field receives the tapped item. The which index reads that item from the items array.
 */
package unnamed;

import android.content.DialogInterface;

import com.draranix.test.MyGuideActivity;

public class GuideChoiceListener 
	implements android.content.DialogInterface.OnClickListener
{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A type other than these four matches no branch, so the tap changes nothing.
		if(type.equals("提供住宿")){	// 提供住宿
			MyGuideActivity.getAccommodationText(activity).setText(items[which]);
		}else if(type.equals("交通工具")){	// 交通工具
			MyGuideActivity.getTransportText(activity).setText(items[which]);
		}else if(type.equals("导游内容")){	// 导游内容
			MyGuideActivity.getContentText(activity).setText(items[which]);
		}else if(type.equals("提供早餐")){	// 提供早餐
			MyGuideActivity.getBreakfastText(activity).setText(items[which]);
		}
	}

	final MyGuideActivity activity;
	private final String type;
	/**
	 * This must be the same array the dialog shows, so that which maps to the tapped label.
	 */
	private final String items[];
	
	public GuideChoiceListener(MyGuideActivity activity, String type, String[] items) {
		this.activity = activity;
		this.type = type;
		this.items = items;
	}
	
}
