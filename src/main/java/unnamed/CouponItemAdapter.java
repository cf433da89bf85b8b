/*
 * Lists TourItem offers, each row showing an image, an intro, a price and a name. Every getView
 * call inflates a fresh row with no parent and ignores the recycled view, so no holder is kept. A
 * non-empty image URL is loaded by ImageLoader; otherwise a fixed bundled drawable is shown.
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

public class CouponItemAdapter extends BaseAdapter {
	/**
	 * Kept as given. Every element must be a TourItem, since getView casts each one.
	 */
	List items;
	Context context;

	public CouponItemAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		arg1 = LayoutInflater.from(context).inflate(R.layout.youhui_item, null);
		ImageView iv = (ImageView) arg1
				.findViewById(R.id.img_youhui_item_imageview);
		TextView tvjieshao = (TextView) arg1
				.findViewById(R.id.tv_youhui_item_jieshao);
		TextView tvmoney = (TextView) arg1
				.findViewById(R.id.tv_youhui_item_money);
		TextView tvname = (TextView) arg1.findViewById(R.id.tv_youhui_item_name);

		// Both a null and an empty URL take the bundled-drawable branch.
		if (((TourItem) items.get(arg0)).getImageUrl() != null
				&& !((TourItem) items.get(arg0)).getImageUrl().isEmpty()) {
			// 加载图片
			ImageLoader.getInstance().displayImage(
					((TourItem) items.get(arg0)).getImageUrl(), iv);
		} else {
			iv.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
		}

		tvjieshao.setText(((TourItem) items.get(arg0)).getIntro());
		tvmoney.setText(((TourItem) items.get(arg0)).getMoney());
		tvname.setText(((TourItem) items.get(arg0)).getName());
		return arg1;
	}
}
