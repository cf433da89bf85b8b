/*
 * Fills a grid of tour or goods cards with image, price, title and, when a type was given, an
 * animated city label. getView inflates a card once and keeps its views in a holder on the view
 * tag, then rewrites every field on each bind. The type string is checked only for null, so any
 * non-null value turns the location label on.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;
import com.draranix.view.AutoScaleTextView;

import java.util.List;

public class TourGoodsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	
    Context context;
    private Animation animation;
	/**
	 * Shared between calls and valid only for the card being bound.
	 */
	private TourLocalViewHolder holder = null;
	private List items = null;
	private String type = null;
	
	public TourGoodsAdapter(Context context,List items,String type){
		this.inflater = LayoutInflater.from(context);
		this.type = type;
		this.context = context;
		this.items = items;
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			holder = new TourLocalViewHolder();
			convertView = inflater.inflate(R.layout.tourlocal_grid_item,null);
			//商品图片
			holder.image = (ImageView)convertView.findViewById(R.id.tourlocal_item_imag);
			//商品名称
			holder.title = (AutoScaleTextView) convertView.findViewById(R.id.tourlocal_item_text);
			//价格
			holder.price = (AutoScaleTextView) convertView.findViewById(R.id.tourlocal_item_tvrmb);
			//地理位置
			holder.location = (AutoScaleTextView) convertView.findViewById(R.id.tourlocal_item_localname);
			convertView.setTag(holder);
		} else {
			holder = (TourLocalViewHolder)convertView.getTag();
		}
		
		if(((TourItem)items.get(position)).getImageUrl() != null && !((TourItem)items.get(position)).getImageUrl().isEmpty()) {
			ImageLoader.getInstance().displayImage(((TourItem)items.get(position)).getImageUrl(),holder.image);
		} else {
			holder.image.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator);
		}
		// The price is prefixed with the ¥ sign and a space, so a price of 99 shows as "¥ 99".
		holder.price.setText("¥ "+((TourItem)items.get(position)).getPrice());
		holder.title.setText(((TourItem)items.get(position)).getTitle());
		if(type == null) {
			holder.location.setVisibility(View.GONE);
        } else {
        	// A new animation is loaded on every bind that has a type, and it is held in the
        	// field. Fill-after keeps the label at the animation's end state.
        	animation = AnimationUtils.loadAnimation(context, com.baidu.navisdk.R.anim.nsdk_anim_rg_desc_win_enter);
            animation.setFillAfter(true);
            holder.location.setAnimation(animation);
        	holder.location.setVisibility(View.VISIBLE);
        	// 截取城市
        	if(((TourItem)items.get(position)).getLocation().contains("市")) {
        		String location = ((TourItem)items.get(position)).getLocation().substring(0,((TourItem)items.get(position)).getLocation().lastIndexOf('市'));
            	holder.location.setText(location);
        	} else {
        		holder.location.setText(((TourItem)items.get(position)).getLocation());
        	}
        }
		return convertView;
	}

	class TourLocalViewHolder{
		//商品图片
		ImageView image = null;
		//商品名称
		AutoScaleTextView title = null;
		//价格
		AutoScaleTextView price = null;
		//地理位置
		AutoScaleTextView location = null;

		private TourLocalViewHolder() {}
	}
}
