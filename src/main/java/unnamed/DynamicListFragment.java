/*
 * Shows a paged feed list. Network work runs on background threads, and the results are applied to
 * the list through a handler. onCreateView wires up the views, parser, cached user and adapter,
 * then starts the first-page load. Pull-to-refresh and load-more each start their own runnable,
 * which builds the URL from the shared page counter and userInfo. The request's task then posts
 * the parsed list to handler. The items list is shared by the adapter, the handler and
 * onItemClick, and in this code only the handler changes its contents.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solo.pulldown.WfPullListView;
import com.solo.pulldown.PullListener;
import com.draranix.friends.R;
import com.draranix.test.DongTaiDetailsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak") public class DynamicListFragment extends Fragment implements AdapterView.OnItemClickListener, PullListener {
    
	/**
	 * Page counter shared with the runnables: both refresh paths reset it to 1, and load-more
	 * increments it before building the URL.
	 */
	int page = 1;
    WfPullListView listView;
    ProgressBar progressBar;
    /**
     * Backing list for the adapter. The handler clears and refills this same instance instead of
     * replacing it, so any adapter built on it keeps seeing current data.
     */
    List items = new ArrayList();
    FeedAdapter adapter;
    FeedListParser dynamicParser;
    UserDao cacheManager = null;
    UserInfo2 userInfo = null;
    private TextView emptyView = null;
    
    /**
     * Returns null when cityChosen is neither "0" nor "1", or when userInfo is not set.
     */
    String buildUrl(int page){
	   	  
    	String url = null; 
    	
    	if(userInfo == null)
    		return null;
    	// Mode "0" requests by coordinates. For example, page 2 gives apiBaseUrl +
    	// "/Weibo/weiboList/page/2/type/mefollow/uid/" + uid + "/long/" + longitude + "/lat/" +
    	// latitude.
    	if(AppConfig.cityChosen.equals("0")){
    		url = AppConfig.apiBaseUrl + "/Weibo/weiboList/page/" + page
	    			+ "/type/mefollow"
	    			+"/uid/" + userInfo.getUid()
	    			+"/long/"+ LocationInfo.getInstance().getLongitude()
	    			+"/lat/"+LocationInfo.getInstance().getLatitude();
    	}else if(AppConfig.cityChosen.equals("1")){
    		// Mode "1" drops the coordinates and appends the current city as the last segment
    		// instead.
    		url = AppConfig.apiBaseUrl + "/Weibo/weiboList/page/" + page
	    			+ "/type/mefollow"
	    			+"/uid/" + userInfo.getUid();
    			   url = url + "/city/"+LocationInfo.getInstance().getCity();
    	}
    	return url;
    }

	private void loadFirstPage(){
		//run thread
		new Thread(new DynamicRefreshRunnable(this)).start();	
    }

	@Override
	public void onRefresh() {
		new Thread(new DynamicPullRefreshRunnable(this)).start();	
	}
	
    public void showEmptyTip(List weiboList){
		
		if(weiboList.isEmpty()){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onLoadMore() {
		new Thread(new DynamicLoadMoreRunnable(this)).start();	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wode_fujin, null);
		dynamicParser = new FeedListParser();
		emptyView = (TextView)view.findViewById(R.id.wode_show);
		cacheManager = new UserDao(getActivity());
		   // userInfo is set before loadFirstPage runs, because buildUrl returns null without it
		   // and then no request is sent.
		   userInfo = cacheManager.getUserInfo();
		progressBar = (ProgressBar) view.findViewById(R.id.activity_prog);
		listView = (WfPullListView) view.findViewById(R.id.listview);
		adapter = new FeedAdapter(getActivity(),items);
		listView.setAdapter(adapter);
		listView.setWfOnListViewListener(this);
		listView.setOnItemClickListener(this);
		// The spinner shows only when nothing is held yet; a recreated view that already has items
		// shows them while reloading.
		if(items.size() == 0)
			progressBar.setVisibility(View.VISIBLE);
		loadFirstPage();
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Built during field initialisation, so it binds to the looper of the thread that constructs
	 * the fragment; the background tasks reach the list only through this handler.
	 */
	Handler handler = new DynamicListHandler(this);
	
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
    	parent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		// Position 0 maps to no item, and row n shows items.get(n - 1). For example, tapping
		// position 3 opens the element at index 2.
		if(position > 0){

        	Intent intent = new Intent(getActivity(),DongTaiDetailsActivity.class);
			// The element is cast to Serializable and passed under the key "weibo", so list
			// elements must be serializable for the cast to succeed.
			intent.putExtra("weibo", (Serializable)items.get(position - 1));
			startActivity(intent);
		}
	}

}
