/*
 * Fills the details activity's views from the place data stored on it: the contact text, name,
 * average price, city, address and header image. It changes button images when the chat or phone
 * data is empty. It then dismisses the loading dialog and wires clicks on the goods list. Views
 * are reached through the activity's static accessors, so this must run on the UI thread after
 * setActivityInfo.
 */
package unnamed;

import android.view.View;

import com.baidu.navisdk.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.test.ActivityDetailsActivty;

public class DetailsUpdater implements Runnable {
	final ActivityDetailsActivty activity;
	 
	public DetailsUpdater(ActivityDetailsActivty activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
        // The detail text is made visible even when no place data is loaded yet.
        ActivityDetailsActivty.getDetailText(activity).setVisibility(View.VISIBLE);
        // When the place data is null, nothing else is filled, the loading dialog stays up and
        // list clicks are not wired.
        if (ActivityDetailsActivty.getActivityInfo(activity) != null) {
            // Builds three labelled blocks, for contact number, opening hours and introduction,
            // separated by blank lines made of CRLF pairs.
            ActivityDetailsActivty.getDetailText(activity).setText("联系方式："
                    + ActivityDetailsActivty.getActivityInfo(activity).getBases().getPhone() + "\r\n\r\n" + "营业时间：" + ActivityDetailsActivty.getActivityInfo(activity).getBases().getOpenTime()
                    + "\r\n\r\n" + "详细介绍：" + ActivityDetailsActivty.getActivityInfo(activity).getBases().getIntroduction());
            ActivityDetailsActivty.getNameText(activity).setText(ActivityDetailsActivty.getActivityInfo(activity).getBases().getName());
            ActivityDetailsActivty.getRenjunText(activity).setText(ActivityDetailsActivty.getActivityInfo(activity).getBases().getAveragePrice());
            ActivityDetailsActivty.getJieNameText(activity).setText(ActivityDetailsActivty.getActivityInfo(activity).getBases().getName());
            ActivityDetailsActivty.getCityNameText(activity).setText(ActivityDetailsActivty.getActivityInfo(activity).getBases().getCityName());
            ActivityDetailsActivty.getAddressText(activity).setText(ActivityDetailsActivty.getActivityInfo(activity).getBases().getAddress());
            // The image loads only when the URL is neither null nor empty.
            if (ActivityDetailsActivty.getActivityInfo(activity).getBases().getImageUrl() != null) {
            	if (!ActivityDetailsActivty.getActivityInfo(activity).getBases().getImageUrl().isEmpty()){
            		ImageLoader.getInstance().displayImage(ActivityDetailsActivty.getActivityInfo(activity).getBases().getImageUrl(),ActivityDetailsActivty.getHeadImage(activity));
            	}
            }
            // no chat contact or phone: swap the button images
            if ( ActivityDetailsActivty.getActivityInfo(activity).getBases().getChatUserId().isEmpty()) {
                ActivityDetailsActivty.getChatButton(activity).setImageResource(R.drawable.nsdk_drawable_rg_ic_routeplan_horizontal_night);
            }
            if ( ActivityDetailsActivty.getActivityInfo(activity).getBases().getPhone().isEmpty()) {
                ActivityDetailsActivty.getPhoneButton(activity).setImageResource(R.drawable.nsdk_drawable_common_bg_green_ellipse);
            }
            ActivityDetailsActivty.getLoadingDialog(activity).dismiss();
            // Goods clicks are wired only once the data exists, because the click listener indexes
            // into its goods list.
            ActivityDetailsActivty.getActivityList(activity).setOnItemClickListener(new ActivityDetailsGoodsClickListener(this));
        }
	}

}
