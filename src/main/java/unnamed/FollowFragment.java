package unnamed;

/**
 * MyFriendActivity tab 1, the users the user follows: the fans tab, FansListFragment, on another
 * list of the backend.
 */
public class FollowFragment extends FansListFragment {

	@Override
	String buildUrl(int page) {
		return AppConfig.apiBaseUrl + "/Member/myFollow/uid/" + user.getUserId() + "/page/" + page;
	}
}
