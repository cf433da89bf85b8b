package unnamed;

import android.content.DialogInterface;

import com.draranix.test.QunZiLiaoActivity;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final QunZiLiaoActivity activity;

	public DismissDialogListener2(QunZiLiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.verifyDialog.dismiss();
	}

}
