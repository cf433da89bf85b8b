package unnamed;

import android.os.Message;

import java.util.List;

/**
 * Refresh result: a network error or an unparseable body goes to the handler as message 3 for a
 * toast. Any other body replaces the "SJ_NEAR" cache and posts the parsed list as message 1.
 */
class NearbyReloadCallback extends HttpGetTask {
   final NearbyReloadTask owner;

   NearbyReloadCallback(NearbyReloadTask owner, String uid, String password) {
      super(uid, password);
      this.owner = owner;
   }

   @Override
   public void onResult(String result) {
      try {
         // a result mentioning "网络" is a network error message
         if(result.contains("网络")) {
            Message message = this.owner.owner.handler.obtainMessage(3);
            message.obj = result;
            message.sendToTarget();
         } else {
            List users = this.owner.owner.parser.parseUserDetailList(result);
            UserCacheUtil.cacheUser(this.owner.owner.getActivity(), "SJ_NEAR", this.owner.owner.buildUrl(1), result);
            Message msg = this.owner.owner.handler.obtainMessage(1);
            msg.obj = users;
            msg.sendToTarget();
         }
      } catch (Exception e) {
         if(this.owner.owner.getActivity() != null) {
            Message message = this.owner.owner.handler.obtainMessage(3);
            message.obj = String.valueOf(result);
            message.sendToTarget();
         }
      }

   }
}
