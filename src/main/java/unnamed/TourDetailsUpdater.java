/*
 * Fills TourDetailsActivity from its stored tour: title, optional image, fare, name, address, and
 * a one-row list holding the escort name. It then requests the user's favorites, for the like
 * state, and the user info for the tour's uid. That user info is what ChatOpenTask later reads as
 * the owner. The tour must be stored before this runs.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.test.TourDetailsActivity;

import java.util.ArrayList;

public class TourDetailsUpdater implements Runnable{

	final TourDetailsActivity activity;

	public TourDetailsUpdater(TourDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {

		TourDetailsActivity.getScenicSpotText(activity).setText(TourDetailsActivity.getTour(activity).getTitle());

		if(TourDetailsActivity.getTour(activity).getImageUrl() != null && !TourDetailsActivity.getTour(activity).getImageUrl().isEmpty())
			ImageLoader.getInstance().displayImage(TourDetailsActivity.getTour(activity).getImageUrl(), TourDetailsActivity.getBackgroundImage(activity));

		TourDetailsActivity.getFareText(activity).setText(TourDetailsActivity.getTour(activity).getFare());

		TourDetailsActivity.getNameText(activity).setText(TourDetailsActivity.getTour(activity).getTitle());

		TourDetailsActivity.getAddressText(activity).setText(TourDetailsActivity.getTour(activity).getAddress());

		// A new list on each run prevents rows from accumulating across refreshes.
		TourDetailsActivity.setDataList(activity, new ArrayList<String>());

		// This add always leaves one entry, even for a null escort name, so the empty check below
		// hides the empty-state text.
		TourDetailsActivity.getDataList(activity).add(TourDetailsActivity.getTour(activity).getEscortName());

		if(TourDetailsActivity.getDataList(activity).isEmpty()){

			TourDetailsActivity.getShowText(activity).setVisibility(View.VISIBLE);

		}else{

			TourDetailsActivity.getShowText(activity).setVisibility(View.GONE);

		}

		TourDetailsActivity.setListAdapter(activity, new ArrayAdapter<String>(activity,android.R.layout.simple_list_item_1,TourDetailsActivity.getDataList(activity)));

		TourDetailsActivity.getListView(activity).setAdapter(TourDetailsActivity.getListAdapter(activity));

		// Resizing follows setAdapter so the helper measures the new row.
		ListViewHelper.setListViewHeightByChildren(TourDetailsActivity.getListView(activity));

		String collectUrl = AppConfig.apiBaseUrl + "/User/myCollect/uid/" + TourDetailsActivity.getUserAccount(activity).getId();

		// Favorites are requested with the viewing user's id, e.g. id 7 gives
		// /User/myCollect/uid/7.
		activity.fetchFavorites(collectUrl);

		String ownerUrl = AppConfig.apiBaseUrl + "/User/userInfo/uid/" + TourDetailsActivity.getTour(activity).getUid();

		// The tour's uid, not the viewer's id, selects whose user info is loaded.
		activity.requestOwner(ownerUrl);

	}

}
