/*
 * Click handler that ignores the clicked view and calls b on the WfPullListView it was built with.
 */
package unnamed;

import android.view.View;

import com.solo.pulldown.WfPullListView;

public class ListClickListener implements View.OnClickListener {
    final WfPullListView view;

    public ListClickListener(WfPullListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.b();
    }
}
