/*
 * Lists the members of a group passed in by the previous screen and lets the current user enter
 * that group's chat. onCreate loads the saved user, reads the "groupMember" list and the "group"
 * object from the intent extras, and initViews shows an empty-state label or the list through
 * MemberAdapter, which reads members through getMembers. The chat button calls RongIM joinGroup
 * only when the client is connected and the current user's id matches a member's id. When it is
 * not connected, it shows a toast and calls RongConnector.connect instead.
 */
package com.draranix.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import unnamed.Category;
import unnamed.GroupChatCallback;
import unnamed.GroupMemberClickListener;
import unnamed.RongConnector;
import unnamed.UserDao;
import unnamed.UserInfo2;

/**
 * 群成员
 * 
 * 
 */
public class GroupMembersActivity extends Activity implements View.OnClickListener {
	/** 群成员ListView */
	private ListView memberList;
	/** 立刻进入群聊 */
	private TextView chatButton;
	/** 返回 */
	private ImageView backButton;
	/** 没有群成员时显示 */
	private TextView emptyText;
	// 执行线程
	Handler handler;
	// 群成员列表
	private List members = null;
	/** 前个页面传来的Intent */
	Intent intent = null;
	/** 群对象 */
	Category group = null;
	/** 用户管理对象 */
	UserDao userManager = null;
	/** 当前用户 */
	public UserInfo2 currentUser = null;

