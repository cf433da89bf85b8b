/*
 * Runnable that fills the four home sections of Fragment02 from its TravelHome data. run pairs
 * each list of the home data with that section's layout, icon, city and name views. It passes them
 * to bind, which shows only the first item of the list.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.fragment.Fragment02;

import java.util.List;

/**
 * Shows the first goods of each home section (recommend, new, most clicked, best selling): its
 * picture, city and name. A section with no goods is hidden.
 */
public class SectionBinder implements Runnable {

	final Fragment02 fragment;

	public SectionBinder(Fragment02 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		TravelHome home = fragment.getHomeData();
		// Stops when no home data is loaded yet or the fragment currently has no view, so it never
		// touches views that do not exist.
		if (home == null || fragment.getView() == null) {
			return;
		}
		bind(home.getRecommend(), fragment.getRecommendLayout(), fragment.getRecommendIcon(),
				fragment.getRecommendCountry(), fragment.getRecommendName());
		bind(home.getNews(), fragment.getNewLayout(), fragment.getNewIcon(), fragment.getNewCountry(),
				fragment.getNewName());
		bind(home.getClick(), fragment.getClickLayout(), fragment.getClickIcon(), fragment.getClickCountry(),
				fragment.getClickName());
		bind(home.getOrder(), fragment.getHotLayout(), fragment.getOrderIcon(), fragment.getOrderCountry(),
				fragment.getOrderName());
	}

	/**
	 * A null or empty list hides the whole section. Otherwise the section is made visible again,
	 * because an earlier run may have hidden it.
	 */
	private void bind(List items, LinearLayout layout, ImageView icon, TextView country, TextView name) {
		if (items == null || items.isEmpty()) {
			layout.setVisibility(View.GONE);
			return;
		}
		layout.setVisibility(View.VISIBLE);
		// The items must be TourItem, or this cast throws.
		TourItem first = (TourItem) items.get(0);
		// Without an image URL, the icon keeps whatever it showed before.
		if (first.getImageUrl() != null && !first.getImageUrl().isEmpty()) {
			ImageLoader.getInstance().displayImage(first.getImageUrl(), icon);
		}
		// getLocation returns the item's cityName and getTitle its name.
		country.setText(first.getLocation());
		name.setText(first.getTitle());
	}
}
