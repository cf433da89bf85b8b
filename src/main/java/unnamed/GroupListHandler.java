/*
 * Applies group load results to GroupListFragment, keyed by msg.what: 0 is the first load, 1 a
 * pull refresh, 2 load-more, and 3 an error text. Cases 0 and 1 replace the contents of
 * owner.groups in place, while case 2 appends to them. The empty tip is updated whenever a list
 * arrives, but not for the error case.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class GroupListHandler extends Handler {
    final GroupListFragment owner;

    GroupListHandler(GroupListFragment fragment) {
        super();
        owner = fragment;
    }

    public void handleMessage(Message msg){
		switch(msg.what){
			case 1: // pull-to-refresh result
                List g1 = (List)msg.obj;

				owner.groups.clear();
                owner.groups.addAll(g1);
                owner.showEmptyTip(owner.groups);
                
				// owner.new is needed because GroupAdapter is an inner class, and the new adapter
				// reads the same groups field.
				owner.adapter = owner.new GroupAdapter();
				owner.listView.setAdapter(owner.adapter);
				owner.listView.a();
				break;
			case 2: // load more
                List g2 = (List)msg.obj;
				owner.groups.addAll(g2);
                owner.showEmptyTip(owner.groups);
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
				// obj is null when the first-load task failed; the groups already shown, cached
				// ones included, are kept and only the spinner is hidden.
				if(msg.obj != null){

                    List g = (List)msg.obj;
                    // An empty result hides the list view, so only the empty tip remains visible.
                    if(g == null || g.isEmpty() ){
                        owner.groups.clear();
						owner.listView.setVisibility(View.GONE);
                        owner.showEmptyTip(owner.groups);
					}else{
						owner.listView.setVisibility(View.VISIBLE);
						owner.groups.clear();
						owner.groups.addAll(g);
                        owner.showEmptyTip(owner.groups);
						owner.adapter.notifyDataSetChanged();
					}
				}
				owner.progressBar.setVisibility(View.GONE);
				break;
		}
	}
}