	/**
	 * Returns the list passed in the intent extra, cast unchecked to UserInfo2 elements; the
	 * adapter relies on every element being a UserInfo2.
	 */
	public static List<UserInfo2> getMembers(GroupMembersActivity activity) {
		return activity.members;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		/* 没有群成员时显示 */
		emptyText = (TextView) findViewById(R.id.qunchenyuan_show);
		/* 群成员 */
		memberList = (ListView) findViewById(R.id.lv_qunchenyuan_qunyuan);
		backButton = (ImageView) findViewById(R.id.img_qunchenyuan_fanhui);
		backButton.setOnClickListener(this);
		chatButton = (TextView) findViewById(R.id.tv_qunchengyuan_liaotian);
		chatButton.setOnClickListener(this);
		/* 判断是否有群成员 */
		if (members.isEmpty()) {
			this.emptyText.setVisibility(View.VISIBLE);
		} else {
			this.emptyText.setVisibility(View.GONE);
		}
		/* 给ListView设置Adapter */
		MemberAdapter memberAdapter = new MemberAdapter();
		this.memberList.setAdapter(memberAdapter);
		/* 给群成员列表设置成员点击事件 */
		memberList
				.setOnItemClickListener(new GroupMemberClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_qunchenyuan_fanhui:
			finish();
			break;
		case R.id.tv_qunchengyuan_liaotian:
			if (RongIM.getInstance() != null) {
				// Built from the Category passed in the extra and handed to GroupChatCallback
				// along with the join request.
				RongIMClient.Group group = new RongIMClient.Group(
						this.group.getId(), this.group.getName(),
						this.group.getPortraitUrl());
				if (RongIM.getInstance().getCurrentConnectionStatus() == RongIM.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
					// joinGroup is called once for every member whose id equals the current user's
					// id; if none match, nothing happens and no message is shown.
					for (int i = 0; i < members.size(); i++) {
						// 判断当前用户是否为群成员
						if (currentUser.getId().equals(
								((UserInfo2) members.get(i)).getId())) {
							// 当前用户是这个群的群成员，可以直接进入群聊
							RongIM.getInstance().joinGroup(
									this.group.getId(),
									this.group.getName(),
									new GroupChatCallback(this, group));
						}
					}
				} else {
					// The connection is only requested here; the user has to tap again once it is
					// up.
					Toast.makeText(this, "后台通讯服务异常，未连接，稍后再试！",
							Toast.LENGTH_SHORT).show();
					// 连接
					RongConnector.connect(this);
				}
			} else {
				Toast.makeText(this, "后台通讯服务异常，未连接，稍后再试！",
						Toast.LENGTH_SHORT).show();
				// 连接
				RongConnector.connect(this);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 加载布局 */
		this.setContentView(R.layout.groupmembers);

		this.userManager = new UserDao(this);
		this.currentUser = this.userManager.getUserInfo();

		/* 初始化handler */
		handler = new Handler();

		// 获取传过来的群成员
		intent = this.getIntent();
		// 初始化群成员对象
		members = new ArrayList<UserInfo2>();
		// The empty list made on the line above is replaced right away, so members is exactly what
		// the previous screen passed.
		members = (List) intent.getSerializableExtra("groupMember");
		// 群对象
		group = (Category) intent
				.getSerializableExtra("group");

		initViews();
	}

	// 群成员列表Adapter
	class MemberAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return GroupMembersActivity.getMembers(
					GroupMembersActivity.this).size();
		}

		@Override
		public Object getItem(int arg0) {
			return GroupMembersActivity.getMembers(
					GroupMembersActivity.this).get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// Every row reports id 0, so item ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			// A new row is inflated on every call and the recycled view in arg1 is ignored, so no
			// state carries over from another member's row.
			View groupItem = LayoutInflater.from(
					GroupMembersActivity.this).inflate(
					R.layout.groupmembers_item, null);
			ImageView headImage = (ImageView) groupItem
					.findViewById(R.id.img_quanchuenyuan_touxiang);
			TextView userType = (TextView) groupItem
					.findViewById(R.id.tv_qunchenyuan_xingquxiang);
			TextView userName = (TextView) groupItem
					.findViewById(R.id.tv_quanchenyuan_name);
			TextView userAge = (TextView) groupItem
					.findViewById(R.id.tv_qunchenyuan_nianling);
			TextView userHeight = (TextView) groupItem
					.findViewById(R.id.tv_qunchenyuan_shengao);
			TextView userWeight = (TextView) groupItem
					.findViewById(R.id.tv_qunchenyuan_tizhong);
			TextView userJob = (TextView) groupItem
					.findViewById(R.id.tv_qunchenyuan_zhiwei);
			// A null or empty avatar URL gets a built-in drawable; any other value is loaded by
			// ImageLoader into the row's image.
			if (GroupMembersActivity.getMembers(
					GroupMembersActivity.this).get(position).getAvatarUrl() == null
					|| GroupMembersActivity.getMembers(
							GroupMembersActivity.this).get(position).getAvatarUrl().isEmpty()) {
				headImage
						.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
			} else {
				ImageLoader.getInstance().displayImage(
						GroupMembersActivity.getMembers(
								GroupMembersActivity.this).get(position).getAvatarUrl(),
						headImage);
			}
			// 设置用户类型
			userType.setText(GroupMembersActivity.getMembers(
					GroupMembersActivity.this).get(position).getUserType());
			// 当用户类型为攻的时候
			if (GroupMembersActivity.getMembers(
					GroupMembersActivity.this).get(position).getUserType()
					.equals("攻")) {
				userType.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
			} else if (GroupMembersActivity.getMembers(
					GroupMembersActivity.this).get(position).getUserType()
					.equals("受")) {
				userType.setBackgroundResource(R.drawable.shou);
			} else if (GroupMembersActivity.getMembers(
					GroupMembersActivity.this).get(position).getUserType()
					.equals("兼")) {
				userType.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_left);
			}
			// 设置名字
			userName.setText(GroupMembersActivity.getMembers(
					GroupMembersActivity.this).get(position).getName());
			userAge.setText(GroupMembersActivity.getMembers(
					GroupMembersActivity.this).get(position).getAge());
			// Height and weight are concatenated with "CM" and "KG" as text, so no unit conversion
			// happens.
			userHeight.setText(GroupMembersActivity.getMembers(
					GroupMembersActivity.this).get(position).getHeight() + "CM");
			userWeight.setText(GroupMembersActivity.getMembers(
					GroupMembersActivity.this).get(position).getWeight()
					+ "KG");

			// 如果是群主，则将该视图的背景色更改成白色
			if (GroupMembersActivity.getMembers(
					GroupMembersActivity.this).get(position).getGroupRole()
					.equals("1")) {
				userJob.setText("群主");

				groupItem.setBackgroundColor(Color.WHITE);
			}
			return groupItem;
		}

	}

}
