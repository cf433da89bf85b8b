/*
 * Runnable that advances the followed feed's page counter and requests that page through
 * FollowNextPageCallback.
 */
package unnamed;

class FollowNextPageLoader implements Runnable {
	final FollowedDynamicFragment fragment;
	
	FollowNextPageLoader(FollowedDynamicFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run()
	{
		// Checked before the increment, so with no user the page stays unchanged.
		if (fragment.userInfo == null)
			return;
		fragment.page += 1;
		String reqUrl = fragment.buildUrl(fragment.page);
		if (reqUrl != null && fragment.userInfo != null)
			new FollowNextPageCallback(this, fragment.userInfo.getUid(), fragment.userInfo.getPassword()).execute(reqUrl);
	}
}
