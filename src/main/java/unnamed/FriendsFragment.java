package unnamed;

/**
 * MyFriendActivity tab 0, the user's friends (users the user follows who follow back): the fans
 * tab, FansListFragment, on another list of the backend.
 */
public class FriendsFragment extends FansListFragment {

	@Override
	String buildUrl(int page) {
		return AppConfig.apiBaseUrl + "/Member/myFriends/uid/" + user.getUserId() + "/page/" + page;
	}
}
