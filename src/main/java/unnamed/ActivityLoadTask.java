/*
 * Resets page to 1 and requests it through the load callback, on the thread loadCity starts;
 * nothing is requested when no user is stored.
 */
package unnamed;

class ActivityLoadTask implements Runnable {
	final ActivityListFragment fragment;

	ActivityLoadTask(ActivityListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {

		this.fragment.page = 1;
		if (fragment.user == null)
			return;
		String temp = fragment.buildUrl(fragment.page);
		if ((temp != null) && (fragment.user != null))
			new ActivityLoadCallback(this, fragment.user.getUsername(),
					fragment.user.getPassword()).execute(new String[] { temp });

	}
}
