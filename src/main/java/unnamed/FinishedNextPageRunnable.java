package unnamed;

class FinishedNextPageRunnable implements Runnable {

	final FinishedOrderFragment fragment;

	FinishedNextPageRunnable(FinishedOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The page advances before the request and is undone if none is sent or no orders come back
		// (FinishedNextPageTask). From page 1 this asks for page 2, then 3.
		this.fragment.page += 1;
		String url = fragment.buildUrl(this.fragment.page);
		if (url == null) {
			this.fragment.page -= 1;
			return;
		}
		
		UserInfo2 userInfo = this.fragment.userInfo;
		if (userInfo != null) 
		{
			new FinishedNextPageTask(this, userInfo.getUsername(),
					userInfo.getPassword()).execute(new String[] { url });
		}
	}
}
