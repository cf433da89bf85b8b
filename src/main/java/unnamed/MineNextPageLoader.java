/*
 * Runnable that increments the page and requests it through MineNextPageCallback. The increment
 * comes before the user check, so with no user the page still advances.
 */
package unnamed;

class MineNextPageLoader implements Runnable {
	final MyWeiboFragment fragment;
	
	MineNextPageLoader(MyWeiboFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void run()
	{
		fragment.page += 1;
		if (fragment.user == null)
			return;
		String reqUrl = fragment.buildPageUrl(fragment.page);
		if (reqUrl != null && fragment.user != null)
			new MineNextPageCallback(this, fragment.user.getUid(), fragment.user.getPassword()).execute(reqUrl);
	}
}
