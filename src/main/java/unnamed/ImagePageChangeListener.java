/*
 * Keeps the page indicator of an image pager in step with the selected page. It uses the current
 * index stored on the image list.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.baidu.navisdk.R;
import com.draranix.test.ImageShowList;

public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageShowList list;

    public ImagePageChangeListener(ImageShowList list) {
        this.list = list;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // Restyles the previously current tip before the index changes; both indexes must lie
        // within the tips array.
        ImageShowList.getTips(this.list)[ImageShowList.getCurrentIndex(this.list)].setBackgroundResource(R.drawable.nsdk_drawable_rg_gps_progressbar_style);
        // Example: moving from page 0 to page 2 restyles tip 0, stores 2, then highlights tip 2.
        ImageShowList.setCurrentIndex(this.list, index);
        ImageShowList.getTips(this.list)[index].setBackgroundResource(R.drawable.nsdk_drawable_rg_gps_progress_bar);
    }
}
