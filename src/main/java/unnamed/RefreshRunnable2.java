package unnamed;

import com.draranix.test.YueHuiActivity;

public class RefreshRunnable2 implements Runnable {

	final YueHuiActivity activity;

	public RefreshRunnable2(YueHuiActivity activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		YueHuiActivity.getProgressDialog(activity).dismiss();
	}

}
