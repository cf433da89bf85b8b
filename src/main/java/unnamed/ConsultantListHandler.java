/*
 * Applies guide lists to ConsultantActivity according to message.what: 0 comes from
 * ConsultantRefreshTask, 1 from ConsultantInitTask and 2 from ConsultantNextPageTask. Each case
 * updates the shared guides list, calls updateEmptyView, and then either refreshes or replaces the
 * list view's adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draranix.test.ConsultantActivity;

import java.util.List;

public class ConsultantListHandler extends Handler {
	
	final ConsultantActivity activity;

	public ConsultantListHandler(ConsultantActivity activity) {
		this.activity = activity;
	}
	
	@Override  
	public void handleMessage(Message message) {

	    switch(message.what) {

	    case 0: // 刷新通讯列表
	    	// A null list changes nothing except the progress bar.
	    	if ((List)message.obj != null) {
	    		if (!(((List)message.obj).isEmpty())) {
	    			ConsultantActivity.getListView(activity).setVisibility(View.VISIBLE);
					ConsultantActivity.getGuides(activity).clear();
					ConsultantActivity.getGuides(activity).addAll(((List)message.obj));
					activity.updateEmptyView(ConsultantActivity.getGuides(activity));
					ConsultantActivity.getAdapter(activity).notifyDataSetChanged();
				}
	    		else {
					// An empty refresh clears the guides and hides the list, leaving only the
					// empty view.
					ConsultantActivity.getGuides(activity).clear();
					ConsultantActivity.getListView(activity).setVisibility(View.GONE);
					activity.updateEmptyView(ConsultantActivity.getGuides(activity));
				}
	    	}
			ConsultantActivity.getProgressBar(activity).setVisibility(View.GONE);
	    	break;
	    	
	    case 1: // 更新导游通讯列表
			List rongUsers = (List)message.obj;
			ConsultantActivity.getGuides(activity).clear();
			ConsultantActivity.getGuides(activity).addAll(rongUsers);
			activity.updateEmptyView(ConsultantActivity.getGuides(activity));
			// Only this case builds an adapter. Cases 0 and 2 notify the existing one, so they
			// expect it to have been set here first.
			ConsultantActivity.setAdapter(activity, new ConsultantListAdapter(activity,ConsultantActivity.getGuides(activity),ConsultantActivity.getCity(activity).getName()));
			ConsultantActivity.getListView(activity).setAdapter(ConsultantActivity.getAdapter(activity));
			ConsultantActivity.getListView(activity).stopRefresh();
	    	break;
	    case 2: // 下一页
			List nextRongUsers = (List)message.obj;
			// Appends without clearing, so pages accumulate; an empty page adds nothing but still
			// ends the load-more state.
			ConsultantActivity.getGuides(activity).addAll(nextRongUsers);
			activity.updateEmptyView(ConsultantActivity.getGuides(activity));
			ConsultantActivity.getAdapter(activity).notifyDataSetChanged();
			ConsultantActivity.getListView(activity).stopLoadMore();
	    	break;
	    	
	    }

	}
	
}
