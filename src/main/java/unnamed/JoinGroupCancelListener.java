/*
 * Dismisses the activity's verifyDialog on a click, whichever dialog delivered it; the button id
 * passed in is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.draranix.test.QunZiLiaoActivity;

public class JoinGroupCancelListener implements DialogInterface.OnClickListener {
	final QunZiLiaoActivity activity;

	public JoinGroupCancelListener(QunZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.verifyDialog.dismiss();
	}

}
