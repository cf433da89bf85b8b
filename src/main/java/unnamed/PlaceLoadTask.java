/*
 * Resets page to 1 and requests it through PlaceLoadCallback on the thread loadCity starts, so the
 * URL reflects the newly set cityId.
 */
package unnamed;

class PlaceLoadTask implements Runnable {
	PlaceLoadTask(PlaceListFragment fragment) {
		this.fragment = fragment;
	}

   final PlaceListFragment fragment;
	public void run() {
		this.fragment.page=1;
		String temp = fragment.buildUrl(fragment.page);
		if ((temp != null) && (fragment.user != null))
			new PlaceLoadCallback(this, fragment.user.getUsername(),
					fragment.user.getPassword()).execute(new String[] { temp });
	}
}
