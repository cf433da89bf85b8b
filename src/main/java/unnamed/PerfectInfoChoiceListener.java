/*
 * Single-choice dialog handler for the profile form. The dialog title picks the target field, role
 * or body type, and the tapped item is written there.
 */
package unnamed;

import android.content.DialogInterface;

import com.draranix.test.PerfectInformationActivity;

public class PerfectInfoChoiceListener 
	implements android.content.DialogInterface.OnClickListener
{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Titles other than these two leave both fields untouched. items must be the dialog's own
		// array so that which indexes the tapped label.
		if(title.equals("角色")){
			PerfectInformationActivity.getRoleTv(activity).setText(items[which]);
		}else if(title.equals("身型")){
			PerfectInformationActivity.getBodyTv(activity).setText(items[which]);
		}
	}
	
	final PerfectInformationActivity activity;
	private final String title;
	private final String[] items;
	
	public PerfectInfoChoiceListener(PerfectInformationActivity activity, String title, String[] items) {
		this.activity = activity;
		this.title = title;
		this.items = items;
	}

}
