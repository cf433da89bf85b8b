/*
 * Opens ImageShower for one itinerary day, passing that day's image URL under the "imagurl" extra.
 * The URL is read from the adapter's list at tap time, so it reflects whatever sits at the stored
 * position then.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draranix.imageshower.ImageShower;

class TourEscortClickListener implements View.OnClickListener {

	private final int position;
	final TourEscortAdapter adapter;

	TourEscortClickListener(TourEscortAdapter tourEscortAdapter,
			int position) {
		this.adapter = tourEscortAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.context, ImageShower.class);
		intent.putExtra("imagurl", ((ItineraryDay) adapter.items.get(position))
				.getImageUrl());
		adapter.context.startActivity(intent);

	}

}
