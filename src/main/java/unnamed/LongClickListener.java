/*
 * Shows a delete confirmation dialog when an appointment row is long-pressed, but only if the
 * activity's uid matches the user info's user id. The confirm button gets a DeleteConfirmListener
 * that holds the row position; the cancel button gets a DeleteCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.test.YueHuiActivity;

public class LongClickListener implements AdapterView.OnItemLongClickListener {
	
	final YueHuiActivity activity;
	
	public LongClickListener(YueHuiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View view, final int position, long id) {
		// getUid must not return null, because equals is called on its result.
		if (YueHuiActivity.getUid(activity).equals(YueHuiActivity.getUserInfo(activity).getUserId())) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("删除");
			builder.setMessage("确定删除吗？");
			builder.setPositiveButton("确定", new DeleteConfirmListener(this, position, builder));
			builder.setNegativeButton("取消", new DeleteCancelListener(this, builder));
			builder.show();
		}
		// Returning false leaves the long press unconsumed, even when the dialog is shown.
		return false;
	}
}
