/*
 * Requests the next page of nearby users on a worker thread, advancing page before building the
 * URL, so page 1 becomes a request for page 2.
 */
package unnamed;

class NearbyLoadMoreTask implements Runnable {
   final NearbyFragment owner;

   NearbyLoadMoreTask(NearbyFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      ++this.owner.page;
      String url = this.owner.buildUrl(this.owner.page);
      if(url != null && this.owner.user != null) {
         (new NearbyLoadMoreCallback(this, this.owner.user.getAuthKey(), this.owner.user.getAuthToken())).execute(new String[]{url});
      }

   }
}
