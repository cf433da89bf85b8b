package unnamed;

import android.view.View;

import com.draranix.test.BiaoQianActivity;

/**
 * Click handler that finishes the tag activity it was built with and does no other work.
 */
public class TagCloseClickListener implements View.OnClickListener {

    final BiaoQianActivity activity;

    public TagCloseClickListener(BiaoQianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
