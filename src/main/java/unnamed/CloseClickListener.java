/*
 * Click handler that finishes the member activity it was built with and does no other work.
 */
package unnamed;

import android.view.View;

import com.draranix.test.ActivityMenmberActivity;

public class CloseClickListener implements View.OnClickListener {

    final ActivityMenmberActivity activity;

    public CloseClickListener(ActivityMenmberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
