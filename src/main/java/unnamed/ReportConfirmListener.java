/*
 * Confirm handler for the report dialog on DataActivity. It reads the typed reason and, when the
 * reason is non-empty, starts the report request through startTaskThree using the profile user as
 * the one reported and the current user as the reporter. An empty reason only gets a toast, and in
 * both cases the dim overlay is hidden afterwards.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.draranix.test.DataActivity;

public class ReportConfirmListener implements DialogInterface.OnClickListener {
	
	final DataActivity activity;
	
	/** 举报原因输入框 */
	private final EditText reasonInput;
	
	public ReportConfirmListener(DataActivity activity, EditText reasonInput) {
		this.activity = activity;
		this.reasonInput = reasonInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//	获取举报原因
		String reason = reasonInput.getText().toString();
		if (reason != null && !reason.isEmpty()) {
			// 举报
			String url = AppConfig.apiBaseUrl + "/User/report/report_who/" + activity.profileUser.getUid() + "/who_report/" + activity.currentUser.getUid() + "/reason/" + Uri.encode(reason);
			activity.startTaskThree(url);
		}
		else {
			Toast.makeText(activity, "原因不可为空！", Toast.LENGTH_LONG).show();
		}
		
		//	取消蒙层
		DataActivity.getBlackLayer(activity).setVisibility(View.GONE);
		
	}

}
