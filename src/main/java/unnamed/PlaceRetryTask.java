/*
 * Resets page to 1 and requests it through PlaceRetryCallback, on the thread onRefresh starts;
 * nothing is requested when no user is stored.
 */
package unnamed;

class PlaceRetryTask implements Runnable {
	PlaceRetryTask(PlaceListFragment fragment) {
		this.fragment = fragment;
	}

	final PlaceListFragment fragment;

	public void run() {

		this.fragment.page = 1;
		String temp = fragment.buildUrl(fragment.page);
		if ((temp != null) && (fragment.user != null))
			new PlaceRetryCallback(this, fragment.user.getUsername(),
					fragment.user.getPassword())
					.execute(new String[] { temp });
	}

}
