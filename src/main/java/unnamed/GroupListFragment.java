/*
 * Shows a paged list of groups through the inner GroupAdapter, which reads the shared groups
 * field. onCreateView loads the cached user. initViews then shows any cached "SJ_GROUP" JSON at
 * once and starts the first-page load. Pull-to-refresh and load-more run their runnables on new
 * threads, and their tasks post results to GroupListHandler, which refills groups. buildUrl
 * chooses a location or a city URL from AppConfig.cityChosen and adds a keyword from
 * AppConfig.groupKeyword. A row tap opens QunZiLiaoActivity with that group's id, but only when
 * the network is available.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solo.pulldown.WfPullListView;
import com.solo.pulldown.PullListener;
import com.draranix.friends.R;
import com.draranix.test.QunZiLiaoActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak") public class GroupListFragment extends Fragment implements AdapterView.OnItemClickListener ,PullListener {
	
	View rootView;
	/**
	 * Page counter shared with the runnables: the refresh paths reset it to 1, and load-more
	 * increments it.
	 */
	int page = 1;
    WfPullListView listView;
    GroupAdapter adapter;
    /**
     * initViews replaces this list with the parsed cache, and after that the handler clears and
     * refills it in place. GroupAdapter reads this field on every call, so it sees whichever
     * instance is current.
     */
    List groups = new ArrayList();
    ProgressBar progressBar;
    private TextView emptyView = null;
    GroupJsonParser groupParser;
    UserDao cacheManager = null;
    UserInfo2 userInfo = null;
    
    /**
     * Returns null when cityChosen is neither "0" nor "1", and every loader then skips the request.
     * In the "0" branch, groupKeyword "1" means no keyword; any other groupKeyword value is sent as the
     * keyword.
     */
    String buildUrl(int page){
    	String url = null;
    	  	
    	// With cityChosen "0" and groupKeyword "1", page 2 gives apiBaseUrl +
    	// "/Group/groupList/page/2/lng/" + lng + "/lat/" + lat. Any other keyword is appended
    	// Uri-encoded, so spaces or slashes in it stay within one path segment.
    	if(AppConfig.cityChosen.equals("0")){
	    	if(AppConfig.groupKeyword.equals("1"))
	    		url = AppConfig.apiBaseUrl + "/Group/groupList/page/" + page + "/lng/" + LocationInfo.getInstance().getLongitude() + "/lat/" + LocationInfo.getInstance().getLatitude();
	    	else
	    	    url = AppConfig.apiBaseUrl + "/Group/groupList/page/" + page + "/lng/" + LocationInfo.getInstance().getLongitude() + "/lat/" + LocationInfo.getInstance().getLatitude() + "/keyword/" + Uri.encode(AppConfig.groupKeyword);
    	}else if(AppConfig.cityChosen.equals("1")){
    		// In city mode the no-keyword value is the string "null", not "1", and the city is
    		// sent as a "cityid" segment.
    		if("null".equals(AppConfig.groupKeyword))
        		url = AppConfig.apiBaseUrl + "/Group/groupList/page/" + page + "/cityid/" + LocationInfo.getInstance().getCity();
        	else
            	url = AppConfig.apiBaseUrl + "/Group/groupList/page/" + page + "/cityid/" + LocationInfo.getInstance().getCity() + "/keyword/" + Uri.encode(AppConfig.groupKeyword);
    	}
    	return url;
    }

	private void initViews() {
		groupParser = new GroupJsonParser();
	   	emptyView = (TextView)rootView.findViewById(R.id.shejiao_qunzu_show);
	   	// JSON saved by the last successful page-1 load fills the list before the network answers.
	   	String json = cacheManager.getJsonResult("SJ_GROUP");
	   	
	   	if(json != null)
	   	    groups = groupParser.parseGroupList(json);
	   	
		progressBar = (ProgressBar) rootView.findViewById(R.id.activity_prog);
		listView = (WfPullListView) rootView.findViewById(R.id.listview);
		adapter = new GroupAdapter();
		listView.setAdapter(adapter);
		listView.setWfOnListViewListener(this);
		listView.setOnItemClickListener(this);
		
		// The spinner shows only when the cache gave no groups.
		if(groups.size() == 0)
			progressBar.setVisibility(View.VISIBLE);
		
		// The load starts last, after the list, adapter and spinner exist, because the handler
		// touches all three when results arrive.
		loadFirstPage();
	}

	private void loadFirstPage(){
		//run thread
		new Thread(new GroupRefreshRunnable(this)).start();	
    }

	@Override
	public void onRefresh() {
		new Thread(new GroupPullRefreshRunnable(this)).start();	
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
		new Thread(new GroupLoadMoreRunnable(this)).start();	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shejiao_qunzu, null);
		
		cacheManager = new UserDao(getActivity());
			
		// userInfo is set before initViews, because its first-page load sends no request when
		// userInfo is null.
		userInfo = cacheManager.getUserInfo();

		initViews();

		return rootView;
		}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Built during field initialisation, so it binds to the looper of the thread that constructs
	 * the fragment.
	 */
	Handler handler = new GroupListHandler(this);
	
	/**
	 * Binds each group, cast to Category, to a freshly inflated row. convertView is never reused,
	 * so every getView call inflates a new row and starts a new entry animation on the type label.
	 */
	class GroupAdapter extends BaseAdapter{

		private ImageView imageView;
		private Animation animation;

		public GroupAdapter() {
			super();
		}
		
		@Override
		public int getCount() {
			return groups.size();
		}
		
		@Override
		public Object getItem(int position) {
			return groups.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// Every row reports id 0; onItemClick works from the position, not from this id.
			return 0;
		}
		
		@SuppressLint("CutPasteId") @Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//得到layout
			LayoutInflater _LayoutInflater=(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout2 = _LayoutInflater.inflate(R.layout.shejiao_qunzu_item, null);
			TextView juli = (TextView)layout2.findViewById(R.id.tv_qunzu_listview_item_juli);
			TextView liexing = (TextView)layout2.findViewById(R.id.tv_qunzu_listview_item_liexing);
			TextView name = (TextView)layout2.findViewById(R.id.tv_qunzu_listview_item_name);
			TextView qianming = (TextView)layout2.findViewById(R.id.tv_qunzu_listview_item_qianming);
			TextView renshu = (TextView)layout2.findViewById(R.id.tv_qunzu_listview_item_renshu);
			imageView=(ImageView) layout2.findViewById(R.id.im_qunzu_listview_item_imageview);
			// When the avatar URL is present, ImageLoader loads it into the row's image; a null or
			// empty URL gets a bundled drawable instead.
			if(((Category) groups.get(position)).getAvatarUrl() != null
					&& !((Category) groups.get(position)).getAvatarUrl().isEmpty()){
            ImageLoader.getInstance().displayImage(((Category) groups.get(position)).getAvatarUrl(), imageView);
			}
         else
             imageView.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
			
			name.setText(((Category) groups.get(position)).getName());
			// Fixed suffixes are added: a member count of 12 shows "12人", and a distance of 3.5
			// shows "3.5KM".
			renshu.setText(((Category) groups.get(position)).getMemberCount() + "人");
			juli.setText(((Category) groups.get(position)).getDistance() + "KM");
			qianming.setText(((Category) groups.get(position)).getSignature());
			
			// setFillAfter keeps the label at the animation's end state after the animation
			// finishes.
			animation = AnimationUtils.loadAnimation(getActivity(), com.baidu.navisdk.R.anim.nsdk_anim_rg_desc_win_enter);
			animation.setFillAfter(true);
	        liexing.setAnimation(animation);
			// strip the trailing "群组" suffix from the type label
			if(((Category) groups.get(position)).getType().contains("群组"))
			    liexing.setText(((Category) groups.get(position)).getType().substring(0, ((Category) groups.get(position)).getType().lastIndexOf(32676)));
			else
			    liexing.setText(((Category) groups.get(position)).getType());
            
			return layout2;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The network check comes before the position check, so any tap while offline only shows
		// the toast.
		if(!CommonUtils.isNetworkAvailable(getActivity())){
			Toast.makeText(getActivity(), R.string.checkNetworkState_isnot, Toast.LENGTH_SHORT).show();
		}else{
			// Row n opens the group at index n - 1, and position 0 does nothing. For example,
			// position 2 sends the groupid of groups.get(1).
			if(position > 0){
            Intent intent = new Intent(getActivity(),QunZiLiaoActivity.class);
            intent.putExtra("groupid", ((Category) groups.get(position-1)).getGroupId());
            startActivity(intent);
			}
		}
	}

}
