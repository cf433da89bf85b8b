package unnamed;

class DynamicLoadMoreRunnable implements Runnable {
    final DynamicListFragment owner;

    DynamicLoadMoreRunnable(DynamicListFragment fragment) {
        owner = fragment;
    }

    /**
     * Advances page before the request. The counter stays advanced when no request is sent;
     * DynamicLoadMoreTask undoes it on a network error.
     */
    public void run(){
		owner.page++;
		String url = owner.buildUrl(owner.page);
		
		if(url!=null && owner.userInfo != null){
			 new DynamicLoadMoreTask(DynamicLoadMoreRunnable.this, owner.userInfo.getAuthName(), owner.userInfo.getAuthToken()).execute(url);
    	}
    }
}
