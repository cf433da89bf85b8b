/*
 * Resets page to 1 and requests it through the refresh callback, on the thread onCreateView
 * starts; nothing is requested when no user is stored.
 */
package unnamed;

class ActivityRefreshTask implements Runnable {
	ActivityRefreshTask(ActivityListFragment fragment) {
		this.fragment = fragment;
	}

	final ActivityListFragment fragment;

	public void run() {

		this.fragment.page = 1;
		if (fragment.user == null)
			return;
		String temp = fragment.buildUrl(fragment.page);
		if ((temp != null) && (fragment.user != null))
			new ActivityRefreshCallback(this, fragment.user.getUsername(),
					fragment.user.getPassword()).execute(new String[] { temp });
	}
}
