/*
 * Binds a list of ActivityItem objects into cells that each show an image and a title. getView
 * reuses a recycled row when it gets one and looks up its two views on every call. It loads the
 * remote image when a URL exists and then sets the title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import java.util.List;

public class DiscoverItemAdapter extends BaseAdapter {

	private List list;
	private LayoutInflater inflater;
	Context context;

	
	public DiscoverItemAdapter(Context context,List list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
	}

	
	public int getCount() {
		return list.size();
	}

	
	public Object getItem(int position) {
		return list.get(position);
	}

	
	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null ){
			convertView = inflater.inflate(R.layout.faxian_base_item,null);
		}
		//获取图标
		ImageView image = (ImageView) convertView.findViewById(R.id.img_base_item_imag);
		//获取标题
		TextView title = (TextView) convertView.findViewById(R.id.tv_base_item_text);
		// Every element must be an ActivityItem or the cast throws. The fallback branch matters
		// for recycled rows: without it, a reused cell would keep the previous item's image when
		// this item has a null or empty URL.
		if(((ActivityItem)list.get(position)).getImageUrl() != null && !((ActivityItem)list.get(position)).getImageUrl().isEmpty()) {
			ImageLoader.getInstance().displayImage(((ActivityItem)list.get(position)).getImageUrl(),image);
		} else {
			image.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator);
		}
		title.setText(((ActivityItem)list.get(position)).getTitle());
		return convertView;
	}

	

}
