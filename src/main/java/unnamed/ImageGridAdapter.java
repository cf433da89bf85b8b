/*
 * Lays out chosen bitmaps in a grid, followed by one extra add cell. A tap on any cell goes to
 * ImageGridClickListener, which opens the chooser dialog passed in while fewer than five images
 * are held.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baidu.navisdk.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    Context context;
    List images;
    LayoutInflater inflater;
    AlertDialog chooserDialog;

    public ImageGridAdapter(Context context, List images, AlertDialog dialog) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
        this.chooserDialog = dialog;
    }

    @Override
    public int getCount() {
        // One more than the number of bitmaps, because the last position is the add cell.
        return images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InlinedApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            // Square cells sized to a quarter of the width less 50 pixels, e.g. 1080 gives 257 by
            // integer division.
            imageView.setLayoutParams(new AbsListView.LayoutParams((screenWidth - 50) / 4, (screenWidth - 50) / 4));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            imageView = (ImageView) convertView;
        }

        // The position equal to the list size is the add cell; every other position casts its
        // element to Bitmap.
        if (position == images.size()) imageView.setImageResource(R.drawable.nsdk_drawable_rg_bg_gps_status);
        else imageView.setImageBitmap((Bitmap) images.get(position));

        imageView.setOnClickListener(new ImageGridClickListener(this, position));


        return imageView;
    }

}
