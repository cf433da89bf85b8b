/*
 * Lists orders requested with status 1,2 in a pull list, loading pages from the order API.
 * onCreateView reads the stored user, puts an adapter over the shared orders list and starts the
 * first-page load. Pull-down starts a refresh and pull-up loads the next page. Each load runs on a
 * new thread, builds its URL with buildUrl, and its task sends the parsed orders to handler, which
 * changes orders and the views. The first load and a refresh both reset page to 1.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solo.pulldown.WfPullListView;
import com.solo.pulldown.PullListener;
import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class PaidOrderFragment extends Fragment implements PullListener {
	OrderParser orderRepository;
	private TextView emptyView;
	WfPullListView listView; 
	ProgressBar progressBar;
	OrderAdapter adapter;
	/**
	 * Last page requested; next-page loads add 1 before the request and subtract it again when
	 * nothing is sent or no orders return.
	 */
	int page = 1;
	/**
	 * List shared with the adapter; the handler replaces or extends it and then updates the
	 * adapter.
	 */
	List orders = new ArrayList();
	UserInfo2 userInfo = null;
	private UserDao userSession = null;
	/**
	 * Passed to the adapter as "2", while buildUrl requests status 1,2.
	 */
	String status = "2";
    /**
     * Receives message 0 for the first page, 1 for a refresh and 2 for a next page.
     */
    Handler handler = new PaidOrderHandler(this);
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {  
    	View view = inflater.inflate(R.layout.wode_fujin, null);  
    	bindEmptyView(view); 
    	orderRepository = new OrderParser();
		userSession = new UserDao(getActivity());
		userInfo = userSession.getUserInfo();  
		progressBar = (ProgressBar)view.findViewById(R.id.activity_prog);
		
		listView = (WfPullListView) view.findViewById(R.id.listview);
		listView.setWfOnListViewListener(this);
		adapter = new OrderAdapter(orders, getActivity(), status);
		listView.setAdapter(adapter);
		// The list starts empty, so the spinner shows until message 0 or a first-page parse error
		// hides it.
		if(orders.size() == 0){
			progressBar.setVisibility(View.VISIBLE);//菊花加载动画  
		}
		loadFirstPage(); 
		return view;  
    }  
    
 	private void loadFirstPage(){
 	  Thread thread = new Thread(new PaidFirstPageRunnable(this));
 	  thread.start();
 	}
 // 绑定listview 空数据的提示
 	private void bindEmptyView(View view) {
 	    this.emptyView = (TextView) view.findViewById(R.id.wode_show);
 	}
 	
 	/**
 	 * Shows the empty-state text when the given list has no orders and hides it otherwise; the
 	 * handler passes the fragment's own list after changing it.
 	 */
 	public void updateEmptyView(List orders) {
 	    //当没有数据时,显示listview的EmptyView
 	    if (orders.isEmpty()) {
 	      this.emptyView.setVisibility(View.VISIBLE);
 	    } else {
 	      this.emptyView.setVisibility(View.GONE);
 	    }
 	}
 	

	// 下拉加载更新
	@Override
	public void onRefresh() { // 加载更新
		Thread thread = new Thread(new PaidRefreshRunnable(this)); 
		thread.start();
	}

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		Thread thread = new Thread(new PaidNextPageRunnable(this));
		thread.start();
	}
	String buildUrl(int pageNum) 
    {
    	// E.g. page 2 and uid 17 give apiBaseUrl + "/Order/myOrder/page/2/uid/17/status/1,2/".
    	// Returns null when userInfo is not set.
    	if (userInfo == null) {
    		return null;
    	}
    	return new StringBuilder().append(AppConfig.apiBaseUrl).append("/Order/myOrder/page/").append(pageNum).append("/uid/").append(userInfo.getUid()).append("/status/1,2/").toString();
    }
   
}
