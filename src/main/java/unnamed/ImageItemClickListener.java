/*
 * Opens the full-size image viewer for a tapped picture of the post. The tapped position indexes
 * the post's image data list, so the grid must list images in that order. The image URL is passed
 * in the imagurl extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranix.imageshower.ImageShower;
import com.draranix.test.DongTaiDetailsActivity;

/**
 * 对每张图片点击时响应的内容-->将原图放大展示
 */
public class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final DongTaiDetailsActivity activity;

    public ImageItemClickListener(DongTaiDetailsActivity dta) {
        activity = dta;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent imageShower = new Intent(activity, ImageShower.class);
        imageShower.putExtra("imagurl", (String) DongTaiDetailsActivity.getWeibo(activity).getData().get(position));
        activity.startActivity(imageShower);
    }
}
