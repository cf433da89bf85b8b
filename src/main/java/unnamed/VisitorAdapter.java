/*
 * Lists recent visitors. Each row shows a UserInfo2's visit time, nickname, gender badge, height,
 * weight, age, signature and head image. Rows are recycled through a VisitorHolder cached in the
 * view's tag. The row count is captured once at construction rather than read from the list on
 * each call.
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

public class VisitorAdapter extends BaseAdapter {

	private Context context;
	private List visitors = null;
	/**
	 * Set from visitors.size() in the constructor and not updated afterwards. The list must
	 * therefore keep its size after construction, and it must be non-null when passed in.
	 */
	private int count = 0;

	public VisitorAdapter(Context context, List visitors) {
		this.context = context;
		this.visitors = visitors;
		this.count = visitors.size();
	}

	class VisitorHolder {

		TextView hoursText = null;
		ImageView headImage = null;
		TextView genderText = null;
		TextView ageText = null;
		TextView nameText = null;
		TextView heightText = null;
		TextView weightText = null;
		TextView signatureText;

	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		return visitors.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		VisitorHolder holder = null;
		if (arg1 == null) {
			holder = new VisitorHolder();
			// Inflated with no parent. The holder is stored in the tag so recycled rows skip
			// findViewById.
			arg1 = LayoutInflater.from(context).inflate(
					R.layout.recentvisitors_item, null);
			holder.headImage = (ImageView) arg1
					.findViewById(R.id.access_personal_head);
			holder.nameText = (TextView) arg1
					.findViewById(R.id.access_personal_name);
			holder.heightText = (TextView) arg1
					.findViewById(R.id.access_personal_shengao);
			holder.weightText = (TextView) arg1
					.findViewById(R.id.access_personal_tizhong);
			holder.ageText = (TextView) arg1
					.findViewById(R.id.access_personal_age);
			holder.genderText = (TextView) arg1
					.findViewById(R.id.access_personal_gender);
			holder.signatureText = (TextView) arg1
					.findViewById(R.id.access_signature);
			holder.hoursText = (TextView) arg1
					.findViewById(R.id.access_hours_before);
			arg1.setTag(holder);
		} else {
			holder = (VisitorHolder) arg1.getTag();
		}
		CommonUtils c = new CommonUtils();
		String sd = c.timeAgo(((UserInfo2) visitors.get(arg0))
				.getVisitTime());
		holder.hoursText.setText(sd);
		holder.nameText.setText(((UserInfo2) visitors.get(arg0)).getNickname());
		holder.genderText.setText(((UserInfo2) visitors.get(arg0)).getGender());
		// Only exact matches pick a background. A value that fits no branch clears it. Gender must
		// be non-null.
		if (((UserInfo2) visitors.get(arg0)).getGender().equals("攻")) {
			holder.genderText.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
		} else if (((UserInfo2) visitors.get(arg0)).getGender().equals("受")) {
			holder.genderText.setBackgroundResource(R.drawable.shou);
		} else if (((UserInfo2) visitors.get(arg0)).getGender().contains("兼")) {
			holder.genderText.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_left);
		} else {
			holder.genderText.setBackgroundResource(0);
		}
		// Example: a height of 175 and a weight of 60 read "175CM" and "60KG".
		holder.heightText.setText(((UserInfo2) visitors.get(arg0)).getHeight()
				+ "CM");
		holder.weightText.setText(((UserInfo2) visitors.get(arg0)).getWeight()
				+ "KG");
		holder.ageText.setText(((UserInfo2) visitors.get(arg0)).getAge());
		holder.signatureText.setText(((UserInfo2) visitors.get(arg0))
				.getSignature());
		String headUrl = ((UserInfo2) visitors.get(arg0)).getHeadUrl();
		// A null or empty URL shows a bundled drawable. Loaded heads are shown as fetched, without
		// the round crop FeedAdapter applies.
		if (headUrl != null && !headUrl.isEmpty()) {
			// 加载图片
			ImageLoader.getInstance().displayImage(headUrl, holder.headImage);
		} else {
			holder.headImage
					.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
		}

		return arg1;
	}

}
