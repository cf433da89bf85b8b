package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draranix.test.ConsultantActivity;

import java.util.List;

/**
 * Applies consultant list results on this handler's thread. Message 0 refreshes the list in place,
 * message 1 installs a new adapter, and message 2 appends a page.
 */
public class ConsultantListHandler extends Handler {
	
	final ConsultantActivity activity;

	public ConsultantListHandler(ConsultantActivity activity) {
		this.activity = activity;
	}
	
	@Override  
	public void handleMessage(Message message) {

	    switch(message.what) {

	    case 0: // 刷新通讯列表
	    	// A null list skips every list change, but the loading view below is still hidden.
	    	if ((List)message.obj != null) {
	    		if (!(((List)message.obj).isEmpty())) {
	    			ConsultantActivity.getListView(activity).setVisibility(View.VISIBLE);
					ConsultantActivity.getConsultants(activity).clear();
					ConsultantActivity.getConsultants(activity).addAll(((List)message.obj));
					activity.onConsultantsChanged(ConsultantActivity.getConsultants(activity));
					ConsultantActivity.getConsultantAdapter(activity).notifyDataSetChanged();
				}
	    		else {
					ConsultantActivity.getConsultants(activity).clear();
					ConsultantActivity.getListView(activity).setVisibility(View.GONE);
					activity.onConsultantsChanged(ConsultantActivity.getConsultants(activity));
				}
	    	}
			// Runs for null, empty and non-empty results alike.
			ConsultantActivity.getLoadingView(activity).setVisibility(View.GONE);
	    	break;
	    	
	    case 1: // 更新导游通讯列表
			List rongUsers = (List)message.obj;
			ConsultantActivity.getConsultants(activity).clear();
			ConsultantActivity.getConsultants(activity).addAll(rongUsers);
			activity.onConsultantsChanged(ConsultantActivity.getConsultants(activity));
			// A new adapter is built over the same consultants list and set on the list view,
			// instead of notifying the old one.
			ConsultantActivity.setConsultantAdapter(activity, new ConsultantListAdapter(activity,ConsultantActivity.getConsultants(activity),ConsultantActivity.getDisplayConfig(activity).getOptions()));
			ConsultantActivity.getListView(activity).setAdapter(ConsultantActivity.getConsultantAdapter(activity));
			ConsultantActivity.getListView(activity).stopRefresh();
	    	break;
	    case 2: // 下一页
			List nextRongUsers = (List)message.obj;
			// Appends without clearing, so the same page delivered twice shows its entries twice.
			ConsultantActivity.getConsultants(activity).addAll(nextRongUsers);
			activity.onConsultantsChanged(ConsultantActivity.getConsultants(activity));
			ConsultantActivity.getConsultantAdapter(activity).notifyDataSetChanged();
			ConsultantActivity.getListView(activity).stopLoadMore();
	    	break;
	    	
	    }

	}
	
}
