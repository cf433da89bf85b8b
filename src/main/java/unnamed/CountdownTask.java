/*
 * Timer task that posts a what-0 message to the activity's countdown handler, which moves each
 * tick from the timer thread onto the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.draranix.test.RegisteredActivity;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
	final RegisteredActivity activity;

	public CountdownTask(RegisteredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 0;
		this.activity.countdownHandler.sendMessage(message);
	}

}
