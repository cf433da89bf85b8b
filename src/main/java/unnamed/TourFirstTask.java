package unnamed;

import com.draranix.fragment.Fragment02;

/**
 * Loads the travel home for the current location. A failed fetch shows the cached home instead; a
 * good one replaces the cache.
 */
public class TourFirstTask extends HttpGetTask {

	final Fragment02 fragment;

	public TourFirstTask(Fragment02 fragment, String uid, String password) {
		super(uid, password);
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		if (fragment.getParser() == null) {
			fragment.setParser(new TourJsonParser());
		}
		TravelHome home = fragment.getParser().parseHome(result);
		if (home != null) {
			UserCacheUtil.cacheUser(fragment.getActivity(), TravelIndexLoader.CACHE_KEY, "travel_index", result);
		} else {
			String json = fragment.getUserDao().getJsonResult(TravelIndexLoader.CACHE_KEY);
			home = json == null ? null : fragment.getParser().parseHome(json);
		}
		if (home != null) {
			fragment.setHomeData(home);
			fragment.refreshData();
		}
	}
}
