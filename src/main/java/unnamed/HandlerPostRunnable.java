/*
 * Runnable that calls host.post with the host activity's mHandler, a null object, and the what and
 * arg values fixed at construction.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

class HandlerPostRunnable implements Runnable {
	final HandlerHost host;
	final int messageWhat;
	final int messageArg;

	HandlerPostRunnable(HandlerHost host, int what, int arg) {
		this.host = host;
		messageWhat = what;
		messageArg = arg;
	}

	@Override
	public void run() {
		host.post(((FragmentActivity) host.activity).mHandler, null,
				messageWhat, messageArg);
	}
}
