/*
 * Acts as a back button: finishes the held group info activity when its bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.draranix.test.QunZiLiaoActivity;

public class GroupInfoBackClickListener implements View.OnClickListener {
	final QunZiLiaoActivity activity;

	public GroupInfoBackClickListener(QunZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
