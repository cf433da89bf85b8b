/*
 * Shows an itinerary as one row per ItineraryDay: day title, traffic, hotel, food, arrangement and
 * an image, with an end marker on the final row. Rows are recycled through a holder cached in the
 * view's tag. Tapping an image runs a TourEscortClickListener, which opens the full image for that
 * day from the same list.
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

public class TourEscortAdapter extends BaseAdapter {

	Context context;
	/**
	 * Every element must be an ItineraryDay; getView and TourEscortClickListener both cast them.
	 */
	List items;
	LayoutInflater inflater;

	public TourEscortAdapter(Context context, List items) {
		super();
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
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

	class TourEscortHolder {
		private ImageView tourImage = null;
		private ImageView endImage = null;
		private TextView endLabel = null;
		private TextView idText = null;
		private TextView trafficText = null;
		private TextView hotelText = null;
		private TextView foodText = null;
		private TextView arrangeText = null;

	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {

		final TourEscortHolder holder;
		if (arg1 == null) {
			holder = new TourEscortHolder();
			// Inflated with no parent. The holder is stored in the tag so recycled rows skip
			// findViewById.
			arg1 = inflater.inflate(R.layout.tour_escort_item, null);
			holder.tourImage = (ImageView) arg1
					.findViewById(R.id.tourescort_item_imag);
			holder.endImage = (ImageView) arg1.findViewById(R.id.end_imag);
			holder.endLabel = (TextView) arg1.findViewById(R.id.tourescort_end);
			holder.idText = (TextView) arg1.findViewById(R.id.tourescort_item_id);
			holder.trafficText = (TextView) arg1
					.findViewById(R.id.tourescort_item_traffic);
			holder.hotelText = (TextView) arg1
					.findViewById(R.id.tourescort_item_hotel);
			holder.foodText = (TextView) arg1
					.findViewById(R.id.tourescort_item_food);
			holder.arrangeText = (TextView) arg1
					.findViewById(R.id.tourescort_item_arrange);
			arg1.setTag(holder);
		} else {
			holder = (TourEscortHolder) arg1.getTag();
		}

		// A null or empty URL shows a bundled placeholder instead of loading.
		if (((ItineraryDay) items.get(arg0)).getImageUrl() != null
				&& !((ItineraryDay) items.get(arg0)).getImageUrl().isEmpty()) {
			// 加载图片
			ImageLoader.getInstance().displayImage(
					((ItineraryDay) items.get(arg0)).getImageUrl(),
					holder.tourImage);
		} else {
			holder.tourImage
					.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator);
		}
		// This test differs from the load test above: an empty but non-null URL still gets the
		// click listener, and a tap then passes the empty URL on.
		if (((ItineraryDay) items.get(arg0)).getImageUrl() != null) {
			// 点击图片 放大查看
			holder.tourImage.setOnClickListener(new TourEscortClickListener(
					this, arg0));
		}

		// Both branches set visibility because a recycled row may have been the last row before.
		// Example: with 5 days only position 4 shows the marker; with a single day, position 0
		// shows it.
		if (arg0 == items.size() - 1) {
			holder.endImage.setVisibility(View.VISIBLE);
			holder.endLabel.setVisibility(View.VISIBLE);
		} else {
			holder.endImage.setVisibility(View.GONE);
			holder.endLabel.setVisibility(View.GONE);
		}
		holder.idText.setText(((ItineraryDay) items.get(arg0)).getDayTitle());
		holder.trafficText.setText(((ItineraryDay) items.get(arg0)).getTraffic());
		holder.hotelText.setText(((ItineraryDay) items.get(arg0)).getHotel());
		holder.foodText.setText(((ItineraryDay) items.get(arg0)).getFood());
		holder.arrangeText.setText(((ItineraryDay) items.get(arg0)).getArrange());
		return arg1;
	}

}
