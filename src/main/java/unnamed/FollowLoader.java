/*
 * Runnable that resets the followed feed to page 1 and, when a user is known, starts a
 * FollowCallback request for the first-page URL.
 */
package unnamed;

class FollowLoader implements Runnable {
	final FollowedDynamicFragment fragment;
	FollowLoader(FollowedDynamicFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void run()
	{
		fragment.page = 1;
		if (fragment.userInfo == null)
			return;
		String reqUrl = fragment.buildUrl(1);
		if (reqUrl != null && fragment.userInfo != null)
			new FollowCallback(this, fragment.userInfo.getUid(), fragment.userInfo.getPassword()).execute(reqUrl);
	}
}
