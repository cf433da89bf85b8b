/*
 * Lists the groups of the user whose id arrives in the intent extra "id", and opens a group's
 * details when its row is tapped. onCreate reads the stored user for credentials, attaches
 * GroupAdapter over the groups list, shows the progress bar and starts a GroupListTask on the
 * group address. The parser, the groups list and the progress bar are reachable through static
 * accessors. GroupAdapter takes its count and items through getGroups and fills each row from the
 * Category at that position.
 */
package com.draranix.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.Category;
import unnamed.GroupBackClickListener;
import unnamed.GroupJsonParser;
import unnamed.GroupListTask;
import unnamed.UserDao;
import unnamed.UserInfo2;

// 我的群组
@SuppressLint("HandlerLeak")
public class MyGroupActivity extends Activity implements
		AdapterView.OnItemClickListener {
	private GroupJsonParser groupStore;
	private ListView listView;
	private ProgressBar pb;
	private TextView showText;
	/**
	 * Read from the intent's "id" extra; it is null when the extra is missing.
	 */
	private String userId;
	private UserDao userManager = null;
	UserInfo2 userInfo = null;
	private	List<Category> groups = new ArrayList<Category>();
    private GroupAdapter adapter = null;
	private Animation animation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mygroup);
		showText = (TextView) findViewById(R.id.qunzu_show);
		userId = getIntent().getStringExtra("id");
		groupStore = new GroupJsonParser();
		userManager = new UserDao(this);
		userInfo = userManager.getUserInfo();
		pb = (ProgressBar) findViewById(R.id.activity_prog);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		adapter = new GroupAdapter();
		listView.setAdapter(adapter);
		// The progress bar is made visible while no groups are held.
		if(groups.size() == 0){
			pb.setVisibility(View.VISIBLE);
		}
		loadGroups();
		ImageView back = (ImageView) findViewById(R.id.img_mygroup_return); 
		back.setOnClickListener(new GroupBackClickListener(this));
	}

	// 构造并返回请求群组数据的地址
	private String buildGroupUrl() {
		// Example: id "12" gives apiBaseUrl + "/Group/myGroup/uid/12". A null id appears as the
		// text "null", because that is how string concatenation renders null.
		return AppConfig.apiBaseUrl + "/Group/myGroup" + "/uid/" + userId;
	}

	// 进行群组的加载
	private void loadGroups() {
		String url = buildGroupUrl();
		if (null != url) {
			// No request is made without a stored user. The task takes its credentials from that
			// user, while the address uses the id from the intent.
			if (null != userInfo) {
				GroupListTask task = new GroupListTask(this,userInfo.getAuthName(),userInfo.getAuthKey());
				task.execute(url);
			}
		}
	}

	/**
	 * An empty list makes the empty-state text visible, and a non-empty list removes it from
	 * layout with GONE.
	 */
	public void updateEmptyView(List<Category> list) {
		if (list.isEmpty()) {
			showText.setVisibility(View.VISIBLE);
		} else {
			showText.setVisibility(View.GONE);
		}
	}

	/**
	 * The count and the items come from the activity's groups list, so the adapter shows whatever
	 * that list holds when the list view next asks.
	 */
	public class GroupAdapter extends BaseAdapter {

		GroupAdapter() {
		}

		@Override
		public int getCount() {
			return getGroups(MyGroupActivity.this).size();
		}

		@Override
		public Object getItem(int position) {
			return getGroups(MyGroupActivity.this).get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is inflated from the item layout and filled from the Category at the same
			// position. The member count and the distance have unit text appended, for example 5
			// becomes "5人" and 3 becomes "3KM".
			View view = LayoutInflater.from(MyGroupActivity.this).inflate(
					R.layout.shejiao_qunzu_item, null);
			TextView qunzuDistance = (TextView) view
					.findViewById(R.id.tv_qunzu_listview_item_juli);
			TextView qunzuType = (TextView) view
					.findViewById(R.id.tv_qunzu_listview_item_liexing);
			TextView qunzuName = (TextView) view
					.findViewById(R.id.tv_qunzu_listview_item_name);
			TextView qunzuQianMing = (TextView) view
					.findViewById(R.id.tv_qunzu_listview_item_qianming);
			TextView qunzuPersonCount = (TextView) view
					.findViewById(R.id.tv_qunzu_listview_item_renshu);
			ImageView qunzuPicture = (ImageView) view
					.findViewById(R.id.im_qunzu_listview_item_imageview);
			qunzuName.setText(groups.get(position).getName());
			qunzuPersonCount.setText(groups.get(position).getMemberCount() + "人");
			qunzuDistance.setText(groups.get(position).getDistance() + "KM");
			qunzuQianMing.setText(groups.get(position).getSignature());
			// A non-null, non-empty image address is loaded through the shared ImageLoader;
			// otherwise the row shows a fixed drawable.
			if (null != groups.get(position).getImageUrl() && !groups.get(position).getImageUrl().isEmpty()) {
				ImageLoader.getInstance().displayImage(
						groups.get(position).getImageUrl(), qunzuPicture);
			} else {
				qunzuPicture
						.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
			}
			 // The type label gets an enter animation, and setFillAfter(true) keeps its end state;
			 // the animation field is replaced on every row.
			 animation = AnimationUtils.loadAnimation(MyGroupActivity.this,
					com.baidu.navisdk.R.anim.nsdk_anim_rg_desc_win_enter);
			animation.setFillAfter(true);
			qunzuType.setAnimation(animation);
			qunzuType.setText(groups.get(position).getType());
			return view;
		}
	}

	public static GroupAdapter getAdapter(MyGroupActivity a) {
		return a.adapter;
	}
	
	public static List<Category> getGroups(MyGroupActivity a){
		return a.groups;
	}
	
	public static ProgressBar getProgressBar(MyGroupActivity a){
		return a.pb;
	}
	public static GroupJsonParser getStore(MyGroupActivity a){
		return a.groupStore;
	}
	
	public static void setStore(MyGroupActivity a, GroupJsonParser g){
		a.groupStore = g;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, QunZiLiaoActivity.class);
		// The position indexes the groups list directly, and the group's id is passed under
		// "groupid" to QunZiLiaoActivity.
		intent.putExtra("groupid", groups.get(position).getId());
		startActivity(intent);
	}
}
