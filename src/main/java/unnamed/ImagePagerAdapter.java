/*
 * Pager adapter that shows the image list's prebuilt ImageView array, one view per page. It adds
 * and removes those same views in the container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.support.v4.view.PagerAdapter;

import com.draranix.test.ImageShowList;

public class ImagePagerAdapter extends PagerAdapter {
    final ImageShowList list;

    public ImagePagerAdapter(ImageShowList list) {
        this.list = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return ImageShowList.getImages(this.list).length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The identity check works because instantiateItem returns the view itself as the page
        // key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are reused rather than created, so a view must have no parent when added, or
        // addView throws.
        ImageView imageView = ImageShowList.getImages(this.list)[position];
        container.addView(imageView);
        return imageView;
    }
}
