package unnamed;

class GroupLoadMoreRunnable implements Runnable {
    final GroupListFragment owner;

    GroupLoadMoreRunnable(GroupListFragment fragment) {
        owner = fragment;
    }

    /**
     * Advances page before the request. The counter stays advanced when no request is sent;
     * GroupLoadMoreTask undoes it on a network error.
     */
    public void run(){
		owner.page++;
		String url = owner.buildUrl(owner.page);
		
		if(url!=null && owner.userInfo != null){
			 new GroupLoadMoreTask(GroupLoadMoreRunnable.this, owner.userInfo.getAuthName(), owner.userInfo.getAuthToken()).execute(url);
    	}
    }
}
