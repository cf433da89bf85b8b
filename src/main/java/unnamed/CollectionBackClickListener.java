/*
 * Closes CollectionActivity by calling finish() when its back view is clicked, returning to the
 * screen beneath it.
 */
package unnamed;

import android.view.View;

import com.draranix.test.CollectionActivity;

public class CollectionBackClickListener implements View.OnClickListener {

    final CollectionActivity activity;

    public CollectionBackClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
