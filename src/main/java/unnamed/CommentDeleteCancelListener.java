/*
 * Cancel button of the comment delete dialog owned by DongTaiDetailsActivity.
 */
package unnamed;

import android.view.View;

import com.draranix.test.DongTaiDetailsActivity;

public class CommentDeleteCancelListener implements View.OnClickListener {
    final DongTaiDetailsActivity activity;

    public CommentDeleteCancelListener(DongTaiDetailsActivity dta) {
        activity = dta;
    }

    /**
     * Closes the delete dialog without deleting anything.
     */
    @Override
    public void onClick(View v) {
        // The dialog is fetched at click time through the static getDeleteDialog accessor, so it
        // must exist by then.
        DongTaiDetailsActivity.getDeleteDialog(activity).dismiss();
    }
}
