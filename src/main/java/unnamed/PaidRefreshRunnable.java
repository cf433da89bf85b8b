/*
 * Background job for pull-down refresh: resets page to 1 and, when a URL and a user exist, starts
 * PaidRefreshTask for page 1 with the user's credentials.
 */
package unnamed;

class PaidRefreshRunnable implements Runnable {

	final PaidOrderFragment fragment;

	PaidRefreshRunnable(PaidOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.page = 1;
		String url = fragment.buildUrl(1);
		if (url == null)
			return;
		
		UserInfo2 userInfo = this.fragment.userInfo;
		if (userInfo != null) 
		{
			new PaidRefreshTask(this, userInfo.getUsername(),
					userInfo.getPassword()).execute(new String[] { url });
		}
	}
}
