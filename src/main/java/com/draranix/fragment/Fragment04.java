package com.draranix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draranix.friends.R;

import unnamed.UserDao;

/**
 * 我的: one entry for each of the user's own screens that no other screen starts.
 */
public class Fragment04 extends Fragment implements View.OnClickListener {

	/** Entry title and the screen it opens, in the order shown. */
	private static final Object[][] ENTRIES = {
		{"消息", com.draranix.rong.ConversionList.class},
		{"通知", com.draranix.test.NewsActivity.class},
		{"约会时间", com.draranix.test.YueHuiActivity.class},
		{"我的活动", com.draranix.test.MyActivityActivity.class},
		{"我的收藏", com.draranix.test.CollectionActivity.class},
		{"申请导游", com.draranix.test.MyGuideActivity.class},
		{"我的订单", com.draranix.test.OrderActivity.class},
		{"我的评价", com.draranix.test.MyEvaluationActivity.class},
		{"我的优惠券", com.draranix.test.SwipesActivity.class},
		{"好友", com.draranix.test.MyFriendActivity.class},
		{"访客", com.draranix.test.RecentVisitorsActivity.class},
		{"群组", com.draranix.test.MyGroupActivity.class},
		{"我的资料", com.draranix.test.WeidataActivity.class},
		{"设置", com.draranix.test.InstallActivity.class},
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.wode, container, false);
		LinearLayout entries = (LinearLayout) rootView.findViewById(R.id.wode_entries);
		for (Object[] entry : ENTRIES) {
			TextView item = (TextView) inflater.inflate(R.layout.wode_item, entries, false);
			item.setText((String) entry[0]);
			item.setTag(entry[1]);
			item.setOnClickListener(this);
			entries.addView(item);
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), (Class<?>) v.getTag());
		// 约会时间 reads "uid" and 群组 "id": whose times and groups to show, here the user's own.
		String uid = new UserDao(getActivity()).getUserInfo().getUid();
		intent.putExtra("uid", uid);
		intent.putExtra("id", uid);
		startActivity(intent);
	}
}
