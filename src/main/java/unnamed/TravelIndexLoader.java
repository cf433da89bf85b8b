/*
 * Fills the travel tab from the JSON cached under TRAVEL_INDEX, but only while the fragment holds
 * no home yet, so an already loaded home is never replaced by the older copy.
 */
package unnamed;

import com.draranix.fragment.Fragment02;

/**
 * Shows the travel home last cached, until the located one arrives.
 */
public class TravelIndexLoader implements Runnable {

	static final String CACHE_KEY = "TRAVEL_INDEX";

	final Fragment02 fragment;

	public TravelIndexLoader(Fragment02 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		String json = fragment.getUserDao().getJsonResult(CACHE_KEY);
		if (json != null && fragment.getHomeData() == null) {
			// The parser is made on first need and kept on the fragment for later parses.
			if (fragment.getParser() == null) {
				fragment.setParser(new TourJsonParser());
			}
			TravelHome home = fragment.getParser().parseHome(json);
			// A null parse leaves the page as it was.
			if (home != null) {
				fragment.setHomeData(home);
				fragment.refreshData();
			}
		}
	}
}
