/*
 * Resets the shared page to 1 and, when both a URL and a user exist, sends the page-1 pull-refresh
 * request with the user's auth name and token.
 */
package unnamed;

class DynamicPullRefreshRunnable implements Runnable {
    final DynamicListFragment owner;

    DynamicPullRefreshRunnable(DynamicListFragment fragment) {
        owner = fragment;
    }

    public void run(){
		
		owner.page = 1;
		String url = owner.buildUrl(owner.page);
		
		if(url != null && owner.userInfo != null){
			new DynamicPullRefreshTask(this, owner.userInfo.getAuthName(), owner.userInfo.getAuthToken()).execute(url);
    	}
		
    }
}
