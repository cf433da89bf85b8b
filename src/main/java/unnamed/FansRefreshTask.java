/*
 * Resets page to 1 and requests the first fans page through FansRefreshCallback, on the thread
 * onCreateView starts; nothing is requested when no user is stored.
 */
package unnamed;

class FansRefreshTask implements Runnable {
	final FansListFragment fragment;

	FansRefreshTask(FansListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {

		this.fragment.page = 1;
		if (fragment.user == null)
			return;
		String temp = fragment.buildUrl(fragment.page);
		if ((temp != null) && (fragment.user != null))
			new FansRefreshCallback(this, this.fragment.user.getUsername(),
					this.fragment.user.getPassword())
					.execute(new String[] { temp });
	}
}
