/*
 * Runs on the retry timer after a failed version check and sends message 0 to the checker's
 * handler after a further 1 s delay.
 */
package unnamed;

import java.util.TimerTask;

class UpdateRetryTask extends TimerTask {

	final UpdateChecker checker;

	UpdateRetryTask(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void run() {
		checker.handler.sendEmptyMessageDelayed(0, 1000);

	}

}
