/*
 * Resets page to 1 and requests it through the retry callback, on the thread onRefresh starts;
 * nothing is requested when no user is stored.
 */
package unnamed;

class ActivityRetryTask implements Runnable {
	ActivityRetryTask(ActivityListFragment fragment) {
		this.fragment = fragment;
	}

	final ActivityListFragment fragment;

	public void run() {

		this.fragment.page = 1;
		if (fragment.user == null)
			return;
		String temp = fragment.buildUrl(fragment.page);
		if ((temp != null) && (fragment.user != null))
			new ActivityRetryCallback(this,fragment.user
					.getUsername(), this.fragment.user.getPassword()).execute(new String[] { temp });
	}
}
