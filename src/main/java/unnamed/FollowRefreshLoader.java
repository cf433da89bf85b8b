/*
 * Runnable that resets the page to 1 and starts a FollowRefreshCallback for the first page, doing
 * nothing when no user is set.
 */
package unnamed;

class FollowRefreshLoader implements Runnable {
	final FollowedDynamicFragment fragment;
	FollowRefreshLoader(FollowedDynamicFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void run()
	{
		fragment.page = 1;
		String reqUrl = fragment.userInfo != null ? fragment.buildUrl(1) : null;
		if (reqUrl != null && fragment.userInfo != null)
			new FollowRefreshCallback(this, fragment.userInfo.getUid(), fragment.userInfo.getPassword()).execute(reqUrl);
	}
}
