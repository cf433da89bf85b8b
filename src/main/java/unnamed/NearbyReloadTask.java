/*
 * Runs a pull refresh of page 1, resetting page first; the result goes through
 * NearbyReloadCallback, and nothing is sent without a URL and a user.
 */
package unnamed;

class NearbyReloadTask implements Runnable {
   final NearbyFragment owner;

   NearbyReloadTask(NearbyFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.page = 1;
      String url = this.owner.buildUrl(1);
      if(url != null && this.owner.user != null) {
         (new NearbyReloadCallback(this, this.owner.user.getAuthKey(), this.owner.user.getAuthToken())).execute(new String[]{url});
      }

   }
}
