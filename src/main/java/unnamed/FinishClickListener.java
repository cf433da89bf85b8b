/*
 * Click handler that does nothing but finish the MyActivityActivity it was built with, closing
 * that screen.
 */
package unnamed;

import android.view.View;

import com.draranix.test.MyActivityActivity;

public class FinishClickListener implements View.OnClickListener {
    final MyActivityActivity activity;

    public FinishClickListener(MyActivityActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
