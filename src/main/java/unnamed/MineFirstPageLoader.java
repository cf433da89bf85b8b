/*
 * Runnable that sets the page to 1 and, if a user is loaded, launches MineFirstPageCallback on the
 * first-page URL of the user's posts.
 */
package unnamed;

class MineFirstPageLoader implements Runnable {
	final MyWeiboFragment fragment;
	
	MineFirstPageLoader(MyWeiboFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run()
	{
		fragment.page = 1;
		if (fragment.user == null)
			return;
		String reqUrl = fragment.buildPageUrl(1);
		if (reqUrl != null && fragment.user != null)
			new MineFirstPageCallback(this, fragment.user.getUid(), fragment.user.getPassword()).execute(reqUrl);
	}
}
