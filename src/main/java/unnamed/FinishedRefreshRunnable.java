/*
 * Background job for pull-down refresh: resets page to 1 and, when a URL and a user exist, starts
 * FinishedRefreshTask for page 1 with the user's credentials.
 */
package unnamed;

class FinishedRefreshRunnable implements Runnable {

	final FinishedOrderFragment fragment;

	FinishedRefreshRunnable(FinishedOrderFragment fragment) {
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
			new FinishedRefreshTask(this, userInfo.getUsername(),
					userInfo.getPassword()).execute(new String[] { url });
		}
	}
}
