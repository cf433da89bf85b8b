/*
 * Click handler that passes the grid view it was built with to the static WfPullGridView.a on
 * every click, ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import com.solo.pulldown.WfPullGridView;

public class GridClickListener implements View.OnClickListener {
    final WfPullGridView view;

    public GridClickListener(WfPullGridView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        WfPullGridView.a(view);
    }
}
