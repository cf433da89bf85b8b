/*
 * Applies load results to DynamicListFragment's list and views, keyed by msg.what: 0 is the first
 * load, 1 a pull refresh, 2 load-more, and 3 an error text. Cases 0 and 1 replace the contents of
 * owner.items in place, while case 2 appends to them. The empty tip is updated whenever a list
 * arrives, but not for the error case.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class DynamicListHandler extends Handler {
    final DynamicListFragment owner;

    DynamicListHandler(DynamicListFragment fragment) {
        super();
        owner = fragment;
    }

    public void handleMessage(Message msg){
		switch(msg.what){
			case 1: // pull-to-refresh result
                List items1 = (List)msg.obj;
                owner.items.clear();
                owner.items.addAll(items1);
                owner.showEmptyTip(owner.items);
				// A new adapter is bound over the same items list instead of notifying the old
				// one.
				owner.adapter = new FeedAdapter(owner.getActivity(),owner.items);
				owner.listView.setAdapter(owner.adapter);
				owner.listView.a();
				break;
			case 2: // load more
                List items2 = (List)msg.obj;
				owner.items.addAll(items2);
                owner.showEmptyTip(owner.items);
				owner.adapter.notifyDataSetChanged();
				owner.listView.c();
				break;
			case 3: // network error
                String error = (String)msg.obj;
				// The error text is the raw reply that the pull-refresh task forwarded.
				Toast.makeText(owner.getActivity(), error, Toast.LENGTH_SHORT).show();
				owner.listView.a();
				break;
			case 0:
				// obj is null when the first-load task failed; the current list is left untouched
				// and only the spinner is hidden below.
				if(msg.obj != null){
                    
                    List items = (List)msg.obj;
                    
                    // An empty result hides the list view itself, so only the empty tip remains
                    // visible.
                    if(items == null || items.isEmpty() ){
                        owner.items.clear();
						owner.listView.setVisibility(View.GONE);
                        owner.showEmptyTip(owner.items);
					}else{	
                        owner.listView.setVisibility(View.VISIBLE);
                        owner.items.clear();
						owner.items.addAll(items);
                        owner.showEmptyTip(owner.items);
						owner.adapter.notifyDataSetChanged();
					}
				}
				owner.progressBar.setVisibility(View.GONE);
				break;
		}
	}
}
