/*
 * Opens the image chooser only when the tapped cell is among the first five and fewer than five
 * images exist; once five are held, every tap shows the limit toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

class ImageGridClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final int position;

    ImageGridClickListener(ImageGridAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        if (position < 5 && adapter.images.size() < 5) {
            adapter.chooserDialog.show();
        } else
            Toast.makeText(adapter.context, "最多可传5张图片", Toast.LENGTH_LONG).show();
    }
}
