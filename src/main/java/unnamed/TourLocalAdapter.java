/*
 * Binds TourItem entries to grid cells showing an image, a title and a price prefixed by a
 * localized currency string. Cells are recycled through a TourViewHolder kept in the cell's tag.
 * Whether optionalList is null decides whether each cell also shows an animated local-name label.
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

public class TourLocalAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private List items = null;
	/**
	 * Only its nullness is read: null hides the local-name label, and any list, even an empty one,
	 * shows it.
	 */
	private List optionalList = null;
	/**
	 * Reassigned on each getView call to the holder of the cell being bound.
	 */
	private TourViewHolder holder = null;
	/**
	 * Reloaded on every bind where the label shows, so each cell gets its own Animation object.
	 */
	private Animation enterAnimation;

	public TourLocalAdapter(Context context, List list, List optionalList) {
		inflater = LayoutInflater.from(context);
		this.items = list;
		this.optionalList = optionalList;
		this.context = context;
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

	class TourViewHolder {
		ImageView imageView = null;// 图片
		AutoScaleTextView titleText = null;// 标题
		AutoScaleTextView priceText = null;// 价格

		// 本地名称文本
		AutoScaleTextView localNameText = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new TourViewHolder();
			convertView = inflater.inflate(R.layout.tourlocal_grid_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.tourlocal_item_imag);
			holder.titleText = (AutoScaleTextView) convertView.findViewById(R.id.tourlocal_item_text);
			holder.priceText = (AutoScaleTextView) convertView.findViewById(R.id.tourlocal_item_tvrmb);
			holder.localNameText = (AutoScaleTextView) convertView.findViewById(R.id.tourlocal_item_localname);
			convertView.setTag(holder);
		} else {
			holder = (TourViewHolder) convertView.getTag();

		}
		// 开启Drawing Cache
		holder.imageView.setDrawingCacheEnabled(true);

		// 加载图片
		if (((TourItem) items.get(position)).getImageUrl() != null
				&& !((TourItem) items.get(position)).getImageUrl().isEmpty()) {
			ImageLoader.getInstance().displayImage(
					((TourItem) items.get(position)).getImageUrl(), holder.imageView);
		} else {
			// Recycled cells may hold an earlier image, so a missing URL sets the placeholder
			// explicitly.
			holder.imageView
					.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator);
		}
		holder.titleText.setText(((TourItem) items.get(position)).getName());
		holder.priceText
				.setText(context.getString(R.string.moeny) + ((TourItem) items.get(position)).getPrice());
		if (optionalList == null) {
			holder.localNameText.setVisibility(View.GONE);
		} else {
			// 设置文字背景效果
			holder.localNameText.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_satellite_green);
			// 加载动画效果
			enterAnimation = AnimationUtils.loadAnimation(context,
                    com.baidu.navisdk.R.anim.nsdk_anim_rg_desc_win_enter);
			// fillAfter keeps the label in the animation's end state after it finishes instead of
			// snapping back.
			enterAnimation.setFillAfter(true);
			// setAnimation does not start the animation at once; with its default start time it
			// begins on the view's next draw.
			holder.localNameText.setAnimation(enterAnimation);

			holder.localNameText.setVisibility(View.VISIBLE);

		}

		return convertView;
	}

}
