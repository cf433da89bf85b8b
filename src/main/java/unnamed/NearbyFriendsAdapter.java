/*
 * Binds nearby users into rows showing avatar, height, weight, gender badge, relative last-login
 * time, distance, name, age and signature. getView inflates a row once and caches its views in a
 * holder stored as the view tag. On every bind it rewrites each field, so a recycled row never
 * shows the previous user's data. The adapter's holder field is overwritten on each call and
 * refers only to the row being bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import java.util.List;

public class NearbyFriendsAdapter extends BaseAdapter {
	LayoutInflater inflater;
	/**
	 * Every element is cast to UserInfo2 when bound.
	 */
	List friends;
	Context context;
	NearbyViewHolder holder = null;

	public NearbyFriendsAdapter(List friends,Context context) {
		this.friends = friends;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return friends.size();
	}

	public Object getItem(int position) {
		return friends.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new NearbyViewHolder();
			convertView = inflater.inflate(R.layout.shejiao_fujin_item, null);
			//头像
			holder.avatar = (ImageView) convertView.findViewById(R.id.fujin_qunzu_frag01touxiang_iv);
			//身高
			holder.heightView = (TextView) convertView.findViewById(R.id.fujin_qunzu_frag01shengao_iv);
			//体重
			holder.weightView = (TextView) convertView.findViewById(R.id.fujin_qunzu_frag01tizhong_iv);
			//是否在线
			holder.onlineIcon = (ImageView) convertView.findViewById(R.id.fujin_qunzu_frag01zaixian_iv);
			//性别
			holder.genderView = (TextView) convertView.findViewById(R.id.fujin_qunzu_frag01male_iv);
			//姓名
			holder.nameView = (TextView) convertView.findViewById(R.id.fujin_qunzu_frag01name_tv);
			//距离
			holder.distanceView = (TextView) convertView.findViewById(R.id.fujin_qunzu_frag01km_tv);
			//最后登录时间
			holder.hoursView = (TextView) convertView.findViewById(R.id.fujin_qunzu_frag01hour_tv);
			//年龄
			holder.ageView = (TextView) convertView.findViewById(R.id.fujin_qunzu_frag01age_tv);
			//个人签名
			holder.signatureView = (TextView) convertView.findViewById(R.id.fujin_qunzu_frag01word_tv);
			// Stored on the view so a recycled row reaches its views through getTag instead of
			// repeating the lookups.
			convertView.setTag(holder);
		} else {
			holder = (NearbyViewHolder)convertView.getTag();
		}
		if(((UserInfo2)friends.get(position)).getAvatarUrl() != null && !((UserInfo2)friends.get(position)).getAvatarUrl().isEmpty()) {
			ImageLoader.getInstance().displayImage(((UserInfo2)friends.get(position)).getAvatarUrl(),holder.avatar);
		} else {
			// A null or empty avatar URL resets to a bundled drawable, so a reused row drops its
			// old image.
			holder.avatar.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
		}
		// Height and weight get fixed CM and KG suffixes, so a height of 180 shows as 180CM.
		holder.heightView.setText(((UserInfo2)friends.get(position)).getHeight()+"CM");
		holder.weightView.setText(((UserInfo2)friends.get(position)).getWeight()+"KG");
		holder.genderView.setText(((UserInfo2)friends.get(position)).getGender());
		// equals is called on the gender itself, so gender must be non-null. A value that matches
		// none of the branches clears the background.
		if(((UserInfo2)friends.get(position)).getGender().equals("攻")) {
			holder.genderView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
		} else if(((UserInfo2)friends.get(position)).getGender().equals("受")){
			holder.genderView.setBackgroundResource(R.drawable.shou);
		} else if (((UserInfo2)friends.get(position)).getGender().contains("兼")){
			holder.genderView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_left);
		} else {
			holder.genderView.setBackgroundResource(0);
		}
		
		// A null login time clears the text.
		if(((UserInfo2)friends.get(position)).getLastLoginTime() != null) {
			// Only a non-null time reaches CommonUtils.timeAgoShort, whose result is the short
			// text shown.
			String time = CommonUtils.timeAgoShort(((UserInfo2)friends.get(position)).getLastLoginTime());
			holder.hoursView.setText(time);
		} else {
			holder.hoursView.setText("");
		}
		// The distance is shown as its raw value with a km suffix and no rounding here. A distance
		// that prints as 2.5 shows as "2.5km".
		holder.distanceView.setText(((UserInfo2)friends.get(position)).getDistance()+"km");
		holder.nameView.setText(((UserInfo2)friends.get(position)).getName());
		holder.ageView.setText(((UserInfo2)friends.get(position)).getAge());
		holder.signatureView.setText(((UserInfo2)friends.get(position)).getSignature());
		return convertView;
	}

	/**
	 * Holds one row's views, filled once on inflation and reused through the view tag.
	 */
	class NearbyViewHolder{
		//头像
		public ImageView avatar = null;
		//是否在线
		public ImageView onlineIcon = null;
		//性别
		public TextView genderView = null;
		//姓名
		public TextView nameView = null;
		//距离
		public TextView distanceView = null;
		//最后登录时间
		public TextView hoursView = null;
		//年龄
		public TextView ageView = null;
		//个人签名
		public TextView signatureView = null;
		//身高
		public TextView heightView = null;
		//体重
		public TextView weightView = null;
	}

}
