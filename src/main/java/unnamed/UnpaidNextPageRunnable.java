package unnamed;

class UnpaidNextPageRunnable implements Runnable {

	final UnpaidOrderFragment fragment;

	UnpaidNextPageRunnable(UnpaidOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The page advances before the request and is undone if none is sent or no orders come back
		// (UnpaidNextPageTask). From page 1 this asks for page 2, then 3.
		this.fragment.page += 1;
		String url = fragment.buildUrl(this.fragment.page);
		if (url == null) {
			this.fragment.page -= 1;
			return;
		}
		
		UserInfo2 userInfo = this.fragment.userInfo;
		if (userInfo != null) 
		{
			new UnpaidNextPageTask(this, userInfo.getUsername(),
					userInfo.getPassword()).execute(new String[] { url });
		}
	}
}
