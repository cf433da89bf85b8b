/*
 * Binds a list of Consultant objects to ListView rows. A row layout is inflated only when no
 * recycled view is passed in, and its child views are cached in a ConsultantViewHolder stored as
 * the view tag. Each getView call fills the text fields from the item at that position and picks a
 * gender badge by matching the gender text. It loads the head image through the shared ImageLoader
 * instance or uses a bundled drawable, then shows the constructor's tag in every row, or hides
 * that field when the tag is null.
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

public class ConsultantListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Raw list whose elements getView casts to Consultant, so any other element type throws
	 * ClassCastException when its row is shown.
	 */
	private List consultants;
	Context context;
	/**
	 * One label shared by every row; null hides the location field in all rows.
	 */
	private String tag = null; 

	public ConsultantListAdapter(Context context, List consultants, String tag) {
		inflater = LayoutInflater.from(context);
		this.consultants = consultants;
		this.context = context;
		this.tag = tag;
	}

	@Override
	public int getCount() {
		return consultants.size();
	}

	@Override
	public Object getItem(int position) {
		return consultants.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes when earlier items are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultantViewHolder holder;
		// A null convertView means there is no recycled row to reuse; otherwise the holder from
		// the tag spares repeating each findViewById lookup.
		if (convertView == null) {
			holder = new ConsultantViewHolder();
			convertView = inflater.inflate(R.layout.consultant_list_item, null);
			holder.headImage = (ImageView) convertView.findViewById(R.id.consultant_imag_head);
			holder.nameText = (TextView) convertView.findViewById(R.id.consultant_tv_name);
			holder.genderText = (TextView) convertView.findViewById(R.id.consultant_tv_gender);
			holder.ageText = (TextView) convertView.findViewById(R.id.consultant_tv_age);
			holder.heightText = (TextView) convertView.findViewById(R.id.consultant_tv_height);
			holder.weightText = (TextView) convertView.findViewById(R.id.consultant_tv_weight);
			holder.signatureText = (TextView) convertView.findViewById(R.id.consultant_tv_signature);
			holder.localText = (TextView) convertView.findViewById(R.id.consultant_tv_local);
			convertView.setTag(holder);
		} else {
			holder = (ConsultantViewHolder) convertView.getTag();
		}
		holder.nameText.setText(((Consultant) consultants.get(position)).getName());
		holder.genderText.setText(((Consultant) consultants.get(position)).getGender());

		
		
		// The badge is set for an exact "攻" or "受", or for any text containing "兼"; for other
		// values no background is set, so a recycled row keeps its previous badge.
		if(((Consultant) consultants.get(position)).getGender().equals("攻")){
			holder.genderText.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_projection_card_selector);
		}	else if(((Consultant) consultants.get(position)).getGender().equals("受")){
			holder.genderText.setBackgroundResource(R.drawable.shou);
		}	else if(((Consultant) consultants.get(position)).getGender().contains("兼")){
			holder.genderText.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_hud_turn_left);
		}


		// A null or empty URL falls back to a local drawable, which also replaces the image left
		// by the row's previous item.
		if (((Consultant) consultants.get(position)).getHeadUrl() != null
				&& !((Consultant) consultants.get(position)).getHeadUrl().isEmpty()) {
			ImageLoader.getInstance().displayImage(((Consultant) consultants.get(position)).getHeadUrl(),
					holder.headImage);

		} else {
			holder.headImage.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
		}
		holder.ageText.setText(((Consultant) consultants.get(position)).getAge());
		// Units are appended as text, so a height of 175 shows as "175CM" and a weight of 60 as
		// "60KG".
		holder.heightText.setText(((Consultant) consultants.get(position)).getHeight() + "CM");
		holder.weightText.setText(((Consultant) consultants.get(position)).getWeight() + "KG");
		holder.signatureText.setText(((Consultant) consultants.get(position)).getSignature());
		if (tag == null) {
			holder.localText.setVisibility(View.GONE);
		} else {
			holder.localText.setVisibility(View.VISIBLE);
			holder.localText.setText(tag);

		}

		return convertView;
	}

	/**
	 * Holds the child views of one inflated row so that rebinding skips the lookups; each field is
	 * filled once, right after inflation.
	 */
	class ConsultantViewHolder {
		ImageView headImage = null;
		TextView nameText;
		TextView genderText;
		TextView ageText;
		TextView heightText;
		TextView weightText;
		TextView signatureText;
		TextView localText = null;

		private ConsultantViewHolder() {}
	}

}
