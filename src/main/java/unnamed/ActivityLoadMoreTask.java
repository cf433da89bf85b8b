/*
 * Advances page and requests that page through the load-more callback, which appends the result as
 * message 2 or steps page back on the marker text.
 */
package unnamed;

class ActivityLoadMoreTask implements Runnable {
	ActivityLoadMoreTask(ActivityListFragment fragment) {
		this.fragment = fragment;
	}

	final ActivityListFragment fragment;

	public void run() {

		fragment.page++;
		if (fragment.user == null)
			return;
		String temp = fragment.buildUrl(fragment.page);
		if (temp != null)
			new ActivityLoadMoreCallback(this,fragment.user
					.getUsername(), this.fragment.user.getPassword())
					.execute(new String[] { temp });
	}
}
