/*
 * Applies the place list results that the callbacks post. Code 0 replaces items after a first
 * fetch or city load, shows or hides the list, and hides the spinner in every case. Code 1
 * replaces items after a pull-down, rebuilds the adapter and stops the refresh header. Code 2
 * appends a page and stops the footer. Code 3 toasts an error and stops the refresh header.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class PlaceListHandler extends Handler {
   PlaceListHandler(PlaceListFragment fragment){
	   this.fragment=fragment;
   }
   final PlaceListFragment fragment;
   public void handleMessage(Message message)
   {
     switch (message.what)
     {
     default:
       break;
     case 0:
       // A null obj leaves items unchanged but still reaches the spinner hide below.
       if (message.obj != null)
       {
         List received = (List)message.obj;
         if (!received.isEmpty())
         {
           fragment.listView.setVisibility(View.VISIBLE);
           fragment.items.clear();
           fragment.items.addAll(received);
           fragment.updateEmptyView(fragment.items);
           fragment.adapter.notifyDataSetChanged();
         }
         else if (received.isEmpty())
         {
           fragment.items.clear();
           fragment.listView.setVisibility(View.GONE);
           fragment.updateEmptyView(fragment.items);
         }
       }
       fragment.progressBar.setVisibility(View.GONE);
       break;
     case 1:
       List refreshed = (List)message.obj;
       fragment.items.clear();
       fragment.items.addAll(refreshed);
       fragment.updateEmptyView(fragment.items);
       // The new adapter wraps the same items list, and the old adapter is dropped.
       fragment.adapter = new DiscoverItemAdapter(fragment.getActivity(), fragment.items);
       fragment.listView.setAdapter(fragment.adapter);
       fragment.listView.stopRefresh();
       break;
     case 2:
       List nextPage = (List)message.obj;
       fragment.items.addAll(nextPage);
       fragment.adapter.notifyDataSetChanged();
       fragment.listView.stopLoadMore();
       // Checked after appending, so an empty page leaves the empty view matching the items
       // already shown.
       fragment.updateEmptyView(fragment.items);
       break;
     case 3:
       String error = (String)message.obj;
       Toast.makeText(fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
       fragment.listView.stopRefresh();
     }
     
   }
 }
