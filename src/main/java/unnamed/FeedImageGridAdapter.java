/*
 * Fills a grid of square images whose size and styling depend on the type string given at
 * construction. getView derives the cell edge from the screen width. For the zanhead type it loads
 * each URL with this adapter as the loading listener, so onLoadingComplete can crop the result
 * round. The two weiboPic types load plain stretched images. The holder field is shared across
 * calls and refers only to the row being bound at that moment.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.draranix.friends.R;

import java.util.List;

/**
 * 图片网格，按类型设置图片尺寸
 */
public class FeedImageGridAdapter extends BaseAdapter implements ImageLoadingListener{
	ImageItemHolder holder = null;
	LayoutInflater inflater;
	private List list;
	private String type;
	private Context context;
	public FeedImageGridAdapter(Context context,List list,String type) {
		this.type = type;
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	public int getCount() {
		return list.size();
	}
	public Object getItem(int position) {
		// Returns the position itself rather than the list element.
		return position;
	}
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		if (convertView == null) {
			holder = new ImageItemHolder();
			
			convertView = inflater.inflate(R.layout.image_item,null);
			holder.image = (ImageView) convertView.findViewById(R.id.album_imag_item);
			convertView.setTag(holder);
        }else {
			holder = (ImageItemHolder)convertView.getTag();
		}
		if(holder != null) {
			if(type.equals("zanhead")) {
				// Subtracts 70 pixels for spacing and divides by six columns. On a 1080-pixel
				// screen that is (1080-70)/6 = 168 by integer division.
				holder.image.setLayoutParams(new LinearLayout.LayoutParams((width-70)/6, (width-70)/6));
				if(list.get(position) != null && !((String)list.get(position)).isEmpty()) {
					ImageLoader.getInstance().displayImage((String)list.get(position),holder.image, null,this);
				} else {
					// A null or empty avatar URL falls back to a bundled drawable. It is rounded
					// here because the listener path is not taken.
					Bitmap src = BitmapFactory.decodeResource(context.getResources(), com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
			        holder.image.setImageBitmap(CircleBitmapUtils.toRoundBitmap(src));
				}
			} else if(type.equals("weiboPic")) {
				// Three per row instead of six: (1080-70)/3 = 336 on a 1080-pixel screen. No
				// listener is passed, so these images are not rounded.
				holder.image.setLayoutParams(new LinearLayout.LayoutParams((width-70)/3, (width-70)/3));
				holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
	            ImageLoader.getInstance().displayImage((String)list.get(position),holder.image);
			} else if(type.equals("weiboPic3")) {
				holder.image.setLayoutParams(new LinearLayout.LayoutParams((width-70)/3, (width-70)/3));
				holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
	            ImageLoader.getInstance().displayImage((String)list.get(position),holder.image);
			}
			
		}
        
		return convertView;
	}
	
	
	public class ImageItemHolder {
		//图像信息
		public ImageView image;
	}
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
	/**
	 * Called only for zanhead loads, since only they pass this listener. view is the holder's
	 * ImageView that the load targeted.
	 */
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		Bitmap src = CircleBitmapUtils.toRoundBitmap(loadedImage);
		((ImageView) view).setImageBitmap(src);
		
	}
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}
	public void onLoadingStarted(String imageUri, View view) {
		
	}
}
