/*
 * Binds a list of UserInfo2 users to rows showing avatar, gender badge, name, age, signature,
 * height and weight. getView inflates a row and looks up its child views once, keeps them in a
 * ViewHolder stored as the row's tag, and on reuse takes them back from the tag. Each bind then
 * reads the user at the row's position and fills the views. Avatars load asynchronously through
 * the shared ImageLoader, with a bundled drawable when a user has no avatar URL.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BlackListAdapter extends BaseAdapter {

	/**
	 * Read directly by getView with casts to UserInfo2, so every element must be a UserInfo2.
	 */
	List items = null;
	Context context = null;
	LayoutInflater inflater;
	/**
	 * The holder of the row being bound: a new row gets its own, a reused row reassigns it from
	 * its tag.
	 */
	ViewHolder holder = null;

	public BlackListAdapter(List items, Context context) {
		super();
		this.items = items;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public ImageView headImage = null;
		public TextView maleText = null;
		public TextView nameText = null;
		public TextView ageText = null;
		public TextView wordText = null;
		public TextView heightText = null;
		public TextView weightText = null;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list passes a null convertView only when it has no recycled row to offer, so the
		// lookups below run once per created row, not once per bind.
		if (convertView == null) {

			holder = new ViewHolder();

			// Inflated with a null parent, so the layout's own root layout parameters are not
			// applied; the list assigns its own when the row is attached.
			convertView = inflater.inflate(R.layout.nsdk_layout_newer_guide_dialog,
					null);

			holder.headImage = (ImageView) convertView
					.findViewById(com.draranix.friends.R.id.black_touxiang_iv);
			holder.maleText = (TextView) convertView
					.findViewById(com.draranix.friends.R.id.black_male_iv);
			holder.nameText = (TextView) convertView
					.findViewById(com.draranix.friends.R.id.black_name_tv);
			holder.ageText = (TextView) convertView
					.findViewById(com.draranix.friends.R.id.black_age_tv);
			holder.wordText = (TextView) convertView
					.findViewById(com.draranix.friends.R.id.black_word_tv);
			holder.heightText = (TextView) convertView
					.findViewById(com.draranix.friends.R.id.black_shengao_iv);
			holder.weightText = (TextView) convertView
					.findViewById(com.draranix.friends.R.id.black_tizhong_iv);
			// Storing the holder on the row lets the else branch recover these child views without
			// another findViewById pass.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (holder != null) {
			// The null test comes first and && short-circuits, so isEmpty is called only on a
			// non-null URL; a null or empty URL takes the placeholder branch.
			String urlpic = ((UserInfo2) items.get(position)).getAvatarUrl();
			if (((UserInfo2) items.get(position)).getAvatarUrl() != null
					&& !urlpic.isEmpty()) {
				ImageLoader.getInstance().displayImage(
						((UserInfo2) items.get(position)).getAvatarUrl(),
						holder.headImage);
			} else {
				// Reused rows may still show an earlier user's avatar, so the placeholder is set
				// explicitly rather than leaving the view untouched.
				holder.headImage
						.setImageResource(R.drawable.nsdk_drawable_rg_assist_rockfall);
			}
			// The unit is appended to the value as text, for example a height of 175 shows as
			// "175CM" and a weight of 60 as "60KG".
			holder.heightText.setText(((UserInfo2) items.get(position)).getHeight()
					+ "CM");
			holder.weightText.setText(((UserInfo2) items.get(position)).getWeight()
					+ "KG");
			holder.maleText.setText(((UserInfo2) items.get(position)).getGender());

			// Three gender labels pick the badge background: exact "攻", exact "受", or any text
			// containing "兼". Any other label leaves whatever background the recycled row already
			// had. getGender must be non-null here, or equals throws NullPointerException.
			if (((UserInfo2) items.get(position)).getGender().equals("攻")) {
				holder.maleText.setBackgroundResource(R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
			} else if (((UserInfo2) items.get(position)).getGender().equals("受")) {
				holder.maleText.setBackgroundResource(com.draranix.friends.R.drawable.shou);
			} else if (((UserInfo2) items.get(position)).getGender().contains(
					"兼")) {
				holder.maleText.setBackgroundResource(R.drawable.nsdk_drawable_rg_hud_turn_left);
			}

			holder.nameText.setText(((UserInfo2) items.get(position)).getNickname());
			holder.ageText.setText(((UserInfo2) items.get(position)).getAge());
			holder.wordText.setText(((UserInfo2) items.get(position))
					.getSignature());
		}
		return convertView;
	}

}
