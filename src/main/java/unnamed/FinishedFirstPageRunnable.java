/*
 * Background job that resets the fragment's page to 1 and, when a URL and a user exist, starts
 * FinishedFirstPageTask for page 1 with the user's credentials.
 */
package unnamed;

class FinishedFirstPageRunnable implements Runnable {

	final FinishedOrderFragment fragment;

	FinishedFirstPageRunnable(FinishedOrderFragment fragment) {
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
			new FinishedFirstPageTask(this, userInfo.getUsername(),
					userInfo.getPassword()).execute(new String[] { url });
		}
	}
}
