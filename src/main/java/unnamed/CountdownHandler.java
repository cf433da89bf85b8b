/*
 * Drives the resend-code countdown on the registration screen. Each message with what 0 either
 * takes one second off the activity's counter and shows it with a seconds suffix, or, once the
 * counter is at zero, restores the button text and resets the state for the next send.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.draranix.friends.R;
import com.draranix.test.RegisteredActivity;

public class CountdownHandler extends Handler {
	final RegisteredActivity activity;

	public CountdownHandler(RegisteredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (this.activity.countdownSeconds == 0) {
				RegisteredActivity.getSendCodeView(activity).setText(R.string.get_code);
				// Resetting to 60 and cancelling the timer lets the next send start a fresh
				// 60-second countdown.
				this.activity.countdownSeconds = 60;
				this.activity.sentVerifyCode = "code";
				if (this.activity.countdownTimer != null) {
					this.activity.countdownTimer.cancel();
					this.activity.countdownTimer = null;
				}
				if (this.activity.countdownTask != null)
					this.activity.countdownTask = null;
			} else {
				--this.activity.countdownSeconds;
				if (this.activity.countdownSeconds >= 10)
					RegisteredActivity.getSendCodeView(activity).setText(
							new StringBuilder().append(this.activity.countdownSeconds).append("秒").toString());
				else
					RegisteredActivity.getSendCodeView(activity).setText(
							new StringBuilder().append(this.activity.countdownSeconds).append("秒").toString());
			}
		}
	}

}
