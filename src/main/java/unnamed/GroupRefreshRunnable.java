/*
 * Resets the shared page to 1 and, when both a URL and a user exist, sends the first-page group
 * request with the user's auth name and token.
 */
package unnamed;

class GroupRefreshRunnable implements Runnable {
    final GroupListFragment owner;

    GroupRefreshRunnable(GroupListFragment fragment) {
        owner = fragment;
    }

    public void run(){
		
		owner.page = 1;
	    
		String url = owner.buildUrl(owner.page);
		
		if(url!=null && owner.userInfo != null){
			new GroupRefreshTask(GroupRefreshRunnable.this, owner.userInfo.getAuthName(), owner.userInfo.getAuthToken()).execute(url);
    	}
		
    }
    
}
