/*
 * Finishes the held GoodsDetailsActivity on a click, which returns the user to the screen beneath
 * it.
 */
package unnamed;

import android.view.View;

import com.draranix.test.GoodsDetailsActivity;

/**
 *  结束
 */
public class GoodsDetailsBackClickListener implements View.OnClickListener {
    /**
     * Holds the activity for as long as the listener exists.
     */
    final GoodsDetailsActivity activity;

    public GoodsDetailsBackClickListener(GoodsDetailsActivity gda) {
        activity = gda;
    }

    /**
     * Closes the goods details screen.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
