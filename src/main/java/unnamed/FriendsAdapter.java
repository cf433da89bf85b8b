/*
 * Shows a friend list grouped by the first letter of each friend's sort key. It acts as a
 * SectionIndexer so a letter index can jump to a group. getView sorts the shared list in place
 * before every bind. It then shows a catalog header only on the first row of each letter, using
 * getSectionForPosition and getPositionForSection as inverses. Each row also fills name, age,
 * height, weight, signature, avatar and a gender badge whose background depends on the gender
 * text.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import java.util.Collections;
import java.util.List;

@SuppressLint("DefaultLocale")
public class FriendsAdapter extends BaseAdapter implements SectionIndexer {

	private List friends = null;
	private Context context;

	public FriendsAdapter(Context context, List data) {
		this.context = context;
		this.friends = data;
	}

	public int getCount() {
		return this.friends.size();
	}

	public Object getItem(int position) {
		return friends.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("DefaultLocale")
	public int getPositionForSection(int section) {
		// A linear scan that returns the first index whose sort key starts, uppercased, with the
		// section character, or -1 when no friend matches. Each sort key must be non-empty, or
		// charAt(0) throws.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((UserInfo2)friends.get(i)).getSortKey();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	public int getSectionForPosition(int position) {
		// Returns the uppercased first character as an int, matching getPositionForSection. For
		// example, a key starting with 'b' or 'B' gives 66.
		return ((UserInfo2)friends.get(position)).getSortKey().toUpperCase().charAt(0);
	}

	/**
	 * Returns null, so no section labels are supplied. The two lookup methods work on character
	 * codes alone.
	 */
	public Object[] getSections() {
		return null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder = null;
		if (convertView == null) {
			holder = new FriendViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.myfriend_item, null);
			
			//标题
			holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			//头像
			holder.headImage = (ImageView) convertView.findViewById(R.id.access_personal_head);
			//姓名
			holder.nameView = (TextView) convertView.findViewById(R.id.access_personal_name);
			//年龄
			holder.ageView = (TextView) convertView.findViewById(R.id.access_personal_age);
			//性别
			holder.genderView = (TextView) convertView.findViewById(R.id.access_personal_gender);
			// Saved once per inflated row, so later binds of a recycled row can restore the
			// layout's own background for genders that match no branch.
			holder.defaultGenderBackground = holder.genderView.getBackground();
			//身高
			holder.heightView = (TextView) convertView.findViewById(R.id.access_personal_shengao);
			//体重
			holder.weightView = (TextView) convertView.findViewById(R.id.access_personal_tizhong);
			//个人签名
			holder.signatureView = (TextView) convertView.findViewById(R.id.access_signature);
			//最后登录时间
			holder.hoursView = (TextView) convertView.findViewById(R.id.access_hours_before);

			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}

		
		//排序
		Collections.sort(friends,new LetterComparator());
		
		// 根据position获取分类的首字母的Char ascii值  
		int section = getSectionForPosition(position);  
		// The header shows only on the first index whose key starts with the same uppercased
		// letter. For keys "Bob" at 3 and "bill" at 4, both give 66 and getPositionForSection(66)
		// returns 3. So row 3 gets a header and row 4 hides it.
		if (position == getPositionForSection(section)) {
			holder.catalogView.setVisibility(View.VISIBLE);
			// The header text is the full sort key, not only its first letter.
			holder.catalogView.setText(((UserInfo2)friends.get(position)).getSortKey());
		} else {
			holder.catalogView.setVisibility(View.GONE);
		}
		holder.nameView.setText(((UserInfo2) friends.get(position)).getName());
		holder.ageView.setText(((UserInfo2) friends.get(position)).getAge());
		holder.heightView.setText(((UserInfo2) friends.get(position)).getHeight()+"CM");
		holder.weightView.setText(((UserInfo2) friends.get(position)).getWeight()+"KG");
		holder.signatureView.setText(((UserInfo2)friends.get(position)).getSignature());
		// The last-login line is always hidden in this list.
		holder.hoursView.setVisibility(View.GONE);
		if(((UserInfo2)friends.get(position)).getAvatarUrl() != null && !((UserInfo2)friends.get(position)).getAvatarUrl().isEmpty()) {
			ImageLoader.getInstance().displayImage(((UserInfo2)friends.get(position)).getAvatarUrl(),holder.headImage);
		} else {
			// Resetting to a bundled drawable keeps a recycled row from showing the previous
			// friend's avatar.
			holder.headImage.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
		}
		holder.genderView.setText(((UserInfo2)friends.get(position)).getGender());
		// The constant-first equals tolerates a null gender for the first two checks, but
		// contains() needs a non-null gender. Any other value restores the row's original
		// background.
		if("攻".equals(((UserInfo2)friends.get(position)).getGender())) {
			holder.genderView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
		} else if("受".equals(((UserInfo2)friends.get(position)).getGender())) {
			holder.genderView.setBackgroundResource(R.drawable.shou);
		} else if (((UserInfo2)friends.get(position)).getGender().contains("兼")){
			holder.genderView.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_left);
		} else {
			holder.genderView.setBackgroundDrawable(holder.defaultGenderBackground);
		}
		return convertView;
	}

	/**
	 * Caches a row's views once per inflation, so recycled rows skip the findViewById lookups.
	 */
	class FriendViewHolder{
		//标题
		TextView catalogView = null;
		//头像
		ImageView headImage = null;
		//性别
		TextView genderView = null;
		Drawable defaultGenderBackground = null;
		//年龄
		TextView ageView = null;
		//姓名
		TextView nameView = null;
		//身高
		TextView heightView = null;
		//体重
		TextView weightView = null;
		//个人签名
		TextView signatureView = null;
		//最后登录时间
		TextView hoursView = null;

		private FriendViewHolder() {}
	}
}
