package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Shows web images in views through Universal-Image-Loader, which it sets up once, on first use,
 * with the default configuration for the application.
 */
public class ImageLoadHelper {

	private static final ImageLoadHelper INSTANCE = new ImageLoadHelper();

	public static ImageLoadHelper getInstance() {
		return INSTANCE;
	}

	private static ImageLoader loader(ImageView view) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
		}
		return loader;
	}

	public void displayImage2(String url, ImageView view) {
		loader(view).displayImage(url, view);
	}

	public void displayImageWithOptions(String url, ImageView view, DisplayImageOptions options) {
		loader(view).displayImage(url, view, options);
	}

	public void displayImageWithListener(String url, ImageView view, DisplayImageOptions options,
			ImageLoadingListener listener) {
		loader(view).displayImage(url, view, options, listener);
	}
}
