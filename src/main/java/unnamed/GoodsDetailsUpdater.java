/*
 * Fills the TourGoodsDetails screen from its stored tour: title, optional background image, fare,
 * name, address, and a one-row list with the introduction. It then starts two loads: the user's
 * favorites, which set the like state, and the user info for the tour's uid. The tour must already
 * be stored, as GoodsDetailsHandler does, or the first line throws.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.test.TourGoodsDetails;

import java.util.ArrayList;

public class GoodsDetailsUpdater implements Runnable{

	final TourGoodsDetails activity;

	public GoodsDetailsUpdater(TourGoodsDetails activity){
		this.activity = activity;
	}

	@Override
	public void run() {

		TourGoodsDetails.getScenicSpotText(activity).setText(TourGoodsDetails.getTour(activity).getTitle());

		// The image is loaded only for a non-null, non-empty URL; otherwise the current background
		// stays.
		if(TourGoodsDetails.getTour(activity).getImageUrl() != null && !TourGoodsDetails.getTour(activity).getImageUrl().isEmpty())
			ImageLoader.getInstance().displayImage(TourGoodsDetails.getTour(activity).getImageUrl(), TourGoodsDetails.getBackgroundImage(activity));

		TourGoodsDetails.getFareText(activity).setText(TourGoodsDetails.getTour(activity).getFare());

		TourGoodsDetails.getNameText(activity).setText(TourGoodsDetails.getTour(activity).getTitle());

		TourGoodsDetails.getAddressText(activity).setText(TourGoodsDetails.getTour(activity).getAddress());

		TourGoodsDetails.getIntroducedText(activity).setText("介绍");

		// A fresh list is made on every run, so repeated refreshes do not stack rows.
		TourGoodsDetails.setDataList(activity, new ArrayList<String>());

		// After this add the list always holds one entry, even when the introduction is null, so
		// the next check takes the GONE branch.
		TourGoodsDetails.getDataList(activity).add(TourGoodsDetails.getTour(activity).getIntroduction());

		if(TourGoodsDetails.getDataList(activity).isEmpty()){

			TourGoodsDetails.getShowText(activity).setVisibility(View.VISIBLE);

		}else{

			TourGoodsDetails.getShowText(activity).setVisibility(View.GONE);

		}

		TourGoodsDetails.setListAdapter(activity, new ArrayAdapter<String>(activity,android.R.layout.simple_list_item_1,TourGoodsDetails.getDataList(activity)));

		TourGoodsDetails.getListView(activity).setAdapter(TourGoodsDetails.getListAdapter(activity));

		// Runs after the adapter is set, so the helper has rows to measure when sizing the list
		// view.
		ListViewHelper.setListViewHeightByChildren(TourGoodsDetails.getListView(activity));

		// The favorites URL uses the viewing user's id, e.g. id 7 gives a path ending
		// /User/myCollect/uid/7.
		String collectUrl = AppConfig.apiBaseUrl + "/User/myCollect/uid/" + TourGoodsDetails.getUserAccount(activity).getId();

		activity.loadCollectStatus(collectUrl);

		// This URL uses the tour's uid, not the viewing user's id.
		String scheduleUrl = AppConfig.apiBaseUrl + "/User/userInfo/uid/" + TourGoodsDetails.getTour(activity).getUid();

		activity.loadRoute(scheduleUrl);

	}

}
