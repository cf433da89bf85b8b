/*
 * Starts the first-page load, resetting page to 1 so that a later load-more asks for page 2;
 * nothing is sent without a URL and a user.
 */
package unnamed;

class NearbyRefreshTask implements Runnable {
   final NearbyFragment owner;

   NearbyRefreshTask(NearbyFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.page = 1;
      String url = this.owner.buildUrl(1);
      if(url != null && this.owner.user != null) {
         (new NearbyRefreshCallback(this, this.owner.user.getAuthKey(), this.owner.user.getAuthToken())).execute(new String[]{url});
      }

   }
}
