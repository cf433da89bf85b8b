/*
 * Shows a paged feed whose request URL carries only the page, the "mefollow" type and the user id.
 * onCreateView builds the parser, cached user and adapter, then starts FollowLoader on a new
 * thread. Pull-to-refresh starts FollowRefreshLoader and load-more starts FollowNextPageLoader,
 * each on its own thread, and results reach the shared items list through a RefreshHandler.
 * Tapping a row records the row's data index in ProgressTracker before opening the detail screen.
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

@SuppressLint("HandlerLeak") public class FollowedDynamicFragment extends Fragment implements AdapterView.OnItemClickListener, PullListener {
	
	int page = 1;
    WfPullListView listView;
    ProgressBar progressBar;
    List items = new ArrayList();
    FeedAdapter adapter;
    FeedListParser dynamicParser;
    UserDao cacheManager = null;
    UserInfo2 userInfo = null;
    private TextView emptyView = null;
    
    /**
     * Never returns null and ignores cityChosen and location. Calls userInfo.getUid() directly, so
     * userInfo must be non-null.
     */
    String buildUrl(int page){
    	// For page 3 this yields apiBaseUrl + "/Weibo/weiboList/page/3/type/mefollow/uid/" + uid;
    	// a null userInfo throws here.
    	return AppConfig.apiBaseUrl + "/Weibo/weiboList/page/" + page
    			+ "/type/mefollow"
    			+"/uid/" + userInfo.getUid();
    }

	private void loadFirstPage(){
		//run thread
		new Thread(new FollowLoader(this)).start();	
    }

	@Override
	public void onRefresh() {
		new Thread(new FollowRefreshLoader(this)).start();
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
		new Thread(new FollowNextPageLoader(this)).start();	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wode_fujin, null);
		emptyView = (TextView)view.findViewById(R.id.wode_show);
		dynamicParser = new FeedListParser();
		cacheManager = new UserDao(getActivity());
		   // userInfo is set before loadFirstPage starts any loader, because buildUrl calls
		   // userInfo.getUid().
		   userInfo = cacheManager.getUserInfo();
		progressBar = (ProgressBar) view.findViewById(R.id.activity_prog);
		listView = (WfPullListView) view.findViewById(R.id.listview);
		adapter = new FeedAdapter(getActivity(),items);
		listView.setAdapter(adapter);
		listView.setWfOnListViewListener(this);
		listView.setOnItemClickListener(this);
		// The spinner shows only when the list is still empty.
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
	 * the fragment.
	 */
	Handler handler = new RefreshHandler(this);
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
		// Row n maps to items.get(n - 1), and position 0 does nothing. For example, tapping
		// position 4 opens index 3 and stores 3 as the count.
		if(position > 0){
			//跳转至动态详情
			parent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			Intent intent = new Intent(getActivity(),DongTaiDetailsActivity.class);
			intent.putExtra("weibo", (Serializable)items.get(position - 1));
			//记录当前所在的位置
			ProgressTracker.getInstance().setCount(position - 1);
			//启动
			startActivity(intent);
		}
		

	}

}
