/*
 * Handles the first-page response. A network error falls back to the cached "SJ_NEAR" body, and
 * any other body is parsed and cached under the page-1 URL. Either way, the list goes to the
 * handler as message 0.
 */
package unnamed;

import android.os.Message;

import java.util.List;

class NearbyRefreshCallback extends HttpGetTask {
   final NearbyRefreshTask owner;

   NearbyRefreshCallback(NearbyRefreshTask owner, String uid, String password) {
      super(uid, password);
      this.owner = owner;
   }

   @Override
   public void onResult(String result) {
      try {
         List users;
         // a result mentioning "网络" is a network error; fall back to the cache
         if(result.contains("网络")) {
            users = this.owner.owner.parser.parseUserDetailList(this.owner.owner.session.getJsonResult("SJ_NEAR"));
         } else {
            users = this.owner.owner.parser.parseUserDetailList(result);
            UserCacheUtil.cacheUser(this.owner.owner.getActivity(), "SJ_NEAR", this.owner.owner.buildUrl(1), result);
         }

         Message message = this.owner.owner.handler.obtainMessage(0);
         message.obj = users;
         message.sendToTarget();
      } catch (Exception e) {
         // Any failure, such as an unparseable body, still sends message 0 without a list, so the
         // spinner is hidden.
         e.printStackTrace();
         this.owner.owner.handler.sendEmptyMessage(0);
      }

   }
}
