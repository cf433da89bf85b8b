/*
 * Resets page to 1 and requests it through PlaceRefreshCallback, on the thread onCreateView
 * starts; nothing is requested when no user is stored.
 */
package unnamed;

class PlaceRefreshTask implements Runnable {
	PlaceRefreshTask(PlaceListFragment fragment) {
		this.fragment = fragment;
	}

	final PlaceListFragment fragment;

	public void run() {

		this.fragment.page = 1;
		String temp = fragment.buildUrl(fragment.page);
		if ((temp != null) && (fragment.user != null))
			new PlaceRefreshCallback(this, fragment.user.getUsername(),
					fragment.user.getPassword())
					.execute(new String[] { temp });
	}
}
