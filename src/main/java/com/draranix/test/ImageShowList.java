/*
 * Shows a swipeable gallery of the image URLs passed in "imagurls", opening at the "index" extra,
 * with one dot per image in tipBox. Each URL gets its own ImageView, loaded through the image
 * loader with memory and disk caching. The pager adapter and page change listener receive this
 * activity and read images, tips and currentIndex through the static accessors.
 */
package com.draranix.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.navisdk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.ImagePageChangeListener;
import unnamed.ImagePagerAdapter;

public class ImageShowList extends Activity {

	private ViewPager pager;

	private ImageView[] tips;

	private ImageView[] images;

	private LinearLayout tipBox;

	private int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdk_layout_message_dialog);
		
		pager = (ViewPager) findViewById(com.draranix.friends.R.id.images);

		Intent intent = getIntent();
		String[] url = intent.getStringArrayExtra("imagurls");
		images = new ImageView[url.length];
		// RGB_565 uses two bytes per pixel and no alpha, half the memory of ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();

		int index = intent.getIntExtra("index", 0);
		for (int i = 0; i < url.length; i++) {
             images[i] = new ImageView(this);
             // A null or empty URL still gets a blank ImageView, so pages and dots stay one to
             // one.
             if (url[i] != null&&url[i].isEmpty()==false) {
 				ImageLoader.getInstance().displayImage(url[i], images[i], options);
 			}
		}

		tips = new ImageView[images.length];
		tipBox = (LinearLayout) findViewById(com.draranix.friends.R.id.tipBox);
		for (int i = 0; i < images.length; i++) {

			ImageView tip = new ImageView(this);
			tip.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			// Only the dot at the starting index gets the selected drawable; all others get the
			// plain one.
			if(i == index){
				tip.setBackgroundResource(R.drawable.nsdk_drawable_rg_gps_progress_bar);
			}else{
				tip.setBackgroundResource(R.drawable.nsdk_drawable_rg_gps_progressbar_style);
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			lp.leftMargin = 5;
			lp.rightMargin = 5;
			tips[i] = tip;
			tipBox.addView(tip, lp);
		}
		ImagePagerAdapter adapter = new ImagePagerAdapter(this);
		pager.setAdapter(adapter);
		
		ImagePageChangeListener listener = new ImagePageChangeListener(this);
		pager.setOnPageChangeListener(listener);
		
		// For example, index 3 sets currentIndex to 2 while the pager opens page 3; index 0 leaves
		// currentIndex at 0.
		if (index != 0)
			currentIndex = index - 1;
		pager.setCurrentItem(index);
	}

	
	/**
	 * Static accessors let the adapter and page listener read and update this activity's private
	 * state.
	 */
	public static void setCurrentIndex(ImageShowList load, int j) {
		
		load.currentIndex = j;
	}

	public static ImageView[] getImages(ImageShowList load) {
		
		return load.images;
	}

	public static ImageView[] getTips(ImageShowList load) {
		
		return load.tips;
	}


	
	public static int getCurrentIndex(ImageShowList load) {

		return load.currentIndex;
	}

	
	

}
