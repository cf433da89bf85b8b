/*
 * Applies worker-thread results to NearbyFragment's list on the handler's thread, keyed by
 * msg.what. Message 0 is the first load, 1 a pull refresh, 2 an appended page and 3 an error text
 * to toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class NearbyHandler extends Handler {
   final NearbyFragment owner;

   NearbyHandler(NearbyFragment owner) {
      this.owner = owner;
   }

   @Override
   public void handleMessage(Message msg) {
      List newItems;
      switch(msg.what) {
      case 0:
         // A null obj, sent when the first request fails, keeps the current list and only hides
         // the spinner.
         if(msg.obj != null) {
            newItems = (List)msg.obj;
            if(newItems != null && !newItems.isEmpty()) {
               this.owner.listView.setVisibility(View.VISIBLE);
               this.owner.items.clear();
               this.owner.items.addAll(newItems);
               this.owner.updateEmptyState(this.owner.items);
               this.owner.adapter.notifyDataSetChanged();
            } else {
               // An empty result hides the list so that the empty-state text shows instead.
               this.owner.items.clear();
               this.owner.listView.setVisibility(View.GONE);
               this.owner.updateEmptyState(this.owner.items);
            }
         }

         this.owner.progressBar.setVisibility(View.GONE);
         break;
      case 1:
         newItems = (List)msg.obj;
         this.owner.items.clear();
         this.owner.items.addAll(newItems);
         // If the fragment is detached, the data is kept but no adapter or view work is done.
         if(this.owner.getActivity() == null) {
            break;
         }
         this.owner.adapter = new NearbyFriendsAdapter(this.owner.items, this.owner.getActivity());
         this.owner.listView.setAdapter(this.owner.adapter);
         this.owner.listView.stopRefresh();
         break;
      case 2:
         newItems = (List)msg.obj;

         // Appends rather than replaces, so page 3 results go after pages 1 and 2.
         for(int i = 0; i < newItems.size(); ++i) {
            this.owner.items.add((UserInfo2)newItems.get(i));
         }

         this.owner.updateEmptyState(this.owner.items);
         this.owner.adapter.notifyDataSetChanged();
         this.owner.listView.stopLoadMore();
         break;
      case 3:
         String error = (String)msg.obj;
         Toast.makeText(this.owner.getActivity(), error, Toast.LENGTH_SHORT).show();
         this.owner.listView.stopRefresh();
      }

   }
}
