/*
 * Advances page by one and requests that page through PlaceLoadMoreCallback, which appends the
 * result as message 2 or steps page back on the marker text.
 */
package unnamed;

class PlaceLoadMoreTask implements Runnable {
	PlaceLoadMoreTask(PlaceListFragment fragment) {
		this.fragment = fragment;
	}

	final PlaceListFragment fragment;

	public void run() {

		PlaceListFragment current = this.fragment;
		current.page += 1;
		String temp = this.fragment.buildUrl(fragment.page);
		if ((temp != null) && (this.fragment.user != null))
			new PlaceLoadMoreCallback(this, this.fragment.user.getUsername(),
					this.fragment.user.getPassword())
					.execute(new String[] { temp });
	}
}
