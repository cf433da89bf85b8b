package unnamed;

import com.draranix.fragment.Fragment02;

/**
 * Binds the held travel home again when the page comes back.
 */
public class TravelIndexRefresher implements Runnable {

	final Fragment02 fragment;

	public TravelIndexRefresher(Fragment02 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.getHomeData() != null) {
			fragment.refreshData();
		}
	}
}
