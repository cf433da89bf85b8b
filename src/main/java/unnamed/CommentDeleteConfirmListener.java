/*
 * Confirm button of the comment-delete dialog. On click it passes the stored comment key and value
 * to the activity's deleteComment, then closes the delete dialog.
 */
package unnamed;

import android.view.View;

import com.draranix.test.DongTaiDetailsActivity;

/**
 * 评论删除监听
 */
public class CommentDeleteConfirmListener implements View.OnClickListener {
    final DongTaiDetailsActivity activity;
    private final String key;
    private final String value;

    public CommentDeleteConfirmListener(DongTaiDetailsActivity dta,String key, String value) {
        activity = dta;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        activity.deleteComment(key, value);
        DongTaiDetailsActivity.getDeleteDialog(activity).dismiss();
    }
}
