package unnamed;

import android.os.Message;

import java.util.List;

/**
 * Next-page result: parsed users go to the handler as message 2 and are appended. A network error
 * stops the load-more indicator and steps the page back. Nothing is cached.
 */
class NearbyLoadMoreCallback extends HttpGetTask {
   final NearbyLoadMoreTask owner;

   NearbyLoadMoreCallback(NearbyLoadMoreTask owner, String uid, String password) {
      super(uid, password);
      this.owner = owner;
   }

   @Override
   public void onResult(String result) {
      try {
         // a result mentioning "网络" is a network error message
         if(result.contains("网络")) {
            --this.owner.owner.page;
            this.owner.owner.listView.stopLoadMore();
         } else {
            List users = this.owner.owner.parser.parseUserDetailList(result);
            Message msg = this.owner.owner.handler.obtainMessage(2);
            msg.obj = users;
            msg.sendToTarget();
         }
      } catch (Exception e) {
         this.owner.owner.listView.stopLoadMore();
      }

   }
}
