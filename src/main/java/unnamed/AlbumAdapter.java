/*
 * Shows a grid of image paths, loading each one into a cell through the shared ImageLoader and
 * showing a fixed drawable for a null or empty path. Cell views are inflated once and reused
 * through a holder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {

    Context context;
    /**
     * Raw list whose elements are cast to String; null entries are allowed.
     */
    private List paths;
    LayoutInflater inflater;

    public AlbumAdapter(Context context, List paths) {
        this.paths = paths;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared holder that both branches of getView reassign, so it refers to the cell being bound.
     */
    AlbumViewHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // each new cell view needs its own holder
            holder = new AlbumViewHolder();

            convertView = inflater.inflate(R.layout.image_item, null);

            holder.image = (ImageView) convertView
                    .findViewById(R.id.album_imag_item);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
            // Three cells share the width less 15 pixels, e.g. 1080 gives 355 each; this is set
            // only when the view is first inflated.
            ll.height = (screenWidth -15) / 3;
            holder.image.setLayoutParams(ll);

            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        // Both branches set the image, so a reused cell does not keep the previous path's picture.
        if (holder!=null){
            //只修改holder中有关图片的部分
            if (paths.get(position)==null||((String)paths.get(position)).isEmpty()) holder.image.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_scale_indicator_night);
            else ImageLoader.getInstance().displayImage((String)paths.get(position),holder.image);
        }

        return convertView;
    }

    class AlbumViewHolder {
        public ImageView image = null;
    }

}
